package app.animation;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * At the end of the half turn, shows the new drawable and stores its id as the view's tag, where
 * the menu toggles read the current icon.
 */
public final class ImageRotateListener implements Animation.AnimationListener {
    public final ImageView imageView;
    public final int drawable;

    public ImageRotateListener(ImageView imageView, int drawable) {
        this.imageView = imageView;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        imageView.setImageResource(drawable);
        imageView.setTag(drawable);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
