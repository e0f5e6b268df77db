package com.google.android.play.core.review;

import android.content.Intent;

/**
 * Stand-in for the Play Store's review info: holds the intent of the review flow.
 */
public final class ReviewInfo {
    public final Intent intent;

    public ReviewInfo(Intent intent) {
        this.intent = intent;
    }

    public Intent a() {
        return intent;
    }
}
