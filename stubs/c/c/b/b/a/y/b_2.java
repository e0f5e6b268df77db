package c.c.b.b.a.y;

import c.c.b.b.a.l;

/**
 * Stand-in for Google Mobile Ads' interstitial load callback; both calls do nothing unless
 * overridden.
 */
public abstract class b_2 {
    public void onAdLoaded(a_2 ad) {
    }

    public void onAdFailedToLoad(l error) {
    }
}
