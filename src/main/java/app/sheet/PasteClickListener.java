package app.sheet;

import android.graphics.PointF;
import android.view.View;

/**
 * Click listener that hides the preview and passes the picked image on with its on-screen location.
 */
public final class PasteClickListener implements View.OnClickListener {
    public final PickedImagePopup owner;

    public PasteClickListener(PickedImagePopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.imageView.setImageBitmap(null);
        owner.container.setVisibility(View.GONE);

        // The screen position is read after the container is hidden. It is reported together with
        // the current zoom scale and the bitmap.
        int[] location = {0, 0};
        owner.imageView.getLocationOnScreen(location);

        if(owner.listener != null) owner.listener.onImageChosen(false,
                new PointF(location[0], location[1]),
                owner.zoomer.scale, owner.bitmap);
    }
}
