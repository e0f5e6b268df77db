package app.sheet;

import android.view.View;

import app.pen.PenColorAdapter;

public final class ItemClickListener implements View.OnClickListener {
    public final PenColorAdapter.OnActionListener callback;
    public final int index;
    public final int value;

    public ItemClickListener(PenColorAdapter.OnActionListener callback, int index, int value) {
        this.callback = callback;
        this.index = index;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // The index goes in as the action code and the value as the argument.
        callback.onAction(index, value, null);
    }
}
