/*
 * Reads owner.dialog at click time rather than at construction, so the holder must have its dialog
 * set before the first click.
 */
package app.sheet;

import android.view.View;

/**
 * On-click listener that dismisses the holder's dialog.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final BottomDialogHolder owner;

    public CloseClickListener(BottomDialogHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.dialog.dismiss();
    }
}
