/*
 * Runs one export of the sheet in the exporter's format and hands the resulting bytes to
 * FileSaver's activity. For JPEG and PNG it renders a bitmap with a memory factor of 2, compresses
 * it and registers BitmapSaveCallback. For SVG it writes the document as text from the visible
 * elements and registers SvgSaveCallback. The final result reaches the exporter's callback later
 * through those callbacks, while failures before the save step go straight to onError. FileSaver
 * is configured through static fields, which are all set before its activity starts.
 */
package app.sheet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;

import app.common.AdUtils;
import app.sheet.model.XmlElement;

import com.gallalor.filesaver.FileSaver;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class ExportTask implements Runnable {
    public final SheetExporter exporter;

    public ExportTask(SheetExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public final void run() {
        SheetExporter.ExportResult result = SheetExporter.ExportResult.UNKNOWN;
        // Ordinals follow ImageFormat's declaration order: 0 is JPEG, 1 is PNG, 2 is SVG.
        int imageFormat = exporter.format.ordinal();

        if (imageFormat == 0 | imageFormat == 1) {
            // If renderBitmap returns null, the compress call below throws and control lands in
            // the catch.
            exporter.bitmap = exporter.renderBitmap(2f);

            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality comes from exporter.quality, 100 by default; Android ignores it for PNG,
                // which is lossless.
                exporter.bitmap.compress(
                        exporter.format == SheetExporter.ImageFormat.PNG ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                        exporter.quality, baos
                );

                Activity activity = exporter.activity;
                // The mime type, name, bytes and callback are placed in FileSaver's static fields
                // before its activity is started.
                FileSaver.mimeType = "image/*";
                FileSaver.fileName = exporter.fileName.concat(exporter.extensionFor(exporter.format));
                FileSaver.pendingData = baos.toByteArray();
                FileSaver.callback = new BitmapSaveCallback(exporter);
                activity.startActivity(new Intent(activity, FileSaver.FileSaverActivity.class));
            } catch (Exception e) {
                AdUtils.logExceptionEvent(exporter.activity, e);
                exporter.callback.onError(result);
            }
            // Returning here keeps the raster path from reaching the SVG branch or the
            // wrong-format error.
            return;
        }

        if (imageFormat == 2) {
            ArrayList<BoardElement> elements = exporter.sheet.getVisibleElements();

            // Bounds start inverted so the first element replaces them; unlike renderBitmap, empty
            // elements are not skipped here, so they count toward the bounds.
            PointF min = new PointF(Float.MAX_VALUE, Float.MAX_VALUE);
            PointF max = new PointF(-Float.MAX_VALUE, -Float.MAX_VALUE);
            try {
                for (BoardElement element : elements) {
                    PointF r = element.getBottomRight();
                    PointF l = element.getTopLeft();

                    max.x = Math.max(max.x, r.x);
                    max.y = Math.max(max.y, r.y);
                    min.x = Math.min(min.x, l.x);
                    min.y = Math.min(min.y, l.y);
                }
            } catch (Exception e) {
                exporter.callback.onError(result);
                AdUtils.logExceptionEvent(exporter.activity, e);
                return;
            }

            // Size is the bounds' span plus the margin on both sides. For example, x from 10 to
            // 110 with margin 5 gives width 100 + 10 = 110.
            int width = (int) Math.abs(min.x - max.x) + (2 * (int) exporter.margin);
            int height = (int) Math.abs(min.y - max.y) + (2 * (int) exporter.margin);
            // Offsets move the top-left bound to (margin, margin). For example, min (10, 20) with
            // margin 5 gives (-5, -15).
            Point offsets = new Point((int) (exporter.margin - min.x), (int) (exporter.margin - min.y));

            // The loop below indexes into this second fetch of the visible elements, not the list
            // used for the bounds.
            ArrayList<BoardElement> newElements = exporter.sheet.getVisibleElements();
            StringBuilder contentBuilder;

            contentBuilder = new StringBuilder();
            XmlElement wrapper = new XmlElement("svg");

            contentBuilder.append("\n");
            contentBuilder.append("<!--");
            contentBuilder.append("Created with Sheet of Paper android app");
            contentBuilder.append("-->");
            contentBuilder.append("\n");
            contentBuilder.append("<!--");
            contentBuilder.append("Download here: https://play.google.com/store/apps/details?id=com.example.sheetofpaper");
            contentBuilder.append("-->");
            contentBuilder.append("\n");

            // The svg wrapper is written in two parts: this element with closed false before the
            // children, and a new one with closed true after them.
            wrapper.closed = false;

            wrapper.attr("width", width);
            wrapper.attr("height", height);
            wrapper.attr("xmlns", "http://www.w3.org/2000/svg");
            contentBuilder.append(wrapper.toString());

            if (!wrapper.closed) contentBuilder.append("\n");

            // Elements are written from last to first, the same order renderBitmap draws them. In
            // SVG, later content paints over earlier content.
            for (int i = newElements.size() - 1; i >= 0; i--) {
                try {
                    contentBuilder.append("\n");
                    XmlElement element = newElements.get(i).toSvg(offsets);
                    contentBuilder.append(element.toString());
                    if (!element.closed) contentBuilder.append("\n");
                } catch (Exception e) {
                    AdUtils.logExceptionEvent(exporter.activity, e);
                }
            }

            wrapper = new XmlElement("svg");

            wrapper.closed = true;
            contentBuilder.append(wrapper.toString());

            if (!wrapper.closed) contentBuilder.append("\n");
            String content = contentBuilder.toString();

            Activity activity = exporter.activity;
            FileSaver.mimeType = "image/*";
            FileSaver.fileName = exporter.fileName.concat(exporter.extensionFor(exporter.format));
            // getBytes uses the default charset, which is UTF-8 on Android.
            FileSaver.pendingData = content.getBytes();
            FileSaver.callback = new SvgSaveCallback(exporter);
            activity.startActivity(new Intent(activity, FileSaver.FileSaverActivity.class));

            return;
        }

        // Reached only when the format ordinal is none of 0, 1 or 2.
        exporter.callback.onError(SheetExporter.ExportResult.WRONG_FORMAT);
    }
}
