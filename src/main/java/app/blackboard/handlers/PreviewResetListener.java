package app.blackboard.handlers;

import android.view.View;

import com.gallalor.blackboard.activity.MainActivity;

import app.sheet.PrefsDialogHolder;

/**
 * Right button of the preview-mode Back dialog: turns setting 2 off and leaves preview mode.
 */
public final class PreviewResetListener implements View.OnClickListener {
    public final MainActivity activity;

    public PreviewResetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PrefsDialogHolder.writeSetting(2, false, activity);
        activity.applyModeSettings();
    }
}
