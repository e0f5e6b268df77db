/*
 * Runs after the delay that FloatingAdListener.f sets, starting a thread that leads to a banner
 * recolour and then calling FloatingAdView.setAdVisible with true.
 */
package app.common;

import com.gallalor.adview.FloatingAdView;

import java.util.Objects;

public final class ShowAdTask implements Runnable {
    public final FloatingAdListener owner;

    public ShowAdTask(FloatingAdListener floatingAdListener) {
        this.owner = floatingAdListener;
    }

    @Override
    public final void run() {
        FloatingAdListener floatingAdListener = this.owner;
        // Throws NullPointerException at once when no listener was given.
        Objects.requireNonNull(floatingAdListener);
        new Thread(new ColorPostTask(floatingAdListener)).start();
        FloatingAdView.setAdVisible(floatingAdListener.adView, true);
    }
}
