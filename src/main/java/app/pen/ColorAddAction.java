/*
 * Carries the shared PenSettings to color pickers as a ColorHolder.
 */
package app.pen;

import app.sheet.ColorHolder;

public final class ColorAddAction implements ColorHolder {
    public final PenSettings settings;

    public ColorAddAction(PenSettings settings) {
        this.settings = settings;
    }
}
