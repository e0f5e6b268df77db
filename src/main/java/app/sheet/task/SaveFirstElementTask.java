/*
 * Takes the element at index 0 of the gesture listener's sheet element list and writes it on a new
 * thread through PreferenceSaveTask.
 */
package app.sheet.task;

import app.sheet.BoardElement;

import c.b.b.storage.PreferenceSaveTask;
import c.b.b.storage.SheetStore;

import com.gallalor.blackboard.view.SheetOfPaper;

public final class SaveFirstElementTask implements Runnable {
    public final SheetOfPaper.GestureListener parent;

    public SaveFirstElementTask(SheetOfPaper.GestureListener listener) {
        parent = listener;
    }

    @Override
    public final void run() {
        SheetStore store = new SheetStore(parent.sheet.getContext());
        // Throws IndexOutOfBoundsException when the element list is empty.
        BoardElement element = parent.sheet.elements.get(0);
        new Thread(new PreferenceSaveTask(store, element)).start();
    }
}
