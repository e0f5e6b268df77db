/*
 * Reports a tap on a palette row with its position and color; ToolItemBinder attaches it to every
 * row that has a callback, including the eraser with color -1.
 */
package app.sheet;

import android.view.View;

import app.pen.PenColorAdapter;

public final class SelectClickListener implements View.OnClickListener {
    public final PenColorAdapter.OnActionListener callback;
    public final int position;
    public final int color;

    public SelectClickListener(PenColorAdapter.OnActionListener callback, int position, int color) {
        this.callback = callback;
        this.position = position;
        this.color = color;
    }

    @Override
    public final void onClick(View view) {
        // Action code 1.
        callback.onAction(1, position, color);
    }
}
