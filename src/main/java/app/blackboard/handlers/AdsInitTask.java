package app.blackboard.handlers;

import com.gallalor.blackboard.activity.MainActivity;

/**
 * Started on its own thread by onCreate: the banner loads on the ad view's thread and the
 * interstitial on the UI thread.
 */
public final class AdsInitTask implements Runnable {
    public final MainActivity activity;

    public AdsInitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adView.post(new app.common.AdLoadTask(activity.adView, "ca-app-pub-0000000000000000/0000000000"));
        activity.runOnUiThread(new AdInterstitialTask(activity));
    }
}
