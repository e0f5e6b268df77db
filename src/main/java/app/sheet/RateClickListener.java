/*
 * Every click logs "user_likes_app". If the owner has no review info yet, it also logs
 * "null_review_info" and stops there. Otherwise it starts PlayCoreDialogWrapperActivity, passing
 * the review info, the activity's current system UI visibility and a result receiver as extras. It
 * then hands a ReviewFlowListener for this activity, together with an executor, to the flow tied
 * to that receiver.
 */
package app.sheet;

import android.content.Intent;
import android.view.View;

import com.gallalor.blackboard.activity.MainActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import app.common.AdUtils;

import java.util.concurrent.Executor;

/**
 * Click listener that launches the in-app review flow once review info is available.
 */
public final class RateClickListener implements View.OnClickListener {
    public final ReviewPrompt owner;
    public final MainActivity activity;
    public final c.c.b.d.a.f.c_2 reviewManager;

    public RateClickListener(ReviewPrompt owner, MainActivity activity, c.c.b.d.a.f.c_2 reviewManager) {
        this.owner = owner;
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onClick(View v) {
        AdUtils.logEvent(activity, "user_likes_app");

        ReviewInfo reviewInfo = owner.reviewInfo;

        // ReviewInfoListener fills this field only when its task reports success, so a click
        // before then does nothing beyond the two log events.
        if (reviewInfo == null) {
            AdUtils.logEvent(activity, "null_review_info");
        } else {
            // Opens the review dialog and waits for its result
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            c.c.b.d.a.h.n completionSource = new c.c.b.d.a.h.n<>();
            intent.putExtra("result_receiver", new c.c.b.d.a.f.b_2(reviewManager.b, completionSource));
            // The wrapper activity is started first, and the listener is attached to the flow only
            // after that, within the same click.
            activity.startActivity(intent);

            c.c.b.d.a.h.r flow = completionSource.a;
            ReviewFlowListener listener = new ReviewFlowListener(activity);
            Executor executor = c.c.b.d.a.h.e_2.a;
            flow.b.a(new c.c.b.d.a.h.g<>(executor, listener));
            flow.c();
        }
    }
}
