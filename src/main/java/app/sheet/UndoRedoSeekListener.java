package app.sheet;

import android.view.View;
import android.widget.SeekBar;

public class UndoRedoSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final UndoRedoController owner;

    public UndoRedoSeekListener(UndoRedoController owner) {
        this.owner = owner;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only user drags change state; setProgress in syncSeekBarRange also calls this, with b
        // false.
        if (b) {
            // The bar runs in reverse: with max 10, progress 7 gives state 3.
            owner.activity.sheet.setUndoRedoState(seekBar.getMax() - i);

            // This holds off the auto-hide while the user is dragging.
            owner.lastTouchTime = System.currentTimeMillis();

            owner.helper.saveUndoRedoState(owner.activity.sheet.getUndoRedoState());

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
