/*
 * Copies the sheet's zoom, clamped to the sheet's minimum and maximum, into its gesture handler
 * and notifies the zoom listener. It then rebuilds the view matrix and drops the cached bitmap,
 * and it ignores any exception.
 */
package app.sheet.task;

import com.gallalor.blackboard.view.SheetOfPaper;

public final class ScaleUpdateTask implements Runnable {
    public final SheetOfPaper sheet;

    public ScaleUpdateTask(SheetOfPaper sheetOfPaper) {
        sheet = sheetOfPaper;
    }

    @Override
    public final void run() {
        try {
            // Clamp example: a zoom of 5 with a minimum of 0.5 and a maximum of 3 gives 3, and a
            // zoom of 0.2 gives 0.5.
            float zoomLevel = Math.min(Math.max(sheet.zoom, sheet.minZoom), sheet.maxZoom);
            sheet.gestureHandler.scale = zoomLevel;
            sheet.gestureHandler.zoomListener.onZoomChanged(zoomLevel,
                    sheet.gestureHandler.focus, sheet.gestureHandler.offset);
            sheet.gestureHandler.minScale = sheet.minZoom;
            sheet.gestureHandler.maxScale = sheet.maxZoom;
            sheet.updateMatrix();
            sheet.clearCachedBitmap();
        } catch (Exception ignored) {}
    }
}
