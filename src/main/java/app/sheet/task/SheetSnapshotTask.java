/*
 * Renders the sheet view into a new ARGB bitmap, stores it as the sheet's cached bitmap and sets
 * the flag that tells the sheet to use it. A zero width or height, or any exception or
 * out-of-memory error while drawing, leaves the cache null and the flag false.
 */
package app.sheet.task;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.gallalor.blackboard.view.SheetOfPaper;

public final class SheetSnapshotTask implements Runnable {
    public final SheetOfPaper sheet;

    public SheetSnapshotTask(SheetOfPaper sheetOfPaper) {
        sheet = sheetOfPaper;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        if (sheet.getWidth() != 0 && sheet.getHeight() != 0) {
            try {
                bitmap = Bitmap.createBitmap(sheet.getWidth(), sheet.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                // DST_OVER draws the black behind the existing pixels. On the fresh, fully
                // transparent bitmap this fills everything, which gives an opaque black background
                // for the sheet to draw over.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                paint.setColor(Color.BLACK);
                canvas.drawRect(0, 0, sheet.getWidth(), sheet.getHeight(), paint);
                // Lays the view out again at its current bounds before drawing it onto the canvas.
                sheet.layout(sheet.getLeft(), sheet.getTop(), sheet.getRight(), sheet.getBottom());
                sheet.draw(canvas);
            } catch (Exception | OutOfMemoryError ignored) {
                bitmap = null;
            }
        }
        sheet.cachedBitmap = bitmap;
        sheet.useCachedBitmap = (bitmap != null);
    }
}
