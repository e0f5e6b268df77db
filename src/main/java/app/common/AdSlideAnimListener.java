/*
 * Moves toggleView and adBanner together on each animation frame, and flips the direction when
 * reverse is set.
 */
package app.common;

import android.animation.ValueAnimator;

import com.gallalor.adview.FloatingAdView;

public final class AdSlideAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final FloatingAdView adView;
    public final boolean reverse;

    public AdSlideAnimListener(FloatingAdView floatingAdView, boolean reverse) {
        this.adView = floatingAdView;
        this.reverse = reverse;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        FloatingAdView floatingAdView = this.adView;
        // With an animated value of 40, toggleView goes to y 40, or to -40 when reverse is true;
        // the banner goes to the view height plus that same signed offset.
        floatingAdView.toggleView.setY((Float) valueAnimator.getAnimatedValue() * (reverse ? -1 : 1));
        floatingAdView.adBanner.setY(floatingAdView.getHeight() + ((Float) valueAnimator.getAnimatedValue()).floatValue() * (reverse ? -1 : 1));
    }
}
