/*
 * Runnable that has the sheet set up its gesture handler again through initGestureHandler().
 */
package app.sheet.task;

import com.gallalor.blackboard.view.SheetOfPaper;

public final class RedrawSheetTask implements Runnable
{
    public final SheetOfPaper sheet;

    public RedrawSheetTask(SheetOfPaper sheetOfPaper) {
        sheet = sheetOfPaper;
    }

    @Override
    public final void run() {
        sheet.initGestureHandler();
    }
}
