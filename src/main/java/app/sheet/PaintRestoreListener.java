/*
 * When the dialog is dismissed, reapplies the stored pen settings to the paint: stroke width at
 * least 1, alpha at least 20, and the stored blend mode unless the current xfermode's id is -1.
 * The paint's xfermode must already be a BlendModeXfermode, or the cast throws.
 */
package app.sheet;

import android.content.DialogInterface;
import android.graphics.Paint;

import java.util.Objects;

import app.common.AdUtils;
import app.pen.NoOpCallback;
import c.b.b.storage.PenSettings;

public final class PaintRestoreListener implements DialogInterface.OnDismissListener {
    public final Paint paint;
    public final PenSettings settings;
    public final RestoreCallback callback;

    public PaintRestoreListener(Paint paint, PenSettings settings, RestoreCallback callback) {
        this.paint = paint;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        paint.setStrokeWidth(Math.max(1, settings.getPenSize()));
        paint.setAlpha(Math.max(20, settings.getPenAlpha()));
        if (((BlendModeXfermode) paint.getXfermode()).getId() != -1) {
            paint.setXfermode(new BlendModeXfermode(settings.getPenMode()));
        }

        AdUtils.logObject(paint.getXfermode().toString());

        // Only checks that the callback, cast to NoOpCallback, is non-null; nothing is called on
        // it.
        Objects.requireNonNull((NoOpCallback) callback);
    }
}
