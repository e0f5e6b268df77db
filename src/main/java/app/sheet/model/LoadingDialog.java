/*
 * Prepares a dialog that shows the d_progress_view layout over a transparent window background
 * with the standard dialog animation, and exposes its text and progress bar to callers. It does
 * not show the dialog itself.
 */
package app.sheet.model;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallalor.blackboard.R;

public class LoadingDialog{
    public Dialog dialog;
    public View view;
    public TextView text;
    public ProgressBar progressBar;

    public LoadingDialog(Activity activity){
        // With a destroyed activity, construction stops early and every field stays null, so
        // callers must check dialog before using it.
        if(activity.isDestroyed()){
            return;
        }
        view = LayoutInflater.from(activity).inflate(R.layout.d_progress_view, null, false);
        text = view.findViewById(R.id.text);
        progressBar = view.findViewById(R.id.progress_bar);
        GradientDrawable colorDrawable = new GradientDrawable();
        // A transparent window background, so only the layout shows.
        colorDrawable.setColor(Color.TRANSPARENT);
        dialog = new Dialog(activity);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
    }
}
