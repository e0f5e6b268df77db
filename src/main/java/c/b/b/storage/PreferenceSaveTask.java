/*
 * Writes one board element to the "SHEET" preferences as its string form, stored under its id, and
 * retries when the write throws.
 */
package c.b.b.storage;

import android.os.SystemClock;

import app.sheet.BoardElement;

public final class PreferenceSaveTask implements Runnable {
    public final SheetStore store;
    public final BoardElement element;

    public PreferenceSaveTask(SheetStore sheetStore, BoardElement boardElement) {
        store = sheetStore;
        element = boardElement;
    }

    @Override
    public final void run() {
        // Up to six attempts, waiting one second between them
        for (int attempts = 0; attempts < 6; attempts++) {
            try {
                store.sheetPrefs.edit().putString(element.id, element.toString()).apply();
                // apply() only queues the write, so success here means the edit was accepted, not
                // that it has reached disk.
                break;
            } catch (Exception | OutOfMemoryError ignored) {
                // After the last of the six attempts, the loop ends without waiting.
                if (attempts < 5) SystemClock.sleep(1000);
            }
        }
    }
}
