/*
 * Applies each color passed to a as a color filter on the held ImageView, ignoring both boolean
 * flags.
 */
package app.sheet;

import android.widget.ImageView;

import e.a.b.e_2;

public final class ColorFilterListener implements e_2 {
    public final ImageView view;

    public ColorFilterListener(ImageView view) {
        this.view = view;
    }

    @Override
    public final void a(int rgb, boolean fromUser, boolean propagate) {
        view.setColorFilter(rgb);
    }
}
