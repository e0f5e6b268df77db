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
        Objects.requireNonNull(prompt);
        // Opens a mailto link with a prefilled subject and body. If no app handles it, nothing
        // opens.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("mailto:feedback@mail.example"));
        intent.putExtra("android.intent.extra.SUBJECT", "App Feedback");
        intent.putExtra("android.intent.extra.TEXT", "I don't like Sheet of Paper app, because ");
        try {
            prompt.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AdUtils.logObject(e.toString());
        }
    }
}
