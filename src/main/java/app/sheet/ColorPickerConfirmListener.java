/*
 * Handles the confirm button of a color picker dialog. It closes the dialog, adds the picked color
 * to the palette preferences, stores it as pen_color, notifies the pen color listener and
 * repopulates the pen settings. The holder must be a ColorAddAction and its settings'
 * selectionListener a PenColorListener, or the casts throw ClassCastException.
 */
package app.sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.blackboard.handlers.PenColorListener;
import app.pen.ColorAddAction;
import app.pen.PenSettings;

import c.b.b.storage.ColorPalette;

import top.defaults.colorpicker.ColorPickerView;

public final class ColorPickerConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ColorHolder colorHolder;
    public final ColorPickerView picker;

    public ColorPickerConfirmListener(Dialog dialog, ColorHolder colorHolder, ColorPickerView picker) {
        this.dialog = dialog;
        this.colorHolder = colorHolder;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        int rgb = picker.getColor();
        PenSettings penSettings = ((ColorAddAction) colorHolder).settings;
        // The palette key is the color as six uppercase hex digits with alpha dropped, so
        // 0xFF12AB34 becomes #12AB34; a color already present is overwritten rather than
        // duplicated.
        new ColorPalette(penSettings.activity).getPreferences().edit()
                .putInt(String.format("#%06X", (0xFFFFFF & rgb)).toUpperCase(), 0x0).apply();
        // The full ARGB value, alpha included, is kept under pen_color.
        penSettings.activity.getSharedPreferences("PEN_SETTINGS", Context.MODE_PRIVATE).edit().putInt("pen_color", rgb).apply();
        ((PenColorListener) penSettings.selectionListener).onPenColorSelected(rgb);
        penSettings.populate();
    }
}
