/*
 * Turns each frame of an integer ValueAnimator into the view's width through AdUtils.setViewWidth,
 * so the menus grow and shrink smoothly.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

import app.common.AdUtils;

public final class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public WidthUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an int animator; a float animator's value would throw ClassCastException
        // here.
        AdUtils.setViewWidth(view, (Integer) valueAnimator.getAnimatedValue());
    }
}
