package app.blackboard.handlers;

import com.gallalor.blackboard.activity.MainActivity;

import app.sheet.model.LoadingDialog;
import app.sheet.model.OnFinishListener;

/**
 * Shows the import's loading dialog 300 ms after the import starts. ImageLoadListener sets the
 * dialog to null when the import ends, so a null dialog means there is nothing left to wait for.
 */
public final class DialogShowTask implements OnFinishListener {
    public final MainActivity activity;
    public final LoadingDialog loadingDialog;

    public DialogShowTask(MainActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFinish() {
        if (loadingDialog.dialog != null && !activity.importCancelled) {
            loadingDialog.dialog.setOnCancelListener(new ImportCancelListener(activity));
            loadingDialog.dialog.show();
        }
    }
}
