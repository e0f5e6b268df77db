/*
 * Saves one board element without blocking the calling thread: it opens a SheetStore on the
 * sheet's context and starts a new thread running PreferenceSaveTask, which retries the write.
 */
package app.sheet.task;

import app.sheet.BoardElement;

import c.b.b.storage.PreferenceSaveTask;
import c.b.b.storage.SheetStore;

import com.gallalor.blackboard.view.SheetOfPaper;

public final class SaveElementTask implements Runnable {
    public final SheetOfPaper sheet;
    public final BoardElement element;

    public SaveElementTask(SheetOfPaper sheetOfPaper, BoardElement element) {
        sheet = sheetOfPaper;
        this.element = element;
    }

    @Override
    public final void run() {
        SheetStore sheetStore = new SheetStore(sheet.getContext());
        new Thread(new PreferenceSaveTask(sheetStore, element)).start();
    }
}
