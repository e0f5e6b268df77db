package app.sheet.task;

import android.graphics.Paint;

import com.gallalor.blackboard.view.SheetOfPaper;

/**
 * Reinitialises the sheet's gesture handler when run.
 */
public final class RedrawSheetTask implements Runnable
{
    public final SheetOfPaper sheet;

    public RedrawSheetTask(SheetOfPaper sheetOfPaper) {
        sheet = sheetOfPaper;
    }

    @Override
    public final void run() {
        Paint paint = SheetOfPaper.bitmapPaint;
        sheet.initGestureHandler();
    }
}
