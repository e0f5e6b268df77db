package app.core.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Decodes the stream on its own thread and reports the result to the loader's callback on the UI
 * thread.
 */
public final class ImageDecodeTask implements Runnable {
    public final ImageLoader loader;
    public final InputStream stream;

    public ImageDecodeTask(ImageLoader loader, InputStream stream) {
        this.loader = loader;
        this.stream = stream;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        int code = -1;
        try {
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (OutOfMemoryError error) {
            code = -2;
        } catch (Exception ignored) {
        }
        // A stream that decodes to null counts as unreadable.
        if (bitmap != null) code = 0;
        loader.activity.runOnUiThread(new ImageResultTask(loader, bitmap, code));
    }
}
