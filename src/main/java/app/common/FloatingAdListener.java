/*
 * Handles three callbacks from its c_2 base for one FloatingAdView. c cancels hideAnimator and
 * restores toggleView's alpha, d recolours the banner, and f schedules ShowAdTask.
 */
package app.common;


import c.c.b.b.a.l;

import com.gallalor.adview.FloatingAdView;

public class FloatingAdListener extends c.c.b.b.a.c_2 {
    public final FloatingAdView adView;

    public FloatingAdListener(FloatingAdView floatingAdView) {
        this.adView = floatingAdView;
    }

    @Override
    public void c(l error) {
        if (this.adView.hideAnimator != null) {
            try {
                this.adView.hideAnimator.cancel();
                this.adView.toggleView.setAlpha(1.0f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void d() {
        new Thread(new AdPostTask(this)).start();
    }

    @Override
    public void f() {
        // When floating, the delay is the part of hideDelay left since startTime, at least 0; for
        // example, hideDelay 5000 with 1200 ms gone gives 3800. Otherwise the delay is 300 ms.
        this.adView.postDelayed(new ShowAdTask(this), this.adView.floating ? Math.max(0L, this.adView.hideDelay - (System.currentTimeMillis() - this.adView.startTime)) : 300L);
    }
}
