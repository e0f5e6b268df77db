/*
 * Builds a new banner for a FloatingAdView on run, sizes it to adHolder and attaches a
 * FloatingAdListener. Unless loadMode is ALWAYS_LOADING, it then passes a newly built request to
 * the banner's a method.
 */
package app.common;

import android.graphics.Color;

import com.gallalor.adview.FloatingAdView;

public final class AdLoadTask implements Runnable {
    public final FloatingAdView adView;
    public final String adUnitId;

    public AdLoadTask(FloatingAdView floatingAdView, String adUnitId) {
        this.adView = floatingAdView;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void run() {
        FloatingAdView floatingAdView = this.adView;
        String unitId = this.adUnitId;
        floatingAdView.adBanner = new c.c.b.b.a.h(floatingAdView.getContext());
        floatingAdView.adBanner.setAdSize(c.c.b.b.a.f.h);
        floatingAdView.adBanner.setAdUnitId(unitId);
        floatingAdView.adBanner.setBackgroundColor(Color.RED);
        // The banner is added before sizing because addView gives it the layout params that
        // setViewHeight needs.
        floatingAdView.adHolder.addView(floatingAdView.adBanner);
        AdUtils.setViewHeight(floatingAdView.adBanner, floatingAdView.adHolder.getHeight());
        c.c.b.b.a.e_2.a_2 builder = new c.c.b.b.a.e_2.a_2();
        c.c.b.b.a.e_2 request = new c.c.b.b.a.e_2(builder);
        floatingAdView.adBanner.setAdListener(new FloatingAdListener(floatingAdView));
        // The comparison ignores case, so always_loading also skips the call.
        if (!floatingAdView.loadMode.equalsIgnoreCase("ALWAYS_LOADING")) {
            floatingAdView.adBanner.a(request);
        }
    }
}
