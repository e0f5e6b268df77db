/*
 * Builds only the splash activity and checks that it finishes and starts MainActivity. It then
 * brings MainActivity fully up with that same intent, checks that the sheet and menus are laid out
 * and visible, and draws the decor view into an ARGB bitmap.
 */
package com.gallalor.blackboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.gallalor.blackboard.activity.AASplashScreen;
import com.gallalor.blackboard.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Job 1, and the README's start: the splash screen starts MainActivity and finishes; the main
 * window is laid out and written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void splashStartsMainActivityWhichShowsTheSheet() throws Exception {
        AASplashScreen splash = Robolectric.buildActivity(AASplashScreen.class).create().get();
        // create() alone is enough for the splash to start the next activity and finish.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // setup() runs create through resume and makes the window visible, so the views can be
        // measured.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling runs posted layout and view work before any size is read.
        shadowOf(Looper.getMainLooper()).idle();
        View window = main.getWindow().getDecorView();
        // A positive width shows that layout ran, and isShown needs the view and all of its
        // ancestors to be visible.
        assertTrue(main.sheet.getWidth() > 0 && main.brushButton.isShown() && main.saveMenu.isShown());

        // The bitmap takes the laid-out window size, and a zero width or height would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // try-with-resources closes the stream even if compress fails. The relative path resolves
        // against the working directory, whose target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
