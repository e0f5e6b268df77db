/*
 * Handles the action codes sent by rows of the pen color list, working on the PenSettings it was
 * built with. Code 1 selects the color at the given index, code 2 deletes that color from the
 * saved palette and from the list, code 9 opens a bottom sheet for pen size and opacity, and code
 * 10 opens a color picker for adding a color; any other code does nothing. Every branch takes the
 * activity, list, recycler and selection from the shared settings, and both dialogs are sized the
 * same way: screen width minus 32 dp, kept 16 dp clear of the status and navigation bars.
 */
package app.pen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.common.AdUtils;
import app.sheet.ColorFilterListener;
import app.sheet.ColorHolder;
import app.sheet.ColorPickerConfirmListener;
import app.sheet.DismissClickListener2;
import app.sheet.NoOpDismissListener;
import app.sheet.PaintRestoreListener;
import app.sheet.PenAlphaSeekListener;
import app.sheet.PenSizeSeekListener;
import app.sheet.ToolItem;
import app.sheet.model.DelayedCallback;
import c.b.b.storage.ColorPalette;

import com.gallalor.blackboard.R;

import java.util.Timer;

import top.defaults.colorpicker.ColorPickerView;

/*
This class is used to handle the actions of the pen color list
 */
public final class PenOptionListener implements PenColorAdapter.OnActionListener {
    public final PenSettings settings;

    @Override
    public final void onAction(int action, int index, Object data) {
        // Clearing the previous row, marking this one and notifying the listener all happen in
        // PenSettings.selectColor.
        if (action == 1) {
            settings.selectColor(index);
            return;
        }

        // Remove a color
        if (action == 2) {
            // Delete a color only if there are more than 5 items
            if (settings.items.size() > 5) {
                // Besides the colors, the list holds the settings button and the add button, so
                // more than 5 items means at least 4 colors, and a deletion leaves at least 3.
                try {
                    ColorPalette palette = new ColorPalette(settings.activity);
                    // The index must point at a color row; any other row fails this cast, and the
                    // catch below ends the deletion before anything has changed.
                    int colorValue = ((ToolItem) settings.items.get(index)).colorValue;
                    // The key drops the alpha byte, so 0xFF12AB34 becomes "#12AB34".
                    final SharedPreferences prefs = palette.getPreferences();
                    // Remove the color from the saved palette by its hex string
                    prefs.edit().remove(String.format("#%06X", (0xFFFFFF & colorValue)).toUpperCase()).apply();
                    settings.items.remove(index);
                    // The saved entry goes first, then the row, and only then is the adapter told
                    // of the removal, so it sees a list that already matches.
                    settings.recycler.getAdapter().notifyItemRemoved(index);
                    final Activity activity = settings.activity;
                    try {
                        Vibrator vibrator = ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
                        // VibrationEffect exists from API 26; older devices use the plain
                        // millisecond overload. Both give a 50 ms buzz, and a missing vibrator
                        // only skips it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(50);
                        }
                    } catch (Exception ex) {
                        // Ignore exceptions
                    }
                    // Shift the stored selection to follow the removed row, so a later selected
                    // color stays selected. Removing the selected row selects a neighbour; index 0
                    // holds the settings button, so removing the first color picks a later row.
                    int selectedIndex = settings.selectedIndex;
                    // Example: with the color in row 4 selected, deleting row 2 moves the stored
                    // selection to 3, where that same color now sits.
                    if (selectedIndex >= index) {
                        settings.selectedIndex = selectedIndex - 1;
                    }
                    // When the deleted row was the selected one, the stored index already points
                    // one row up, so for index above 1 selectColor clears that row and then marks
                    // it again as the new selection.
                    if (selectedIndex == index) {
                        if (index > 1) {
                            settings.selectColor(index - 1);
                        } else {
                            settings.selectColor(index + 1);
                        }
                    }
                    AdUtils.showToast(activity, activity.getString(R.string.t22));
                    // Half a second later the whole list is rebound on the UI thread, so rows
                    // below the deletion pass their new positions to their binders.
                    new Timer().schedule(new DelayedCallback(activity, new PenRefresher(settings)), 500L);
                } catch (Exception ignored) {
                    // Ignore bugs
                }
            }
            return;
        }

        // Pen settings were used
        if (action == 9) {
            Activity activity = settings.activity;
            Paint paint = settings.paint;
            NoOpCallback callback = NoOpCallback.instance;
            /*
            This method is used to show a dialog where the user can select pen preferences
             */
            Dialog dialog = new Dialog(activity, R.style.BottomSheetDialog);
            AdUtils.logEvent(activity, "Pen_settings_were_used");
            // Load the preferences
            final c.b.b.storage.PenSettings penPreferences = new c.b.b.storage.PenSettings(activity);
            final View dialogView = activity.getLayoutInflater().inflate(R.layout.d_pen_options, null);
            dialog.setContentView(dialogView);
            final LinearLayout dialogBackground = dialogView.findViewById(R.id.mainlinear);
            final Point screenSize = AdUtils.getScreenSize(activity);
            // Leaves 32 dp of the screen width for the gaps at the sides.
            AdUtils.setViewWidth(dialogBackground, screenSize.x - AdUtils.dpToPx(32, activity));
            final LinearLayout done = dialogView.findViewById(R.id.done);
            final SeekBar sizeSeekBar = dialogView.findViewById(R.id.sizeSeekBar);
            final SeekBar alphaSeekBar = dialogView.findViewById(R.id.alphaSeekBar);
            done.setOnClickListener(new DismissClickListener2(dialog));
            // Progress is set before the listeners are attached, so loading the stored values
            // never reaches those listeners.
            sizeSeekBar.setProgress(penPreferences.getPenSize());
            alphaSeekBar.setProgress(penPreferences.getPenAlpha());
            sizeSeekBar.setOnSeekBarChangeListener(new PenSizeSeekListener(penPreferences));
            alphaSeekBar.setOnSeekBarChangeListener(new PenAlphaSeekListener(penPreferences));
            MarginLayoutParams marginLayoutParams = ((MarginLayoutParams) dialogBackground.getLayoutParams());
            int navigationBarHeight = AdUtils.getNavigationBarHeight(activity);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                navigationBarHeight = 0;
            }
            int statusBarHeight = AdUtils.getStatusBarHeight(activity);
            int marginDp = 16;
            marginLayoutParams.setMargins(0, statusBarHeight + AdUtils.dpToPx(marginDp, activity), 0, AdUtils.dpToPx(marginDp, activity) + navigationBarHeight);
            dialogBackground.requestLayout();
            dialog.setCancelable(true);
            final Window window = dialog.getWindow();
            // Lets the window be laid out past the screen decor, which is why the margins above
            // add the status bar height on top and the navigation bar height at the bottom.
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // Bottom gravity pins the sheet to the lower edge of the screen.
            window.getAttributes().gravity = Gravity.BOTTOM;
            AdUtils.recordReviewTime(activity, 12);
            dialog.show();
            // On dismissal the paint is handed to PaintRestoreListener together with the stored
            // pen preferences and the shared callback.
            dialog.setOnDismissListener(new PaintRestoreListener(paint, penPreferences, callback));
            return;
        }
        // Any code other than 1, 2, 9 and 10 ends here without effect.
        if (action != 10) {
            return;
        }
        Activity activity = settings.activity;
        // Wraps these settings for the confirm listener attached to the done button.
        ColorHolder colorHolder = new ColorAddAction(settings);
        /*
        This method is used to show a simple dialog with a color picker
         */
        AdUtils.logEvent(activity, "Add_custom_color_option_was_used");
        // Build the dialog
        final Dialog dialog = new Dialog(activity, R.style.BottomSheetDialog);
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.d_color_picker, null);
        dialog.setContentView(dialogView);
        final LinearLayout dialogBackground = dialogView.findViewById(R.id.mainlinear);
        final LinearLayout done = dialogView.findViewById(R.id.done);
        final ImageView penPreview = dialogView.findViewById(R.id.penPreview);
        final ColorPickerView colorPicker = dialogView.findViewById(R.id.colorPicker);
        // Without a saved color the picker starts at #FEFEFE. A stored -1 is replaced by yellow
        // below.
        final int colorValue = activity.getSharedPreferences("PEN_SETTINGS", Context.MODE_PRIVATE).getInt("pen_color", Color.parseColor("#FEFEFE"));
        // Set current color
        colorPicker.setInitialColor(colorValue == -1 ? Color.YELLOW : colorValue);
        done.setOnClickListener(new ColorPickerConfirmListener(dialog, colorHolder, colorPicker));
        // One listener tints the preview image and is registered with the picker twice, once on
        // each of its listener fields.
        ColorFilterListener penPreviewListener = new ColorFilterListener(penPreview);
        // This color listener is used to show preview of a selected color
        colorPicker.e_3.b(penPreviewListener);
        colorPicker.i.add(penPreviewListener);
        // Fit the dialog to the screen width and keep it clear of the system bars
        MarginLayoutParams marginLayoutParams = ((MarginLayoutParams) dialogBackground.getLayoutParams());
        int marginDp = 16;
        int marginValue = AdUtils.dpToPx(marginDp, activity);
        int navigationBarHeight = AdUtils.getNavigationBarHeight(activity);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            navigationBarHeight = 0;
        }
        // Same sizing as the pen options sheet: screen width less 32 dp.
        int dialogWidth = AdUtils.getScreenSize(activity).x - AdUtils.dpToPx(32, activity);
        // getLayoutParams returns the same object as marginLayoutParams, so the width set here and
        // the margins below end up in one set of params.
        ViewGroup.LayoutParams layoutParams = dialogBackground.getLayoutParams();
        layoutParams.width = dialogWidth;
        dialogBackground.setLayoutParams(layoutParams);
        marginLayoutParams.setMargins(0, AdUtils.getStatusBarHeight(activity) + marginValue, 0, navigationBarHeight + marginValue);
        dialogBackground.requestLayout();
        dialog.setCancelable(true);
        final Window window = dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.getAttributes().gravity = Gravity.BOTTOM;
        dialog.show();
        dialog.setOnDismissListener(NoOpDismissListener.INSTANCE);
    }

    public PenOptionListener(PenSettings settings) {
        this.settings = settings;
    }
}
