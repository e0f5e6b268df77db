package app.blackboard.handlers;

import android.view.View;

import com.gallalor.blackboard.activity.MainActivity;
import com.gallalor.blackboard.view.SheetOfPaper;

public final class UndoClick implements View.OnClickListener {
    public final MainActivity activity;

    public UndoClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SheetOfPaper sheet = activity.sheet;
        // Moves undoRedoState down by one, never below 0, so the newest hidden element shows
        // again. MainActivity sets this on the redo button.
        if (sheet.undoRedoState > 0) {
            sheet.commitChanges();
            sheet.undoRedoState = Math.max(0, sheet.undoRedoState - 1);
            if (activity.sheet.getElementsCount() > 2) {
                activity.toolController.showSeekBar();
            }
        }
        // Undo/redo buttons are updated even when nothing changed.
        activity.updateUndoRedoState();
    }
}
