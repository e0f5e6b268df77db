/*
 * Forwards a click to the adapter listener as the stored action code and position, with a null
 * payload; ColorItemBinder attaches it to icon items.
 */
package app.sheet;

import android.view.View;

import app.pen.PenColorAdapter;

public final class ItemClickListener implements View.OnClickListener {
    public final PenColorAdapter.OnActionListener callback;
    public final int action;
    public final int position;

    public ItemClickListener(PenColorAdapter.OnActionListener callback, int action, int position) {
        this.callback = callback;
        this.action = action;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        callback.onAction(action, position, null);
    }
}
