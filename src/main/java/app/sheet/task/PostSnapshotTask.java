/*
 * Posts a SheetSnapshotTask to the sheet view's queue, so the snapshot runs later on the UI
 * thread.
 */
package app.sheet.task;

import com.gallalor.blackboard.view.SheetOfPaper;

public final class PostSnapshotTask implements Runnable {
    public final SheetOfPaper sheet;

    public PostSnapshotTask(SheetOfPaper sheetOfPaper) {
        sheet = sheetOfPaper;
    }

    @Override
    public final void run() {
        sheet.post(new SheetSnapshotTask(sheet));
    }
}
