/*
 * Hides the controller's seek bar; UndoRedoDelayTask posts it to the UI thread once the bar has
 * been idle.
 */
package app.sheet;

import android.view.View;

public final class HideSeekBarTask implements Runnable {
    public final UndoRedoController host;

    public HideSeekBarTask(UndoRedoController host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.seekBar.setVisibility(View.GONE);
    }
}
