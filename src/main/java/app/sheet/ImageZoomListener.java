package app.sheet;

import android.graphics.PointF;

import app.common.AdUtils;
import app.sheet.model.ZoomPanTracker;

/**
 * Resizes the image preview while zooming.
 */
public class ImageZoomListener implements ZoomPanTracker.ZoomListener {
    public final PickedImagePopup owner;

    public ImageZoomListener(PickedImagePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onZoomChanged(float zoomFactor, PointF origin, PointF currentViewOffset) {
        // The size is bitmapSize times the zoom factor, so 400×300 at zoom 1.5 gives 600×450.
        // Origin and offset are not used.
        AdUtils.setViewWidth(owner.imageView, (int) (owner.bitmapSize.x * zoomFactor));
        AdUtils.setViewHeight(owner.imageView, (int) (owner.bitmapSize.y * zoomFactor));
    }

    @Override
    public void onZoomEnd() {

    }
}
