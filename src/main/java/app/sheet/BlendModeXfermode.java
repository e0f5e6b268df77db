/*
 * Maps small integer ids to PorterDuff modes and back, so a paint's blend mode can be stored as a
 * number. The constructor hands the mode to the superclass and also keeps it in the public field
 * that getId reads. Ids -1 to 4 round-trip exactly.
 */
package app.sheet;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class BlendModeXfermode extends PorterDuffXfermode {
    public PorterDuff.Mode mode;

    public BlendModeXfermode(int id) {
        super(modeFromId(id));
        mode = modeFromId(id);
    }

    public static PorterDuff.Mode modeFromId(int id) {
        switch (id) {
            case -1: return PorterDuff.Mode.CLEAR;

            case 0: return PorterDuff.Mode.SRC_OVER;

            case 1: return PorterDuff.Mode.MULTIPLY;

            case 2: return PorterDuff.Mode.OVERLAY;

            case 3: return PorterDuff.Mode.DARKEN;

            case 4: return PorterDuff.Mode.LIGHTEN;

            // Every other id lands here; for example, 9 gives DST_OVER, and getId then reports 5,
            // so 5 is the only other id that round-trips.
            default: return PorterDuff.Mode.DST_OVER;
        }
    }

    public int getId() {
        if (PorterDuff.Mode.CLEAR.equals(mode)) return -1;

        else if (PorterDuff.Mode.SRC_OVER.equals(mode)) return 0;

        else if (PorterDuff.Mode.MULTIPLY.equals(mode)) return 1;

        else if (PorterDuff.Mode.OVERLAY.equals(mode)) return 2;

        else if (PorterDuff.Mode.DARKEN.equals(mode)) return 3;

        else if (PorterDuff.Mode.LIGHTEN.equals(mode)) return 4;

        else return 5;
    }
}
