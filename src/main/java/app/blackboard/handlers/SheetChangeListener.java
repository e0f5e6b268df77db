/*
 * Keeps the activity for the sheet's new-element listener; ImageOpenListener casts the sheet's
 * listener to this type to reach updateUndoRedoState.
 */
package app.blackboard.handlers;

import com.gallalor.blackboard.activity.MainActivity;
import com.gallalor.blackboard.view.SheetOfPaper;

public final class SheetChangeListener implements SheetOfPaper.OnNewElementCreatedListener {
    public final MainActivity activity;

    public SheetChangeListener(MainActivity activity) {
        this.activity = activity;
    }
}
