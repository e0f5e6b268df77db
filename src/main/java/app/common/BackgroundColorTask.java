/*
 * Sets the listener's adBanner background to the colour from FloatingAdView.getBackgroundColor;
 * AdPostTask posts it so it runs on the view's UI thread.
 */
package app.common;


import com.gallalor.adview.FloatingAdView;

public final class BackgroundColorTask implements Runnable {
    public final FloatingAdListener owner;

    public BackgroundColorTask(FloatingAdListener floatingAdListener) {
        this.owner = floatingAdListener;
    }

    @Override
    public final void run() {
        FloatingAdView floatingAdView = this.owner.adView;
        floatingAdView.adBanner.setBackgroundColor(FloatingAdView.getBackgroundColor(floatingAdView));
    }
}
