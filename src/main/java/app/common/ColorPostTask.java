/*
 * Posts a BackgroundColorUpdater to the listener's adView; ShowAdTask runs this on a new thread,
 * and the post moves the work back to the UI thread.
 */
package app.common;

public final class ColorPostTask implements Runnable {
    public final FloatingAdListener owner;

    public ColorPostTask(FloatingAdListener floatingAdListener) {
        this.owner = floatingAdListener;
    }

    @Override
    public final void run() {
        FloatingAdListener floatingAdListener = this.owner;
        floatingAdListener.adView.post(new BackgroundColorUpdater(floatingAdListener));
    }
}
