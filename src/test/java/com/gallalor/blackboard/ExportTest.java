/*
 * Robolectric tests of saving a drawn sheet. PNG, JPEG and SVG exports go through the file-type
 * rows, FileSaverActivity and a faked document picker, and the tests check the written bytes.
 * Other tests cover the post-save preview and share, the error toasts, the export margin,
 * FileSaver's result codes and its recreation, and the cache copy's refusals. drawnSheet prepares
 * a sheet with one stroke and an open save menu, and export then taps a row and answers the
 * picker.
 */
package com.gallalor.blackboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.gallalor.blackboard.activity.MainActivity;
import com.gallalor.filesaver.FileSaver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import app.common.AdUtils;
import app.sheet.SheetExporter;
import app.sheet.StorageConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {
    /**
     * The file written by the latest export, which the share test compares by name.
     */
    private File saved;

    /** FileProvider keeps its roots in a static map, and each test gets a new files folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so the test reaches it through reflection.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static MainActivity drawnSheet() throws InterruptedException {
        MainActivity activity = TestApp.launch();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 256L << 20 is 256 MiB, so any code that reads getMemoryInfo sees that much free.
        memory.availMem = 256L << 20;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        TestApp.drag(activity.sheet, 100, 100, 110, 105, 130, 115, 160, 130, 200, 150);
        // The save button opens the menu with the file-type list, and idling lets its rows lay out
        // so they can be found by position.
        activity.saveButton.performClick();
        TestApp.idle();
        return activity;
    }

    /** Taps a file type row and answers the document picker; returns the bytes it got. */
    private byte[] export(MainActivity activity, int row, int resultCode) throws Exception {
        // Clearing first makes the wait below see only the intent that this tap starts, not one
        // left by an earlier export.
        shadowOf(activity).clearNextStartedActivities();
        RecyclerView types = activity.findViewById(R.id.fileTypes);
        types.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.text).performClick();
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The saver activity runs with the exact intent that the export started.
        Activity saver = Robolectric.buildActivity(FileSaver.FileSaverActivity.class,
                shadowOf(activity).getNextStartedActivity()).create().get();
        // The saver asks for a document with CREATE_DOCUMENT, and the title it suggests ends the
        // temporary file's name.
        Intent picker = shadowOf(saver).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        saved = File.createTempFile("export", picker.getStringExtra(Intent.EXTRA_TITLE));
        // The picker's answer comes back with the given result code. RESULT_CANCELED leads to the
        // CANCELED_BY_USER toast.
        shadowOf(saver).receiveResult(picker, resultCode, new Intent().setData(Uri.fromFile(saved)));
        TestApp.idle();
        return Files.readAllBytes(saved.toPath());
    }

    private static Dialog postSaveSheet() throws InterruptedException {
        // The test waits until the newest dialog is the one with a preview view, and earlier
        // dialogs do not count.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.preview) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void pngAndJpgAreWrittenAndPreviewed() throws Exception {
        MainActivity activity = drawnSheet();
        byte[] png = export(activity, 0, Activity.RESULT_OK);
        // 0x89 'P' 'N' 'G' is the start of the PNG signature.
        assertTrue(png[0] == (byte) 0x89 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
        ImageView preview = postSaveSheet().findViewById(R.id.preview);
        assertNotNull(((BitmapDrawable) preview.getDrawable()).getBitmap());

        // The same activity exports again, this time through row 1, which gives JPEG.
        byte[] jpg = export(activity, 1, Activity.RESULT_OK);
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertTrue(jpg[0] == (byte) 0xFF && jpg[1] == (byte) 0xD8);
    }

    @Test
    public void svgHoldsThePath() throws Exception {
        String svg = new String(export(drawnSheet(), 2, Activity.RESULT_OK), "UTF-8");
        // The SVG has an svg element and a path whose data starts with a move.
        assertTrue(svg, svg.contains("<svg ") && svg.contains("<path d=\"M"));
    }

    @Test
    public void shareSendsTheSavedFileAndClosesTheSheet() throws Exception {
        MainActivity activity = drawnSheet();
        export(activity, 0, Activity.RESULT_OK);
        Dialog sheet = postSaveSheet();
        sheet.findViewById(R.id.share).performClick();
        // Share starts a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.example.blackboard.provider", stream.getAuthority());
        // The shared content uri comes from the app's provider, and its last segment is the saved
        // file's name.
        assertEquals(saved.getName(), stream.getLastPathSegment());
        // The post-save sheet is closed once the share has started.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void errorsShowAToast() throws Exception {
        // The toast is read right after the call, so an empty sheet fails with EMPTY_SHEET at
        // once.
        TestApp.launch().exportSheet(SheetExporter.ImageFormat.PNG);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Saving failed (ERROR: EMPTY_SHEET)"));

        export(drawnSheet(), 0, Activity.RESULT_CANCELED);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Saving failed (ERROR: CANCELED_BY_USER)"));

        // Without a storage folder the export fails with WRONG_LOCATION. The finally block puts
        // the static folder back so that later tests are unaffected.
        String dir = StorageConfig.storageDir;
        StorageConfig.storageDir = null;
        try {
            drawnSheet().exportSheet(SheetExporter.ImageFormat.PNG);
        } finally {
            StorageConfig.storageDir = dir;
        }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("WRONG_LOCATION"));
    }

    @Test
    public void marginAddsToEachSide() throws Exception {
        MainActivity activity = drawnSheet();
        SheetExporter exporter = new SheetExporter(activity.sheet, activity);
        // The same sheet is rendered twice, the second time with margin 8. Each side gains 8, so a
        // 200px-wide render becomes 216px wide, and the height grows by 16 the same way.
        Bitmap plain = exporter.renderBitmap(2f);
        exporter.margin = 8;
        Bitmap framed = exporter.renderBitmap(2f);
        assertEquals(plain.getWidth() + 16, framed.getWidth());
        assertEquals(plain.getHeight() + 16, framed.getHeight());
    }

    /**
     * Runs FileSaverActivity alone with the static pendingData and callback, answers its picker,
     * and returns the code the callback received. code starts at 1, so a callback that never runs
     * shows up as 1.
     */
    private static int saverResult(byte[] data, int resultCode, Intent result) {
        int[] code = {1};
        FileSaver.pendingData = data;
        FileSaver.callback = (uri, error) -> code[0] = error;
        Activity saver = Robolectric.buildActivity(FileSaver.FileSaverActivity.class).create().get();
        shadowOf(saver).receiveResult(shadowOf(saver).getNextStartedActivityForResult().intent, resultCode, result);
        return code[0];
    }

    @Test
    public void fileSaverReportsItsResultCodes() throws Exception {
        File file = File.createTempFile("saver", ".bin");
        Intent picked = new Intent().setData(Uri.fromFile(file));
        // 0 means success, and all three bytes reach the file.
        assertEquals(0, saverResult(new byte[]{1, 2, 3}, Activity.RESULT_OK, picked));
        assertEquals(3, file.length());
        // -1 is returned both for a cancelled picker and for an OK result without an intent.
        assertEquals(-1, saverResult(new byte[]{1}, Activity.RESULT_CANCELED, picked));
        assertEquals(-1, saverResult(new byte[]{1}, Activity.RESULT_OK, null));
        // -2 is returned when there are no bytes to write.
        assertEquals(-2, saverResult(null, Activity.RESULT_OK, picked));

        // Recreated while the picker is open, as on rotation, it opens no second picker.
        ActivityController<FileSaver.FileSaverActivity> saver = Robolectric.buildActivity(FileSaver.FileSaverActivity.class).setup();
        assertNotNull(shadowOf(saver.get()).getNextStartedActivityForResult());
        // After recreate, no new picker request is recorded.
        assertEquals(null, shadowOf(saver.recreate().get()).getNextStartedActivityForResult());
    }

    @Test
    public void cacheCopyRefusesANameOutsideItsFolderAndAFailedCopy() {
        // new File keeps "/tmp/x/.." as given, so the uri's last segment is "..", which the copy
        // refuses as a file name.
        Uri outside = Uri.fromFile(new File("/tmp/x/.."));
        MainActivity activity = TestApp.launch();
        Exception refused = assertThrows(IllegalArgumentException.class,
                () -> AdUtils.copyUriToCache(outside, "com.example.blackboard.provider", activity));
        assertEquals("Invalid file name: ..", refused.getMessage());
        // A file uri for a missing file makes the copy return null instead of throwing.
        Uri gone = Uri.fromFile(new File(activity.getCacheDir(), "gone.png"));
        assertEquals(null, AdUtils.copyUriToCache(gone, "com.example.blackboard.provider", activity));
    }
}
