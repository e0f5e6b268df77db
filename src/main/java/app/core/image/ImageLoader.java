package app.core.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One image import: the picked uri and the callback that ImageDecodeTask reports to.
 */
public final class ImageLoader {
    public final Activity activity;
    public Uri uri;
    public Callback callback;

    public ImageLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Code 0 comes with the bitmap; -1 (unreadable) and -2 (out of memory) come with null.
     */
    public interface Callback {
        void onLoaded(Bitmap bitmap, int code);
    }
}
