package app.sheet;

import android.view.View;

import app.pen.PenColorAdapter;

public final class SelectClickListener implements View.OnClickListener {
    public final PenColorAdapter.OnActionListener callback;
    public final int group;
    public final int index;

    public SelectClickListener(PenColorAdapter.OnActionListener callback, int group, int index) {
        this.callback = callback;
        this.group = group;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Action code 1; ToolItemBinder passes the position as group and the color as index.
        callback.onAction(1, group, index);
    }
}
