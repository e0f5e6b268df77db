package app.sheet;

/**
 * Passed to PaintRestoreListener; NoOpCallback is its one implementation.
 */
public interface RestoreCallback {
}
