/*
 * Handles the negative answer in the rating dialog. It stores a TimedPoint stamped now with value
 * 2 as the last review, shows a snackbar whose action opens the feedback email, and logs the
 * event. Saving and logging use the passed activity; the snackbar uses the prompt's activity.
 */
package app.sheet;

import android.view.View;

import com.gallalor.blackboard.R;
import com.gallalor.blackboard.activity.MainActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

import app.common.AdUtils;
import app.sheet.model.TimedPoint;

public final class FeedbackSnackbarClick implements View.OnClickListener {
    public final ReviewPrompt reviewPrompt;
    public final MainActivity activity;

    public FeedbackSnackbarClick(ReviewPrompt reviewPrompt, MainActivity activity) {
        this.reviewPrompt = reviewPrompt;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ReviewPrompt prompt = this.reviewPrompt;
        Objects.requireNonNull(prompt);
        // Value 2 marks this entry as a declined review.
        AdUtils.saveLastReview(activity, new TimedPoint(System.currentTimeMillis(), 2));
        MainActivity promptActivity = prompt.activity;
        // Anchored to the sheet view; the 5000 ms given here is replaced by 7000 ms on the next
        // line.
        Snackbar snackbar = Snackbar.make(promptActivity.sheet, promptActivity.getResources().getString(R.string.t44), 5000);
        snackbar.setDuration(7000);
        String string = prompt.activity.getResources().getString(R.string.t45);
        FeedbackEmailClick emailClick = new FeedbackEmailClick(prompt);
        // With empty action text Material hides the action view and drops its listener.
        snackbar.setAction(string, emailClick);
        // Negative Y lifts the snackbar by the navigation bar height so it sits above the bar.
        snackbar.getView().setTranslationY(-AdUtils.getNavigationBarHeight(prompt.activity));
        snackbar.show();
        AdUtils.logEvent(activity, "user_do_not_like_app");
    }
}
