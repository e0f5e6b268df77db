/*
 * Holds the export settings for a sheet (margin, name, format, quality, result callback) and
 * renders the sheet's visible elements into a bitmap cropped to their bounds. ExportTask reads
 * these fields, calls renderBitmap for raster formats and uses extensionFor to build the file
 * name. renderBitmap scales the image down to fit the available memory and retries with a smaller
 * budget after OutOfMemoryError. On other failures it reports to the callback and returns null.
 */
package app.sheet;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;

import app.common.AdUtils;

import com.gallalor.blackboard.view.SheetOfPaper;

import java.util.ArrayList;

public class SheetExporter {
    public final SheetOfPaper sheet;
    public Activity activity;

    /**
     * Extra space, in sheet units, added on every side of the content bounds in both bitmap and
     * SVG output.
     */
    public float margin = 0f;
    /**
     * The default name is fixed when the exporter is built; extensionFor adds the extension at
     * save time.
     */
    public String fileName = "Sheet" + AdUtils.currentTimeMillis();
    public String savedPath = null;
    public ImageFormat format = ImageFormat.PNG;
    /**
     * Compression quality passed to Bitmap.compress, from 0 to 100.
     */
    public int quality = 100;
    /**
     * The default callback ignores both results, so export can run before a caller sets its own.
     */
    public ExportCallback callback = new ExportCallback() {
        @Override
        public void onSaved(String path, Uri uri) {

        }

        @Override
        public void onError(ExportResult result) {

        }
    };

    /**
     * Set by ExportTask to the bitmap it last rendered.
     */
    public Bitmap bitmap;

    /**
     * memoryOptimizationFactor divides the available memory the bitmap may use: ExportTask passes
     * 2, so at most half. Returns null after reporting an error.
     */
    public final Bitmap renderBitmap(float memoryOptimizationFactor) {
        ExportResult result = ExportResult.UNKNOWN;

        PointF min = new PointF(Float.MAX_VALUE, Float.MAX_VALUE);
        PointF max = new PointF(-Float.MAX_VALUE, -Float.MAX_VALUE);

        ArrayList<BoardElement> elements = sheet.getVisibleElements();

        try {
            for (BoardElement element : elements) {
                // Empty elements are skipped so they do not stretch the bounds.
                if (element.isEmpty()) continue;

                PointF r = element.getBottomRight();
                PointF l = element.getTopLeft();

                max.x = Math.max(max.x, r.x);
                max.y = Math.max(max.y, r.y);
                min.x = Math.min(min.x, l.x);
                min.y = Math.min(min.y, l.y);
            }
        } catch (Exception e) {
            callback.onError(result);

            AdUtils.logExceptionEvent(activity, e);

            return null;
        }

        float memoryFactor = 1f;

        int width = (int) Math.abs(min.x - max.x) + (2 * (int) margin);
        int height = (int) Math.abs(min.y - max.y) + (2 * (int) margin);

        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager actManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        actManager.getMemoryInfo(info);
        // For example, 1,000,000,000 bytes available with factor 2 allows 500,000,000 bytes.
        long availableMemory = (long) (info.availMem / memoryOptimizationFactor);

        // Scale the output down when the ARGB bitmap would not fit into the available memory
        if (width * height * 4 > availableMemory) {
            // The factor applies to both sides, so memory drops by its square. For example,
            // 4000x3000 needs 48,000,000 bytes; with 24,000,000 allowed the factor is 0.5, giving
            // 2000x1500 and 12,000,000 bytes.
            memoryFactor = Math.min(availableMemory / (float) (width * height * 4), 1f);
            width *= memoryFactor;
            height *= memoryFactor;
        }

        Exception error;
        try {
            try {
                Bitmap rendered = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(rendered);
                Matrix matrix = new Matrix();

                // Translate first, then scale, so the content's top-left lands at (margin, margin)
                // and then both shrink by memoryFactor with the bitmap.
                matrix.postTranslate(-min.x + margin, -min.y + margin);
                matrix.postScale(memoryFactor, memoryFactor);
                canvas.setMatrix(matrix);

                // Drawn last to first, so the element at index 0 ends up on top.
                for (int i = elements.size() - 1; i >= 0; i--) {
                    elements.get(i).draw(canvas, false);
                }

                // JPEG has no alpha, so DST_OVER paints black only beneath what is already drawn,
                // filling transparent pixels. The rectangle covers the whole bounds plus margin.
                if (format == ImageFormat.JPEG) {
                    Paint bgPainter = new Paint();

                    bgPainter.setStyle(Paint.Style.FILL);
                    bgPainter.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                    bgPainter.setColor(Color.BLACK);
                    canvas.drawRect(min.x - margin, min.y - margin, max.x + margin, max.y + margin, bgPainter);
                }

                return rendered;
            } catch (OutOfMemoryError e) {
                // Retry with a larger factor, which leaves less memory for the bitmap
                AdUtils.logObject("Failed (OOM). Trying with optimization factor: " + (memoryOptimizationFactor / 0.8f));
                // Each retry divides by 0.8, so 2 becomes 2.5 and then 3.125, and the allowed
                // memory shrinks by 20% each time.
                return renderBitmap(memoryOptimizationFactor / 0.8f);
            }
        } catch (Exception e) {
            error = e;
            callback.onError(result);
            AdUtils.logObject(e);
        }

        AdUtils.logExceptionEvent(activity, error);

        return null;
    }

    /**
     * ExportTask chooses its path by ordinal, so reordering these constants changes which export
     * runs.
     */
    public enum ImageFormat {
        JPEG, PNG, SVG
    }

    public enum ExportResult {
        EMPTY_SHEET, WRONG_LOCATION, WRONG_NAME, WRONG_FORMAT, UNKNOWN, CANCELED_BY_USER
    }

    public interface ExportCallback {
        void onSaved(String path, Uri uri);

        void onError(ExportResult result);
    }

    public SheetExporter(SheetOfPaper sheet, Activity activity) {
        this.sheet = sheet;
        this.activity = activity;
    }

    /**
     * Maps a format to the extension appended to fileName; the default branch is reached by no
     * current constant.
     */
    public final String extensionFor(ImageFormat imageFormat) {
        switch (imageFormat) {
            case SVG:
                return ".svg";
            case PNG:
                return ".png";
            case JPEG:
                return ".jpeg";
            default:
                return "";
        }
    }
}
