package app.pen;

import app.sheet.Callback;

/*
Shared callback instance without behaviour of its own
 */
public final class NoOpCallback implements Callback {
    /**
     * Stateless, so this one instance is shared rather than creating new ones.
     */
    public static final NoOpCallback instance = new NoOpCallback();
}
