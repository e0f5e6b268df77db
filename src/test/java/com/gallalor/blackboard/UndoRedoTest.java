/*
 * Checks undo and redo through the buttons and the history seek bar, and that the position
 * survives a restart. Three strokes are drawn and stored. Undo then redo takes the visible count
 * from 3 to 2 and back, and two left-key steps on the seek bar leave one visible. After the bar
 * hides, a fresh launch loads all three elements with undoRedoState 2, the two undone steps.
 */
package com.gallalor.blackboard;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import com.gallalor.blackboard.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UndoRedoTest {
    @Test
    public void buttonsAndSeekBarMoveThroughHistoryAndThePositionSurvivesARestart() throws Exception {
        MainActivity activity = TestApp.launch();
        // Strokes at y = 100, 200 and 300, each 100 px across and 50 down.
        for (int y = 100; y < 400; y += 100) TestApp.drag(activity.sheet, 100, y, 130, y + 15, 160, y + 30, 200, y + 50);
        TestApp.waitFor(() -> activity.getSharedPreferences("SHEET", Context.MODE_PRIVATE).getAll().size() == 3);

        activity.undoButton.performClick();
        assertEquals(2, activity.sheet.getVisibleElementsCount());
        activity.redoButton.performClick();
        assertEquals(3, activity.sheet.getVisibleElementsCount());

        SeekBar history = activity.findViewById(R.id.undoRedoSeekBar);
        assertEquals(View.VISIBLE, history.getVisibility());
        KeyEvent left = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        // Each left key press steps the bar back one history position, so two presses go from 3
        // visible to 1.
        history.onKeyDown(left.getKeyCode(), left);
        history.onKeyDown(left.getKeyCode(), left);
        assertEquals(1, activity.sheet.getVisibleElementsCount());
        // The bar hides itself two seconds after the last touch; its watcher thread ends with it.
        TestApp.waitFor(() -> history.getVisibility() == View.GONE);

        MainActivity again = TestApp.launch();
        assertEquals(3, again.sheet.getElementsCount());
        // The two undone steps come back as state 2, with all three elements still stored.
        assertEquals(2, again.sheet.getUndoRedoState());
    }
}
