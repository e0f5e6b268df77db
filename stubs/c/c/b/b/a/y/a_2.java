package c.c.b.b.a.y;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import c.c.b.b.a.e_2;

/**
 * Stand-in for Google Mobile Ads' interstitial ad: no network; every load succeeds and showing
 * only logs.
 */
public class a_2 {
    public final String adUnitId;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Hands a new interstitial to callback.onAdLoaded on the main thread.
    public static void a(Context context, String adUnitId, e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new a_2(adUnitId)));
    }

    public void d(Activity activity) {
        Log.i("Ads", "interstitial " + adUnitId + " shown over " + activity.getLocalClassName());
    }
}
