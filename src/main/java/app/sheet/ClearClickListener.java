package app.sheet;

import android.view.View;

/**
 * Click listener that hides the preview and notifies the listener without an image.
 */
public final class ClearClickListener implements View.OnClickListener {
    public final PickedImagePopup owner;

    public ClearClickListener(PickedImagePopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.imageView.setImageBitmap(null);
        owner.container.setVisibility(View.GONE);

        // Reports true with no location, scale 1 and no bitmap. The call is made only when a
        // listener is set.
        if(owner.listener != null) owner.listener.onImageChosen(
                true, null, 1.f, null);
    }
}
