/*
 * Shows a picked bitmap in a floating container on the screen and lets the user resize and move it
 * before confirming. showBitmap scales the bitmap to fit the screen, sizes and centers the view,
 * binds ok and cancel, and builds a ZoomPanTracker whose limits come from the same sizes. The
 * listener receives the outcome as ImageOpenListener does.
 */
package app.sheet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import com.gallalor.blackboard.R;

import app.common.AdUtils;
import app.sheet.model.ZoomPanTracker;

public class PickedImagePopup {


    public final View container;
    public final ImageView imageView;
    public final ImageView cancelButton;
    public final ImageView okButton;
    public final Activity activity;

    /**
     * After showBitmap this holds the scaled copy, not the bitmap that was passed in.
     */
    public Bitmap bitmap;
    public ImageListener listener;

    /**
     * Replaced on every showBitmap call, so settings from a previous image are not kept.
     */
    public ZoomPanTracker zoomer;
    public final PointF centerF = new PointF(), offsetF = new PointF();
    /**
     * All in pixels; bitmapSize ends up as the view size, not the bitmap size.
     */
    public final Point maxSize = new Point(), minSize = new Point(), bitmapSize = new Point();


    public interface ImageListener {
        /**
         * Position is in screen coordinates; ImageOpenListener converts it with toCanvasX and
         * toCanvasY.
         */
        void onImageChosen(boolean canceled, PointF position, float scaleFactor, Bitmap bitmap);
    }


    /**
     * The layout must hold picked_image_view with image, cancel and ok; a missing container fails
     * with NullPointerException at the next lookup.
     */
    public PickedImagePopup(Activity activity) {
        this.activity = activity;
        container = activity.findViewById(R.id.picked_image_view);
        imageView = container.findViewById(R.id.image);
        cancelButton = container.findViewById(R.id.cancel);
        okButton = container.findViewById(R.id.ok);
    }


    /**
     * A null bitmap is logged and ignored, leaving the popup as it was.
     */
    public final void showBitmap(final Bitmap b) {
        if (b == null) {
            AdUtils.logObject("null bitmap");
            return;
        }

        bitmap = b;

        PointF center = new PointF(AdUtils.getRealWidth(activity) / 2f, AdUtils.getRealHeight(activity) / 2f);

        // Configure resolutions
        bitmapSize.set(bitmap.getWidth(), bitmap.getHeight());
        // Largest size is the screen less 20dp on each axis.
        maxSize.set(AdUtils.getRealWidth(activity) - AdUtils.dpToPx(20, activity),
                AdUtils.getRealHeight(activity) - AdUtils.dpToPx(20, activity));
        minSize.set(AdUtils.dpToPx(150, activity), AdUtils.dpToPx(150, activity));

        // Make sure, bitmap will fit on the screen
        float selectedScale = Math.min(maxSize.x / (float) bitmapSize.x, maxSize.y / (float) bitmapSize.y);
        // The scale can also enlarge: 4000x3000 into 1060x2320 gives 0.265 and 1060x795, while
        // 100x100 gives 10.6 and 1060x1060.
        bitmap = Bitmap.createScaledBitmap(bitmap,
                (int)Math.floor(bitmapSize.x * selectedScale),
                (int)Math.floor(bitmapSize.y * selectedScale), true);
        // The view is at least 150dp each way, so a thin strip such as 1060x50 gets a taller view
        // than its bitmap.
        bitmapSize.set(
                Math.max(minSize.x, bitmap.getWidth()),
                Math.max(minSize.y, bitmap.getHeight())
        );

        // Set resolutions
        AdUtils.setViewWidth(imageView, bitmapSize.x);
        AdUtils.setViewHeight(imageView, bitmapSize.y);
        imageView.setImageBitmap(bitmap);
        // Besides half the view size, 40dp is subtracted on each axis, so the image centers on
        // screen only if the container places it 40dp in from its corner.
        container.setX(center.x - bitmapSize.x / 2f - AdUtils.dpToPx(40, activity));
        container.setY(center.y - bitmapSize.y / 2f - AdUtils.dpToPx(40, activity));

        container.setVisibility(View.VISIBLE);

        // Listeners are replaced on each call, so they always point at this popup.
        okButton.setOnClickListener(new PasteClickListener(this));
        cancelButton.setOnClickListener(new ClearClickListener(this));

        // Prepare scaling data
        zoomer = new ZoomPanTracker(imageView, new ImageZoomListener(this));

        // With a 1060x1060 view and max 1060x2320, initMax is 1.0; with 150dp = 420px, initMin is
        // about 0.396, so zoom stays between roughly 0.4 and 1.0.
        float initMax = Math.min(maxSize.x / (float) bitmapSize.x, maxSize.y / (float) bitmapSize.y);
        float initMin = Math.max(minSize.x / (float) bitmapSize.x, minSize.y / (float) bitmapSize.y);

        // Configure zoomer
        zoomer.requiredPointers = 1;
        zoomer.scale = 1.0F;
        // Pushes scale 1 through the listener so the view starts at its unscaled size before
        // limits apply.
        zoomer.zoomListener.onZoomChanged(1.0F, zoomer.focus, zoomer.offset);
        zoomer.maxScale = initMax;
        zoomer.minScale = initMin;
        zoomer.useScreenCoords = true;
        zoomer.gestureListener = new ElementDragListener(this);
    }
}
