/*
 * Shows the review prompt's dialog only when the active network exists and reports itself
 * connected; otherwise it does nothing. The host's activity and alertBuilder must be set before it
 * runs.
 */
package app.sheet;

import android.content.Context;
import android.net.ConnectivityManager;

public final class ConnectivityCheckTask implements Runnable {
    public final ReviewPrompt host;

    public ConnectivityCheckTask(ReviewPrompt host) {
        this.host = host;
    }

    @Override
    public final void run() {
        ReviewPrompt prompt = this.host;
        ConnectivityManager cm = (ConnectivityManager) prompt.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        if (connected) {
            prompt.alertBuilder.show();
        }
    }
}
