package c.c.b.d.a.f;

import android.content.Intent;
import android.net.Uri;

import c.c.b.d.a.h.n;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Stand-in for the Play Store's review info request: completes its source with a ReviewInfo
 * whose intent opens the app's store page.
 */
public final class f implements Runnable {
    public final h service;
    public final n<ReviewInfo> source;

    // The library passes the same completion source twice; the second is not needed here.
    public f(h service, n<ReviewInfo> source, n<ReviewInfo> unused) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void run() {
        source.b(new ReviewInfo(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + service.b))));
    }
}
