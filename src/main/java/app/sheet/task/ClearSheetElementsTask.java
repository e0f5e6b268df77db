package app.sheet.task;

import android.content.Context;
import android.content.SharedPreferences;

import app.sheet.BoardElement;

import com.gallalor.blackboard.view.SheetOfPaper;

import java.util.List;

public final class ClearSheetElementsTask implements Runnable {
    public final SheetOfPaper sheet;
    public final List elements;

    public ClearSheetElementsTask(SheetOfPaper sheetOfPaper, List list) {
        sheet = sheetOfPaper;
        elements = list;
    }

    @Override
    public final void run() {
        // Drops each element's stored entry, then empties the given list itself; it must hold only
        // BoardElements.
        SharedPreferences sharedPreferences = sheet.getContext().getSharedPreferences("SHEET", Context.MODE_PRIVATE);
        for (BoardElement absolute : (List<BoardElement>) elements) {
            sharedPreferences.edit().remove(absolute.id).apply();
        }
        elements.clear();
    }
}
