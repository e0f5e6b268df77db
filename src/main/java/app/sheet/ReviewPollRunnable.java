package app.sheet;

import android.os.SystemClock;

/**
 * Checks every 300 ms for review info and posts ConnectivityCheckTask to the UI thread once it
 * appears. Gives up 10 s after startTime, which must use System.currentTimeMillis. It blocks its
 * thread, so it must not run on the UI thread.
 */
public final class ReviewPollRunnable implements Runnable {
    public final ReviewPrompt owner;
    public final long startTime;

    public ReviewPollRunnable(ReviewPrompt owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        long start = startTime;

        while (true) {
            SystemClock.sleep(300);
            if (owner.reviewInfo != null) {
                owner.activity.runOnUiThread(new ConnectivityCheckTask(owner));
                break;
            }

            if (System.currentTimeMillis() - start > 10000) {
                break;
            }
        }
    }
}
