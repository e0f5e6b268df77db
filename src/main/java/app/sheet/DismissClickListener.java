/*
 * Closes the holder's dialog whenever the view it is attached to is clicked.
 */
package app.sheet;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final PrefsDialogHolder host;

    public DismissClickListener(PrefsDialogHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.dialog.dismiss();
    }
}
