/*
 * Snackbar action from FeedbackSnackbarClick that opens an email draft with a fixed subject and an
 * opening sentence through the ReviewPrompt's activity.
 */
package app.sheet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import app.common.AdUtils;

public final class FeedbackEmailClick implements View.OnClickListener {
    public final ReviewPrompt reviewPrompt;

    public FeedbackEmailClick(ReviewPrompt reviewPrompt) {
        this.reviewPrompt = reviewPrompt;
    }

    @Override
    public void onClick(View view) {
        ReviewPrompt prompt = this.reviewPrompt;
        // A null prompt throws here before any intent is built.
        Objects.requireNonNull(prompt);
        // Opens a mailto link with a prefilled subject and body. If no app handles it, nothing
        // opens.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:feedback@mail.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "App Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, "I don't like Sheet of Paper app, because ");
        try {
            // Started from the prompt's activity rather than the clicked view's context; only
            // ActivityNotFoundException is caught and logged, other failures propagate.
            prompt.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AdUtils.logObject(e.toString());
        }
    }
}
