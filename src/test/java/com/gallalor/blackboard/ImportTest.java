/*
 * Checks how a photo gets onto the sheet. pickPhoto opens the more menu's second option and checks
 * that it asks the system for any image with MainActivity's request code. It then answers with a
 * temporary 40 by 30 PNG, and shownPopup runs the looper until the picked-image popup is visible.
 * The first test needs cancel to add nothing, a drag on the image to move the popup, and OK to add
 * one BITMAP element that then lands in the SHEET preferences. The second test needs a shared or
 * viewed image to open the same popup at launch.
 */
package com.gallalor.blackboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gallalor.blackboard.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.sheet.BoardElement;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImportTest {
    /**
     * Writes a blank 40 by 30 ARGB bitmap as PNG into a new temp file and returns its file URI, so
     * each call gives a separate image source.
     */
    private static Uri smallPng() throws Exception {
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static View pickPhoto(MainActivity activity) throws Exception {
        RecyclerView options = activity.findViewById(R.id.moreOptions);
        // Position 1 of the more options list is the row that must start the image picker, as the
        // three assertions below check.
        options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.circle).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        assertEquals(MainActivity.REQUEST_CODE, gallery.requestCode);
        // Delivers the picker result straight to the activity as if the user had chosen the temp
        // PNG; the result intent carries its URI as data.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(smallPng()));
        return shownPopup(activity);
    }

    private static View shownPopup(MainActivity activity) throws InterruptedException {
        View popup = activity.findViewById(R.id.picked_image_view);
        // Polls rather than idling once, so work finished on another thread and posted back still
        // gets run; fails after five seconds.
        TestApp.waitFor(() -> popup.getVisibility() == View.VISIBLE);
        return popup;
    }

    @Test
    public void addedPhotoIsPlacedOnOkAndDroppedOnCancel() throws Exception {
        MainActivity activity = TestApp.launch();
        activity.moreButton.performClick();
        // Advances the looper clock 400 ms so the more menu's delayed work has run before its
        // option rows are clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        pickPhoto(activity).findViewById(R.id.cancel).performClick();
        // Cancel must drop the picked image without adding an element.
        assertEquals(0, activity.sheet.elements.size());

        View popup = pickPhoto(activity);
        float x = popup.getX();
        // The drag starts on the image inside the popup; the popup's own x must then differ by
        // more than 1 px from where it was.
        TestApp.drag(popup.findViewById(R.id.image), 100, 100, 110, 105, 130, 110, 160, 120);
        assertNotEquals(x, popup.getX(), 1f);
        popup.findViewById(R.id.ok).performClick();
        assertEquals(1, activity.sheet.elements.size());
        assertEquals(BoardElement.ElementType.BITMAP, activity.sheet.elements.get(0).type);
        SharedPreferences sheet = activity.getSharedPreferences("SHEET", Context.MODE_PRIVATE);
        // The element may be stored after the click returns, so the test waits for one entry in
        // SHEET rather than checking at once.
        TestApp.waitFor(() -> sheet.getAll().size() == 1);
    }

    @Test
    public void sharedOrViewedImageOpensInThePopup() throws Exception {
        // A send intent carries the image in EXTRA_STREAM, a view intent as its data; each launch
        // must show the popup.
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, smallPng());
        shownPopup(Robolectric.buildActivity(MainActivity.class, send).setup().get());
        Intent view = new Intent(Intent.ACTION_VIEW, smallPng());
        shownPopup(Robolectric.buildActivity(MainActivity.class, view).setup().get());
    }
}
