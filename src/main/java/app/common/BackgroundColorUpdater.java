package app.common;

import android.view.ViewGroup;

import com.gallalor.adview.FloatingAdView;

public final class BackgroundColorUpdater implements Runnable {
    public final FloatingAdListener owner;

    public BackgroundColorUpdater(FloatingAdListener floatingAdListener) {
        this.owner = floatingAdListener;
    }

    @Override
    public final void run() {
        FloatingAdView floatingAdView = this.owner.adView;
        ViewGroup viewGroup = floatingAdView.adBanner;
        // Reached through ColorPostTask's post, so it runs on the view's thread after the ad is
        // made visible.
        viewGroup.setBackgroundColor(FloatingAdView.getBackgroundColor(floatingAdView));
    }
}
