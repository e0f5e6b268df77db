/*
 * Stores boolean settings under the numeric code as a string in the SETTINGS preferences, with a
 * Dialog in the BottomSheetDialog style for the settings screen.
 */
package app.sheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.gallalor.blackboard.R;

public class PrefsDialogHolder {

    public Dialog dialog;
    public Activity activity;
    public DialogInterface.OnDismissListener dismissListener;


    public PrefsDialogHolder(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.BottomSheetDialog);
    }

    /**
     * Unset codes read as true only for 0; any other code, such as 2 used by ImageOpenListener,
     * reads as false.
     */
    public static boolean readSetting(int code, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("SETTINGS", Activity.MODE_PRIVATE);
        return preferences.getBoolean(String.valueOf(code), code == 0);
    }

    public static void writeSetting(int code, boolean value, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("SETTINGS", Activity.MODE_PRIVATE);
        // apply() updates memory at once and writes to disk asynchronously.
        preferences.edit().putBoolean(String.valueOf(code), value).apply();
    }
}
