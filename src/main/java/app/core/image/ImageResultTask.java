/*
 * Hands a decode result to the loader's callback. ImageDecodeTask posts this task with
 * runOnUiThread, so onLoaded runs on the UI thread.
 */
package app.core.image;

import android.graphics.Bitmap;

public final class ImageResultTask implements Runnable {
    public final ImageLoader loader;
    public final Bitmap bitmap;
    public final int code;

    public ImageResultTask(ImageLoader loader, Bitmap bitmap, int code) {
        this.loader = loader;
        this.bitmap = bitmap;
        this.code = code;
    }

    @Override
    public void run() {
        // The callback is read when the task runs, and a null one drops the result.
        if (loader.callback != null) loader.callback.onLoaded(bitmap, code);
    }
}
