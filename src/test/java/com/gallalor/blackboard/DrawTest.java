/*
 * Checks that one drag becomes one sheet element, that it is written to the SHEET preferences, and
 * that a second launch reads it back as a stroke.
 */
package com.gallalor.blackboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallalor.blackboard.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest {
    @Test
    public void strokeIsKeptInSheetAndComesBackOnNextLaunch() throws Exception {
        MainActivity activity = TestApp.launch();
        // Five points in a single drag make one stroke, and so one element.
        TestApp.drag(activity.sheet, 100, 100, 110, 105, 130, 115, 160, 130, 200, 150);
        assertEquals(1, activity.sheet.elements.size());
        SharedPreferences sheet = activity.getSharedPreferences("SHEET", Context.MODE_PRIVATE);
        // The write happens in the background, so the test polls for the single stored entry
        // before relaunching.
        TestApp.waitFor(() -> sheet.getAll().size() == 1);

        MainActivity again = TestApp.launch();
        assertEquals(1, again.sheet.elements.size());
        // The reloaded element has a path, so it came back as a stroke.
        assertNotNull(again.sheet.elements.get(0).path);
    }
}
