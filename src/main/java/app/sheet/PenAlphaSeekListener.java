/*
 * Saves the seek bar position as the int "pen_alpha" in the pen preferences only once the user
 * lets go of the bar; moves made during the drag write nothing, so only the final value is kept.
 */
package app.sheet;

import android.widget.SeekBar;

import c.b.b.storage.PenSettings;

public final class PenAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PenSettings settings;

    public PenAlphaSeekListener(PenSettings settings) {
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
        settings.getPenPreferences().edit().putInt("pen_alpha", seekBar.getProgress()).apply();
    }
}
