package app.blackboard.handlers;

import com.gallalor.blackboard.activity.MainActivity;

/**
 * Keeps the loaded interstitial in the activity, where SaveSuccessTask shows it after a save.
 */
public final class InterstitialLoadHandler extends c.c.b.b.a.y.b_2 {
    public final MainActivity activity;

    public InterstitialLoadHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(c.c.b.b.a.y.a_2 ad) {
        activity.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(c.c.b.b.a.l error) {
        activity.interstitialAd = null;
    }
}
