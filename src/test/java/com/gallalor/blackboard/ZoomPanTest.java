/*
 * Drives MainActivity under Robolectric with synthetic two-finger pinches sent straight to the
 * sheet view, and checks its zoom and translation. The first pinch must end at zoom 3 and raise
 * translation.x. A fresh activity from TestApp.launch must then show the same zoom and camera.
 * After PrefsDialogHolder.writeSetting(1, true), the identical pinch must reach zoom 7.
 * TestApp.idle runs after setup and after each pinch so that queued work settles before the
 * asserts.
 */
package com.gallalor.blackboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gallalor.blackboard.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.sheet.PrefsDialogHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZoomPanTest {
    @Test
    public void pinchZoomsWithinTheRangeOfSetting1AndTheCameraSurvivesARestart() throws Exception {
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = run.get();
        TestApp.idle();
        float x = activity.sheet.translation.x;
        pinch(activity.sheet);
        assertEquals(3f, activity.sheet.zoom, 0f);
        assertTrue(activity.sheet.translation.x > x);
        PointF camera = new PointF(activity.sheet.translation.x, activity.sheet.translation.y);
        // Stopping the first activity before launching another means the later asserts check
        // values carried to a new instance, not the same object.
        run.pause().stop();

        MainActivity again = TestApp.launch();
        assertEquals(3f, again.sheet.zoom, 0f);
        // PointF.equals compares both coordinates exactly, so any drift in the restored camera
        // fails the test.
        assertEquals(camera, again.sheet.translation);

        PrefsDialogHolder.writeSetting(1, true, again);
        MainActivity wide = TestApp.launch();
        pinch(wide.sheet);
        assertEquals(7f, wide.sheet.zoom, 0f);
    }

    /** Two fingers 100 px apart; the second moves away until they are 1000 px apart. */
    private static void pinch(View sheet) throws InterruptedException {
        touch(sheet, MotionEvent.ACTION_DOWN, 300);
        // Shifting index 1 into the action marks the second pointer as the one going down.
        touch(sheet, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 300, 400);
        Thread.sleep(120);
        // The moves go 410, 500 … 1220, since 1310 passes the bound, so the full 1000 px spread
        // appears only in the pointer-up event.
        for (int x = 410; x <= 1300; x += 90) touch(sheet, MotionEvent.ACTION_MOVE, 300, x);
        touch(sheet, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 300, 1300);
        touch(sheet, MotionEvent.ACTION_UP, 300);
        TestApp.idle();
    }

    /**
     * Builds one pointer per x value, with ids 0 to n-1 and every pointer at y 400, and dispatches
     * it synchronously.
     */
    private static void touch(View view, int action, float... xs) {
        int n = xs.length;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            (ids[i] = new MotionEvent.PointerProperties()).id = i;
            (at[i] = new MotionEvent.PointerCoords()).x = xs[i];
            at[i].y = 400;
        }
        long now = SystemClock.uptimeMillis();
        // Down time equals event time, and meta state, button state, device, edge flags, source
        // and flags are all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
