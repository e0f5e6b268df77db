package com.gallalor.adview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.common.AdSlideAnimListener;

/**
 * Banner strip: app.common.AdLoadTask puts the banner into adHolder, and once it loads the banner
 * slides up into view while toggleView slides out above it.
 */
public class FloatingAdView extends FrameLayout {
    public c.c.b.b.a.h adBanner;
    public final FrameLayout adHolder;
    public final View toggleView;
    public ObjectAnimator hideAnimator;
    public boolean floating = false;
    public long hideDelay = 0L;
    public final long startTime = System.currentTimeMillis();
    public String loadMode = "DEFAULT";

    public FloatingAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adHolder = new FrameLayout(context);
        toggleView = new View(context);
        addView(toggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(adHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The view's own background colour if it has one, else black.
     */
    public static int getBackgroundColor(FloatingAdView view) {
        if (view.getBackground() instanceof ColorDrawable) return ((ColorDrawable) view.getBackground()).getColor();
        return Color.BLACK;
    }

    public static void setAdVisible(FloatingAdView view, boolean visible) {
        // AdSlideAnimListener puts the banner at height - value: 0 leaves it just below the view,
        // the full height brings it in.
        float height = view.getHeight();
        ValueAnimator animator = visible ? ValueAnimator.ofFloat(0f, height) : ValueAnimator.ofFloat(height, 0f);
        animator.setDuration(300);
        animator.addUpdateListener(new AdSlideAnimListener(view, true));
        animator.start();
    }
}
