/*
 * Drives the undo/redo seek bar. When the bar is hidden, showSeekBar sets its range from the
 * sheet, attaches UndoRedoSeekListener, shows it and starts UndoRedoDelayTask on a new thread,
 * which hides the bar once lastTouchTime is more than 2 seconds old. While the bar is visible, a
 * call only resyncs the range; either way it refreshes lastTouchTime.
 */
package app.sheet;

import android.view.View;
import android.widget.SeekBar;

import com.gallalor.blackboard.R;
import com.gallalor.blackboard.activity.MainActivity;

import c.b.b.storage.SheetStore;

public class UndoRedoController {
    public MainActivity activity;
    public SheetStore store;

    //state var
    public SeekBar seekBar;
    /**
     * volatile because the hide thread reads it while the UI thread writes it.
     */
    public volatile long lastTouchTime = System.currentTimeMillis();

    public UndoRedoController(MainActivity activity) {
        this.activity = activity;

        seekBar = activity.findViewById(R.id.undoRedoSeekBar);

        store = new SheetStore(activity);
    }

    public void showSeekBar() {
        if (seekBar.getVisibility() == View.GONE) {
            syncSeekBarRange();

            seekBar.setOnSeekBarChangeListener(new UndoRedoSeekListener(this));
            seekBar.setVisibility(View.VISIBLE);

            new Thread(new UndoRedoDelayTask(this)).start();
        } else {
            syncSeekBarRange();
        }
        lastTouchTime = System.currentTimeMillis();
    }

    public final void syncSeekBarRange() {
        seekBar.setMax(activity.sheet.getElementsCount());
        // Progress counts from the other end: with 10 elements and undo state 3, progress is 7.
        seekBar.setProgress(activity.sheet.getElementsCount() - activity.sheet.getUndoRedoState());
    }
}
