/*
 * Checks the settings dialog, delete-all and the SETTINGS store. moreMenuItem opens the more menu,
 * clicks the given row and returns the latest dialog; row 0 opens settings and row 2 a delete
 * confirmation. Settings are booleans under keys "0", "1" and "2", read through PrefsDialogHolder
 * with defaults true, false and false. Switching all three is saved at once, but the zoom limits,
 * preview mode and hidden brush menu appear only after Close.
 */
package com.gallalor.blackboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.sheet.PrefsDialogHolder;

import com.gallalor.blackboard.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    private static Dialog moreMenuItem(MainActivity activity, int row) {
        activity.moreButton.performClick();
        // 600 ms of looper time lets the more menu open before its rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView options = activity.findViewById(R.id.moreOptions);
        options.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.circle).performClick();
        TestApp.idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsAreSavedAndAppliedOnClose() {
        MainActivity activity = TestApp.launch();
        Dialog dialog = moreMenuItem(activity, 0);
        RecyclerView rows = dialog.findViewById(R.id.settings);
        // Flips the first three switches, turning setting 0 off and settings 1 and 2 on from their
        // defaults.
        for (int row = 0; row < 3; row++) {
            rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.switch1).performClick();
        }
        SharedPreferences settings = activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        assertFalse(settings.getBoolean("0", true));
        assertTrue(settings.getBoolean("1", false) && settings.getBoolean("2", false));

        // Changes reach the sheet and the activity only when the dialog is closed.
        dialog.findViewById(R.id.close).performClick();
        TestApp.idle();
        assertEquals(7f, activity.sheet.maxZoom, 0f);
        assertEquals(0.05f, activity.sheet.minZoom, 0f);
        assertTrue(activity.previewMode);
        assertEquals(View.GONE, activity.brushMenu.getVisibility());
    }

    @Test
    public void deleteAllAfterConfirmationEmptiesTheSheet() throws Exception {
        MainActivity activity = TestApp.launch();
        // Two separate strokes; waitFor then makes sure both are stored in SHEET before anything
        // is undone.
        TestApp.drag(activity.sheet, 100, 100, 130, 115, 160, 130, 200, 150);
        TestApp.drag(activity.sheet, 100, 300, 130, 315, 160, 330, 200, 350);
        SharedPreferences sheet = activity.getSharedPreferences("SHEET", Context.MODE_PRIVATE);
        TestApp.waitFor(() -> sheet.getAll().size() == 2);
        activity.undoButton.performClick();
        // One undo hides the newer stroke; undoRedoState counts undone steps, so it is 1.
        assertEquals(1, activity.sheet.undoRedoState);
        // Both alphas are at most 1, so a product of 1 means both buttons are fully enabled.
        assertEquals(1f, activity.undoButton.getAlpha() * activity.redoButton.getAlpha(), 0f);

        // The right button confirms, and the delete must clear elements, stored strokes and undo
        // state, and dim both buttons to 0.5.
        moreMenuItem(activity, 2).findViewById(R.id.rightButton).performClick();
        TestApp.idle();
        assertTrue(activity.sheet.elements.isEmpty());
        assertTrue(sheet.getAll().isEmpty());
        assertEquals(0, activity.sheet.undoRedoState);
        assertEquals(0.5f, activity.undoButton.getAlpha(), 0f);
        assertEquals(0.5f, activity.redoButton.getAlpha(), 0f);
    }

    @Test
    public void settingDefaultsAndWrites() {
        Context context = RuntimeEnvironment.getApplication();
        // Defaults are setting 0 on and settings 1 and 2 off; the writes below then override them.
        assertTrue(PrefsDialogHolder.readSetting(0, context));
        assertFalse(PrefsDialogHolder.readSetting(1, context) || PrefsDialogHolder.readSetting(2, context));
        PrefsDialogHolder.writeSetting(0, false, context);
        PrefsDialogHolder.writeSetting(2, true, context);
        assertFalse(PrefsDialogHolder.readSetting(0, context));
        assertTrue(PrefsDialogHolder.readSetting(2, context));
    }
}
