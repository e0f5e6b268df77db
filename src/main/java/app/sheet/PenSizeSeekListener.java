/*
 * Stores the progress under "pen_size" with apply, which updates the in-memory preferences at once
 * and writes to disk in the background. Changes made during the drag are ignored, so only the
 * value at release is kept.
 */
package app.sheet;

import android.widget.SeekBar;

import c.b.b.storage.PenSettings;

/**
 * Saves the pen size when the user stops moving the seek bar.
 */
public final class PenSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PenSettings settings;

    public PenSizeSeekListener(PenSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        settings.getPenPreferences().edit().putInt("pen_size", seekBar.getProgress()).apply();
    }
}
