package app.blackboard.handlers;

import android.content.DialogInterface;

import com.gallalor.blackboard.activity.MainActivity;

/**
 * Cancelling the import's loading dialog drops the image when it arrives.
 */
public final class ImportCancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    public ImportCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.importCancelled = true;
    }
}
