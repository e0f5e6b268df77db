/*
 * Removes the stored entries of the given board elements from the "SHEET" preferences, keyed by
 * element id, and then clears the in-memory list it was given.
 */
package app.sheet.task;

import android.content.Context;
import android.content.SharedPreferences;

import app.sheet.BoardElement;

import com.gallalor.blackboard.view.SheetOfPaper;

import java.util.List;

public final class ClearSheetElementsTask implements Runnable {
    public final SheetOfPaper sheet;
    public final List<BoardElement> elements;

    public ClearSheetElementsTask(SheetOfPaper sheetOfPaper, List<BoardElement> list) {
        sheet = sheetOfPaper;
        elements = list;
    }

    @Override
    public final void run() {
        // Drops each element's stored entry, then empties the given list itself.
        SharedPreferences sharedPreferences = sheet.getContext().getSharedPreferences("SHEET", Context.MODE_PRIVATE);
        for (BoardElement element : elements) {
            // Each removal uses its own editor and apply(), so the writes are queued one by one
            // rather than batched.
            sharedPreferences.edit().remove(element.id).apply();
        }
        elements.clear();
    }
}
