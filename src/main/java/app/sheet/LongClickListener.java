package app.sheet;

import android.view.View;

import app.pen.PenColorAdapter;

/**
 * Reports a long press on a palette item to the callback.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final boolean selectable;
    public final PenColorAdapter.OnActionListener callback;
    public final int group;
    public final int index;

    public LongClickListener(boolean selectable, PenColorAdapter.OnActionListener callback, int group, int index) {
        this.selectable = selectable;
        this.callback = callback;
        this.group = group;
        this.index = index;
    }

    @Override
    public final boolean onLongClick(View view) {

        // When selectable is false, action 2 is reported with group and index. Returning false
        // leaves the long press unconsumed.
        if (!(selectable)) {
            callback.onAction(2, group, index);
        }
        return false;
    }
}
