package app.blackboard.handlers;

import android.graphics.Bitmap;

import com.gallalor.blackboard.R;
import com.gallalor.blackboard.activity.MainActivity;

import app.common.AdUtils;
import app.core.image.ImageLoader;
import app.sheet.PickedImagePopup;
import app.sheet.model.LoadingDialog;

/**
 * Ends the import: closes the loading dialog and, unless the import was cancelled, places the
 * image with the picked-image preview or shows an error.
 */
public final class ImageLoadListener implements ImageLoader.Callback {
    public final MainActivity activity;
    public final LoadingDialog loadingDialog;

    public ImageLoadListener(MainActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onLoaded(Bitmap bitmap, int code) {
        if (loadingDialog.dialog != null) loadingDialog.dialog.dismiss();
        // Tells a DialogShowTask that has not run yet that the import is over.
        loadingDialog.dialog = null;
        if (activity.importCancelled) return;
        if (code == 0) {
            // Menus and drawing stay off while the preview is open; ImageOpenListener restores
            // both.
            activity.setMenuVisibility(false);
            activity.sheet.setPreviewMode(true);
            PickedImagePopup popup = new PickedImagePopup(activity);
            popup.listener = new ImageOpenListener(activity);
            popup.showBitmap(bitmap);
        } else {
            AdUtils.showToast(activity, activity.getString(R.string.image_import_error));
        }
    }
}
