/*
 * Pairs an activity with a Dialog using the BottomSheetDialog style; callers set content and show
 * it, as SaveSuccessTask does.
 */
package app.sheet;

import android.app.Activity;
import android.app.Dialog;

import com.gallalor.blackboard.R;

public class BottomDialogHolder {

    public Dialog dialog;
    public Activity activity;

    public BottomDialogHolder(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.BottomSheetDialog);
    }
}
