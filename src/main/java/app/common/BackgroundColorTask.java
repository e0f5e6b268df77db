package app.common;

import android.view.ViewGroup;

import com.gallalor.adview.FloatingAdView;

public final class BackgroundColorTask implements Runnable {
    public final FloatingAdListener owner;

    public BackgroundColorTask(FloatingAdListener floatingAdListener) {
        this.owner = floatingAdListener;
    }

    @Override
    public final void run() {
        FloatingAdView floatingAdView = this.owner.adView;
        ViewGroup viewGroup = floatingAdView.adBanner;
        // Must run where the view can be changed; AdPostTask posts it through the view for that
        // reason.
        viewGroup.setBackgroundColor(FloatingAdView.getBackgroundColor(floatingAdView));
    }
}
