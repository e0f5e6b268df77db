/*
 * Keeps the dialog passed at construction and dismisses that same instance on every click,
 * whichever view was clicked.
 */
package app.sheet;

import android.app.Dialog;
import android.view.View;

/**
 * On-click listener that closes the given dialog.
 */
public final class DismissClickListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
