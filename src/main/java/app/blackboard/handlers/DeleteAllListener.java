/*
 * Empties the sheet's element list and its stored preferences, resets the undo/redo state to 0,
 * and then has the activity update its undo/redo controls.
 */
package app.blackboard.handlers;

import android.content.Context;
import android.view.View;

import com.gallalor.blackboard.activity.MainActivity;

/**
 * Right button of the delete-all dialog: removes every element and its SHEET entry.
 */
public final class DeleteAllListener implements View.OnClickListener {
    public final MainActivity activity;

    public DeleteAllListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sheet.elements.clear();
        // apply() writes the cleared preferences in the background, and the in-memory list is
        // already empty by then.
        activity.getSharedPreferences("SHEET", Context.MODE_PRIVATE).edit().clear().apply();
        activity.sheet.setUndoRedoState(0);
        activity.updateUndoRedoState();
    }
}
