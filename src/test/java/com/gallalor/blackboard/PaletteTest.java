/*
 * Checks the brush menu's colour list and pen settings. As these tests use it, row 0 opens the pen
 * settings dialog, rows 1 to 8 hold the first-run colours with the eraser first, and row 9 opens a
 * colour picker, ten rows in all. Picking a row sets MainActivity's paint and writes pen_color to
 * PEN_SETTINGS, while added and removed colours are kept in COLORS. palette opens the menu, circle
 * binds a row before use, and touch sends one raw motion event.
 */
package com.gallalor.blackboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.sheet.BlendModeXfermode;
import c.b.b.storage.ColorPalette;

import com.gallalor.blackboard.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {
    private static RecyclerView palette(MainActivity activity) {
        activity.brushButton.performClick();
        // Gives the brush menu 600 ms of looper time so the colour list is laid out before any row
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity.findViewById(R.id.colors);
    }

    private static View circle(RecyclerView list, int row) {
        // RecyclerView binds holders only for rows on screen, so scrolling first keeps
        // findViewHolderForAdapterPosition from returning null for lower rows.
        list.scrollToPosition(row);
        TestApp.idle();
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.circle);
    }

    private static Dialog shownDialog() {
        TestApp.idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal, so each event stands alone; a gesture is built by
        // calling this once per action.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static SharedPreferences prefs(MainActivity activity, String name) {
        return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void pickingEraserOrColourSetsPaintAndIsSaved() {
        MainActivity activity = TestApp.launch();
        RecyclerView colors = palette(activity);
        circle(colors, 1).performClick();
        // Row 1 is the eraser: the xfermode id becomes -1 and -1 is saved as the pen colour.
        assertEquals(-1, ((BlendModeXfermode) activity.paint.getXfermode()).getId());
        assertEquals(-1, prefs(activity, "PEN_SETTINGS").getInt("pen_color", 0));

        circle(colors, 2).performClick();
        assertEquals(0xFFFF9800, activity.paint.getColor());
        // Choosing a plain colour sets the xfermode id back to 0, undoing the eraser picked in the
        // step before.
        assertEquals(0, ((BlendModeXfermode) activity.paint.getXfermode()).getId());
        assertEquals(0xFFFF9800, prefs(activity, "PEN_SETTINGS").getInt("pen_color", 0));
    }

    @Test
    public void longPressRemovesColoursWhileMoreThanFiveRows() {
        MainActivity activity = TestApp.launch();
        RecyclerView colors = palette(activity);
        // Long-presses rows 8 down to 3, six presses in all. The first five remove a colour each,
        // taking the rows from 10 to 5; the sixth, on row 3, is refused because only five rows
        // remain, and a toast says so. Going from the bottom keeps each lower row number pointing
        // at a row not yet removed.
        for (int row = 8; row >= 3; row--) circle(colors, row).performLongClick();
        assertEquals(5, colors.getAdapter().getItemCount());
        // Two stored entries remain in COLORS, and #FEFEFE is one of them.
        assertEquals(2, prefs(activity, "COLORS").getAll().size());
        assertTrue(prefs(activity, "COLORS").contains("#FEFEFE"));
        assertEquals(activity.getString(R.string.t22), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedColourJoinsPaletteAndBecomesThePen() {
        MainActivity activity = TestApp.launch();
        RecyclerView colors = palette(activity);
        circle(colors, 9).performClick();
        Dialog dialog = shownDialog();
        View picker = dialog.findViewById(R.id.colorPicker);
        // A touch at the picker's top-left corner must give pure red, which Done then adds to
        // COLORS and sets as the pen colour.
        touch(picker, MotionEvent.ACTION_DOWN, 0, 0);
        dialog.findViewById(R.id.done).performClick();
        assertTrue(prefs(activity, "COLORS").contains("#FF0000"));
        assertEquals(Color.RED, activity.paint.getColor());
        assertEquals(Color.RED, prefs(activity, "PEN_SETTINGS").getInt("pen_color", 0));
        // The ten first-run rows plus the new colour.
        assertEquals(11, colors.getAdapter().getItemCount());
    }

    @Test
    public void penSettingsAreSavedAndAppliedOnClose() {
        MainActivity activity = TestApp.launch();
        circle(palette(activity), 0).performClick();
        Dialog dialog = shownDialog();
        for (int id : new int[]{R.id.sizeSeekBar, R.id.alphaSeekBar}) {
            View bar = dialog.findViewById(id);
            // Each seek bar is pressed at its centre, dragged to x = -50 and released there, which
            // pins its progress at 0.
            touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
            touch(bar, MotionEvent.ACTION_MOVE, -50, bar.getHeight() / 2f);
            touch(bar, MotionEvent.ACTION_UP, -50, bar.getHeight() / 2f);
        }
        dialog.findViewById(R.id.done).performClick();
        TestApp.idle();
        SharedPreferences pen = prefs(activity, "PEN_SETTINGS");
        // Both bars save 0, yet the paint gets width 1 and alpha 20, so a zero setting maps to
        // those floors when it is applied.
        assertEquals(0, pen.getInt("pen_size", -1));
        assertEquals(0, pen.getInt("pen_alpha", -1));
        assertEquals(1f, activity.paint.getStrokeWidth(), 0f);
        assertEquals(20, activity.paint.getAlpha());
    }

    @Test
    public void firstRunColoursAreSevenDefaultsDescendingAfterEraser() {
        // A fresh ColorPalette returns the eraser value -1 and seven colours, each smaller as a
        // signed int than the one before it.
        assertEquals(Arrays.asList(-1, 0xFFFF9800, 0xFFFEFEFE, 0xFFE53935, 0xFF9C27B0, 0xFF795548, 0xFF4CA750, 0xFF2196F3),
                new ColorPalette(RuntimeEnvironment.getApplication()).getColors());
    }
}
