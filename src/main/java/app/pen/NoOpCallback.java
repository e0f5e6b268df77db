package app.pen;

import app.sheet.RestoreCallback;

/*
Shared callback instance without behaviour of its own
 */
public final class NoOpCallback implements RestoreCallback {
    /**
     * Stateless, so this one instance is shared rather than creating new ones.
     */
    public static final NoOpCallback instance = new NoOpCallback();
}
