/*
 * Posts a BackgroundColorTask to the listener's adView, which queues it for that view's UI thread;
 * FloatingAdListener.d runs this on a new thread.
 */
package app.common;

public final class AdPostTask implements Runnable {
    public final FloatingAdListener owner;

    public AdPostTask(FloatingAdListener floatingAdListener) {
        this.owner = floatingAdListener;
    }

    @Override
    public final void run() {
        FloatingAdListener floatingAdListener = this.owner;
        floatingAdListener.adView.post(new BackgroundColorTask(floatingAdListener));
    }
}
