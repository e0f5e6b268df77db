/*
 * When the watched dialog closes, for any reason, the activity's mode settings are applied again
 * through applyModeSettings.
 */
package app.blackboard.handlers;

import android.content.DialogInterface;

import com.gallalor.blackboard.activity.MainActivity;

public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public SheetDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.applyModeSettings();
    }
}
