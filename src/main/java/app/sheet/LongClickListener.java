package app.sheet;

import android.view.View;

import app.pen.PenColorAdapter;

/**
 * Reports a long press on a palette item to the callback.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final boolean isEraser;
    public final PenColorAdapter.OnActionListener callback;
    public final int position;
    public final int color;

    public LongClickListener(boolean isEraser, PenColorAdapter.OnActionListener callback, int position, int color) {
        this.isEraser = isEraser;
        this.callback = callback;
        this.position = position;
        this.color = color;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Only a color reports action 2, with its position and color. Returning false
        // leaves the long press unconsumed.
        if (!(isEraser)) {
            callback.onAction(2, position, color);
        }
        return false;
    }
}
