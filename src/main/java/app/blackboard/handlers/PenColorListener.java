package app.blackboard.handlers;

import android.graphics.Paint;

import com.gallalor.blackboard.activity.MainActivity;

import app.pen.PenSettings;
import app.sheet.BlendModeXfermode;

/**
 * Saves the chosen pen colour and applies it to the activity's paint the way onCreate does.
 */
public final class PenColorListener implements PenSettings.PenSelectionListener {
    public final MainActivity activity;
    public final c.b.b.storage.PenSettings penSettings;

    public PenColorListener(MainActivity activity, c.b.b.storage.PenSettings penSettings) {
        this.activity = activity;
        this.penSettings = penSettings;
    }

    public void onPenColorSelected(int color) {
        penSettings.getPenPreferences().edit().putInt("pen_color", color).apply();
        Paint paint = activity.paint;
        // -1 is the eraser: it keeps the current colour and shows the finger preview.
        if (color == -1) {
            paint.setXfermode(new BlendModeXfermode(-1));
            activity.sheet.setDrawFingerTouch(true);
        } else {
            paint.setXfermode(new BlendModeXfermode(penSettings.getPenMode()));
            paint.setColor(color);
            // After setColor, which also sets the colour's own alpha.
            paint.setAlpha(penSettings.getPenAlpha());
            activity.sheet.setDrawFingerTouch(false);
        }
    }
}
