package app.blackboard.handlers;

import android.view.View;

import com.gallalor.blackboard.activity.MainActivity;
import com.gallalor.blackboard.view.SheetOfPaper;

public final class RedoClick implements View.OnClickListener {
    public final MainActivity activity;

    public RedoClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SheetOfPaper sheet = activity.sheet;
        // Moves undoRedoState up by one, never past the element count, hiding the newest shown
        // element. MainActivity sets this on the undo button.
        if (sheet.undoRedoState < sheet.elements.size()) {
            sheet.commitChanges();
            sheet.undoRedoState = Math.min(sheet.elements.size(), sheet.undoRedoState + 1);
            // Same rule as UndoClick: the history bar shows with more than two elements.
            if (activity.sheet.getElementsCount() > 2) {
                activity.toolController.showSeekBar();
            }
        }
        activity.updateUndoRedoState();
    }
}
