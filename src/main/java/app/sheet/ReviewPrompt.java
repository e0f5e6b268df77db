/*
 * Builds the rating prompt. The constructor enables the PlayCoreDialogWrapperActivity component,
 * starts a request through a c_2 manager and attaches ReviewInfoListener to its task, then builds
 * but does not show a dialog. Its left button leads to feedback through FeedbackSnackbarClick and
 * its right button to RateClickListener, which gets the same manager.
 */
package app.sheet;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.gallalor.blackboard.R;
import com.gallalor.blackboard.activity.MainActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;
import java.util.concurrent.Executor;

import app.dialog.DialogBuilder;
import app.sheet.style.DarkThemeStyle;

public class ReviewPrompt {

    public final MainActivity activity;
    /**
     * Stays null until something outside this constructor sets it.
     */
    public ReviewInfo reviewInfo = null;

    public final DialogBuilder alertBuilder;

    public ReviewPrompt(MainActivity activity) {
        this.activity = activity;

        // The component is named by its full class name under this app's package, so the name must
        // match the class declared in the manifest.
        c.c.b.c.a_2.y(activity.getPackageManager(), new ComponentName(activity.getPackageName(),
                "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);

        // Request the in-app review info from the Play Store
        Context applicationContext = activity.getApplicationContext();
        // Falls back to the activity when no application context is available.
        Context context = applicationContext == null ? activity : applicationContext;
        c.c.b.d.a.f.c_2 manager = new c.c.b.d.a.f.c_2(new c.c.b.d.a.f.h(context));
        c.c.b.d.a.f.h service = manager.a;
        c.c.b.d.a.d.f logger = c.c.b.d.a.f.h.c_4;
        logger.b(Log.INFO, "requestInAppReview (%s)", new Object[]{service.b});
        c.c.b.d.a.h.r task;
        // With no service connection an error object is placed in a new task, so the listener
        // below is still attached and receives a failed result instead of none.
        if (service.a == null) {
            logger.b(Log.ERROR, "Play Store app is either not installed or not the official version", new Object[0]);
            c.c.b.d.a.f.e_2 error = new c.c.b.d.a.f.e_2();
            task = new c.c.b.d.a.h.r();
            task.b(error);
        } else {
            c.c.b.d.a.h.n completionSource = new c.c.b.d.a.h.n<>();
            service.a.a(new c.c.b.d.a.f.f(service, completionSource, completionSource));
            task = completionSource.a;
        }
        ReviewInfoListener reviewListener = new ReviewInfoListener(this);
        Objects.requireNonNull(task);
        Executor executor = c.c.b.d.a.h.e_2.a;
        // The listener runs on executor e_2.a, registered the same way in both branches.
        task.b.a(new c.c.b.d.a.h.g<>(executor, reviewListener));
        task.c();

        alertBuilder = new DialogBuilder(activity);
        alertBuilder.setTitle(activity.getString(R.string.t32));
        alertBuilder.setMessage(activity.getString(R.string.t33));
        // Replaced by DarkThemeStyle below; only that last assignment takes effect.
        alertBuilder.callbacks = new DialogBuilder.BindCallbacks();
        alertBuilder.dialog.setCancelable(true);
        alertBuilder.setLeftButton(activity.getResources().getString(R.string.t3) + " 😢",
                new FeedbackSnackbarClick(this, activity));
        alertBuilder.setRightButton(activity.getResources().getString(R.string.t2) + " 😃",
                new RateClickListener(this, activity, manager));
        alertBuilder.callbacks = new DarkThemeStyle();
        // If the star icon cannot be loaded, the trace is printed and the icon field keeps its
        // previous value.
        try {
            alertBuilder.icon = alertBuilder.activity.getDrawable(R.drawable.ic_baseline_star_border_24);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This overrides the earlier setCancelable(true), so the dialog can only be closed through
        // its buttons.
        alertBuilder.dialog.setCancelable(false);
        alertBuilder.showIcon = true;
        alertBuilder.iconTint = 0;
    }
}
