/*
 * Checks preview mode, turned on here by writing setting 2 before launch. In this mode the brush
 * menu is hidden and a one-finger drag moves the sheet's translation without drawing. Pressing
 * back shows a dialog whose right button clears setting 2, shows the brush menu again and makes
 * the same drag draw one element.
 */
package com.gallalor.blackboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import com.gallalor.blackboard.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.sheet.PrefsDialogHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewModeTest {
    @Test
    public void previewPansWithOneFingerAndBackOffersToLeaveIt() throws Exception {
        // Written before launch because the mode has to be in force when the activity starts.
        PrefsDialogHolder.writeSetting(2, true, RuntimeEnvironment.getApplication());
        MainActivity activity = TestApp.launch();
        assertEquals(View.GONE, activity.brushMenu.getVisibility());
        float x = activity.sheet.translation.x;
        TestApp.drag(activity.sheet, 100, 100, 110, 105, 130, 115, 160, 130, 200, 150);
        assertEquals(0, activity.sheet.elements.size());
        // The drag must shift the sheet's x translation by more than 1 px while adding no element.
        assertNotEquals(x, activity.sheet.translation.x, 1f);

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rightButton).performClick();
        assertFalse(PrefsDialogHolder.readSetting(2, activity));
        assertEquals(View.VISIBLE, activity.brushMenu.getVisibility());
        TestApp.drag(activity.sheet, 100, 100, 110, 105, 130, 115, 160, 130, 200, 150);
        assertEquals(1, activity.sheet.elements.size());
    }
}
