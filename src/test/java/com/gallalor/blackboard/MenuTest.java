/*
 * Checks the three side menus. toggle clicks a menu button and advances the looper 500 ms.
 * checkOpensAndCloses then needs the button's tag to switch to the close icon and the menu to grow
 * wider than 44 dp; a second toggle must bring back the menu's own icon and the 44 dp width. The
 * save menu stays half transparent and shut while the sheet is empty, and becomes opaque and opens
 * once one stroke is drawn.
 */
package com.gallalor.blackboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gallalor.blackboard.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.common.AdUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
    @Test
    public void menusOpenAndCloseAndTheSaveMenuStaysShutOnAnEmptySheet() throws Exception {
        MainActivity activity = TestApp.launch();
        // Width in pixels of a shut menu: 44 dp converted for this display.
        int shut = AdUtils.dpToPx(44, activity);
        assertEquals(0.5f, activity.saveMenu.getAlpha(), 0f);
        // On an empty sheet the click leaves the save icon in place and the menu at its shut
        // width.
        toggle(activity.saveButton);
        assertEquals(R.drawable.ic_save_24px, activity.saveButton.getTag());
        assertEquals(shut, activity.saveMenu.getWidth());

        // A drag of 100 px across and 50 down draws a stroke, which is what makes the save menu
        // usable.
        TestApp.drag(activity.sheet, 100, 100, 110, 105, 130, 115, 160, 130, 200, 150);
        assertEquals(1f, activity.saveMenu.getAlpha(), 0f);
        checkOpensAndCloses(activity.saveButton, activity.saveMenu, R.drawable.ic_save_24px, shut);
        checkOpensAndCloses(activity.brushButton, activity.brushMenu, R.drawable.ic_brush_white, shut);
        checkOpensAndCloses(activity.moreButton, activity.moreMenu, R.drawable.ic_more_grey, shut);
    }

    private static void checkOpensAndCloses(ImageView button, LinearLayout menu, int icon, int shut) {
        toggle(button);
        assertEquals(R.drawable.ic_close_white, button.getTag());
        assertTrue(menu.getWidth() > shut);
        toggle(button);
        assertEquals(icon, button.getTag());
        assertEquals(shut, menu.getWidth());
    }

    private static void toggle(ImageView button) {
        button.performClick();
        // Tags and widths change only after posted work runs, so each click is followed by 500 ms
        // of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
