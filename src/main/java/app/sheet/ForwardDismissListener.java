/*
 * Passes the dialog's dismissal on to the holder's dismissListener, if one is set. It hands over
 * the holder's dialog rather than the interface it received.
 */
package app.sheet;

import android.content.DialogInterface;

public final class ForwardDismissListener implements DialogInterface.OnDismissListener {
    public final PrefsDialogHolder host;

    public ForwardDismissListener(PrefsDialogHolder host) {
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (host.dismissListener != null) {
            host.dismissListener.onDismiss(host.dialog);
        }
    }
}
