/*
 * Timer task that runs on the Timer's own thread when it fires and passes the callback to the
 * activity's UI thread, so the callback may update views.
 */
package app.sheet.model;

import android.app.Activity;

import java.util.TimerTask;

/*
Simple way to create timer delays
 */
public final class DelayedCallback extends TimerTask {
    public final Activity activity;
    public final OnFinishListener callback;

    public DelayedCallback(Activity activity, OnFinishListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        });
    }
}
