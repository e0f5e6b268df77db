/*
 * Does the same work as BackgroundColorTask, setting adBanner's background from
 * FloatingAdView.getBackgroundColor; ColorPostTask posts it to the view's UI thread.
 */
package app.common;


import com.gallalor.adview.FloatingAdView;

public final class BackgroundColorUpdater implements Runnable {
    public final FloatingAdListener owner;

    public BackgroundColorUpdater(FloatingAdListener floatingAdListener) {
        this.owner = floatingAdListener;
    }

    @Override
    public final void run() {
        FloatingAdView floatingAdView = this.owner.adView;
        floatingAdView.adBanner.setBackgroundColor(FloatingAdView.getBackgroundColor(floatingAdView));
    }
}
