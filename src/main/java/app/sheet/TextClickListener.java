/*
 * Reports a click to the adapter listener as action 1, with the item's index and its text as the
 * payload.
 */
package app.sheet;

import android.view.View;

import app.pen.PenColorAdapter;

public final class TextClickListener implements View.OnClickListener {
    public final PenColorAdapter.OnActionListener callback;
    public final int index;
    public final String text;

    public TextClickListener(PenColorAdapter.OnActionListener callback, int index, String text) {
        this.callback = callback;
        this.index = index;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        callback.onAction(1, index, text);
    }
}
