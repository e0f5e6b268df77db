/*
 * Maps seek bar drags to the sheet's undo/redo state. The state is the bar's maximum minus
 * progress; it is saved to the store and the activity is told to update. Each drag also refreshes
 * the idle timer, and lifting the finger hides the bar at once.
 */
package app.sheet;

import android.view.View;
import android.widget.SeekBar;

public class UndoRedoSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final UndoRedoController owner;

    public UndoRedoSeekListener(UndoRedoController owner) {
        this.owner = owner;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags change state; setProgress in syncSeekBarRange also calls this, with
        // fromUser false.
        if (fromUser) {
            // Inverse of syncSeekBarRange: max 10 and progress 7 give state 3.
            owner.activity.sheet.setUndoRedoState(seekBar.getMax() - progress);

            owner.lastTouchTime = System.currentTimeMillis();

            // Saving reads the state back from the sheet, so the store gets the value after the
            // sheet has applied it.
            owner.store.saveUndoRedoState(owner.activity.sheet.getUndoRedoState());

            owner.activity.updateUndoRedoState();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.seekBar.setVisibility(View.GONE);
    }
}
