/*
 * Robolectric test of both ad paths. It waits until the banner and the interstitial have loaded,
 * then pauses the choreographer to catch the banner mid-slide and checks the final positions. It
 * then draws a stroke, exports it through the third file-type row and FileSaverActivity, and waits
 * for exactly one log line under the Ads tag.
 */
package com.gallalor.blackboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.gallalor.adview.FloatingAdView;
import com.gallalor.blackboard.activity.MainActivity;
import com.gallalor.filesaver.FileSaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {
    @Test
    public void bannerSlidesInAndInterstitialShowsAfterASave() throws Exception {
        MainActivity activity = TestApp.launch();
        FloatingAdView ad = activity.adView;
        // AdsInitTask loads the ads from its own thread, so the test polls until both are present.
        TestApp.waitFor(() -> ad.adBanner != null && activity.interstitialAd != null);
        // adHolder was added after toggleView, so the banner sits in the upper layer.
        assertSame(ad.adHolder, ad.adBanner.getParent());
        // With frames paused, animation progresses only as advance moves the looper clock, so the
        // banner can be caught part way.
        ShadowChoreographer.setPaused(true);
        advance(400);
        advance(150);
        float sliding = ad.adBanner.getY();
        // A y strictly between 0 and the strip's height means the slide is still under way after
        // 550 ms.
        assertTrue(sliding > 0 && sliding < ad.getHeight());
        ShadowChoreographer.setPaused(false);
        advance(1000);
        // After another second the slide has finished: the banner rests at 0, and toggleView sits
        // one strip height above the top.
        assertEquals(0f, ad.adBanner.getY(), 0f);
        assertEquals(-ad.getHeight(), ad.toggleView.getY(), 0f);

        // The sheet needs a stroke, because ExportTest shows that an empty sheet fails with
        // EMPTY_SHEET.
        TestApp.drag(activity.sheet, 100, 100, 130, 115, 200, 150);
        activity.saveButton.performClick();
        TestApp.idle();
        RecyclerView types = activity.findViewById(R.id.fileTypes);
        // Row 2 is the row that ExportTest reads back as SVG.
        types.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.text).performClick();
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        FileSaver.FileSaverActivity saver = Robolectric.buildActivity(FileSaver.FileSaverActivity.class,
                shadowOf(activity).getNextStartedActivity()).create().get();
        // FileProvider keeps the roots of an earlier test's files folder in a static map.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The saver's picker is answered directly with a temporary .svg file.
        saver.onActivityResult(42, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(File.createTempFile("sheet", ".svg"))));
        // A single Ads log line after the save marks the interstitial shown once the save has
        // finished.
        TestApp.waitFor(() -> ShadowLog.getLogsForTag("Ads").size() == 1);
    }

    private static void advance(long millis) {
        // Runs every main-looper task that falls due within the given time and moves the clock
        // forward by that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
