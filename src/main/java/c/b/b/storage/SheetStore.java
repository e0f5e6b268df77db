/*
 * Opens the "SHEET" preferences, which the save tasks read directly, and writes a single undo/redo
 * state int to its own "UNDO_REDO_STATE" store.
 */
package c.b.b.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SheetStore {
    public final SharedPreferences sheetPrefs;
    public Context context;

    public SheetStore(Context myContext) {
        sheetPrefs = myContext.getSharedPreferences("SHEET", Context.MODE_PRIVATE);
        context = myContext;
    }

    public void saveUndoRedoState(int state) {
        // Each call overwrites the previous value stored under the same key.
        context.getSharedPreferences("UNDO_REDO_STATE", Context.MODE_PRIVATE)
        .edit().putInt("undo_redo_state", state).apply();
    }
}
