/*
 * Gives dialogs a dismiss listener that ignores the event; it holds no state, so the one shared
 * INSTANCE serves every caller.
 */
package app.sheet;

import android.content.DialogInterface;

/**
 * Dismiss listener that does nothing.
 */
public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Reusable instance
     */
    public static final EmptyDismissListener INSTANCE = new EmptyDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
