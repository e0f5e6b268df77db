/*
 * Reads pen preferences from the "PEN_SETTINGS" store. Each getter returns the stored int, or a
 * default when the key is absent: alpha 255, color #FEFEFE, mode 0, size 30.
 */
package c.b.b.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class PenSettings {
    public Context context;

    public PenSettings(Context ctx) {
        context = ctx;
    }

    public int getPenAlpha() {
        // 255 is fully opaque on the 0–255 alpha scale.
        return getPenPreferences().getInt("pen_alpha", 255);
    }

    public int getPenColor() {
        return getPenPreferences().getInt("pen_color", Color.parseColor("#FEFEFE"));
    }

    public int getPenMode() {
        return getPenPreferences().getInt("pen_mode", 0);
    }

    public int getPenSize() {
        return getPenPreferences().getInt("pen_size", 30);
    }

    public final SharedPreferences getPenPreferences() {
        return context.getSharedPreferences("PEN_SETTINGS", Context.MODE_PRIVATE);
    }
}
