/*
 * Polls every 300 ms on a background thread until more than 2 seconds pass since the last touch,
 * then posts HideSeekBarTask.
 */
package app.sheet;

import android.os.SystemClock;

public final class UndoRedoDelayTask implements Runnable {
    public final UndoRedoController owner;

    public UndoRedoDelayTask(UndoRedoController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        UndoRedoController controller = this.owner;
        do {
            SystemClock.sleep(300);
        } while (Math.abs(controller.lastTouchTime - System.currentTimeMillis()) <= 2000);

        // The view change is posted to the UI thread because Android views may only be changed
        // there.
        controller.activity.runOnUiThread(new HideSeekBarTask(controller));
    }
}
