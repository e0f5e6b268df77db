/*
 * Hosts the drawing sheet and its toolbars. onCreate restores saved board elements and the
 * undo/redo position from shared preferences, configures one Paint from the stored pen settings,
 * wires the button, menu and list listeners, and imports an image if the launching intent carries
 * one. The public fields are the state shared with the handler objects, each of which is
 * constructed with this activity. Camera position and zoom are saved in onStop and restored in
 * onResume, and updateUndoRedoState persists the undo/redo index each time it refreshes the
 * buttons. Exports run on a background thread and report back through a SaveCallback that posts
 * its result tasks to the UI thread.
 */
package com.gallalor.blackboard.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.AdUtils;
import app.sheet.SheetExporter;
import app.sheet.StorageConfig;
import app.sheet.UndoRedoController;
import app.sheet.ExportTask;
import app.sheet.FileTypeItem;
import app.sheet.ColorPaletteItem;
import app.sheet.BlendModeXfermode;
import app.sheet.ReviewPollRunnable;
import app.sheet.ReviewPrompt;
import app.sheet.PrefsDialogHolder;
import app.sheet.BoardElement;
import app.sheet.model.Config;
import app.sheet.model.TimedPoint;
import app.sheet.model.DrawingState;
import app.sheet.model.SaveConfigTask;
import app.sheet.model.LoadingDialog;
import app.sheet.model.DelayedCallback;
import app.sheet.style.DarkThemeStyle;
import app.blackboard.handlers.SaveErrorTask;
import app.blackboard.handlers.SaveSuccessTask;
import app.blackboard.handlers.UndoClick;
import app.blackboard.handlers.SaveToggleClick;
import app.blackboard.handlers.RedoClick;
import app.blackboard.handlers.ImageLoadListener;
import app.blackboard.handlers.PreviewResetListener;
import app.blackboard.handlers.PenColorListener;
import app.blackboard.handlers.ImageFormatListener;
import app.blackboard.handlers.DialogShowTask;
import app.blackboard.handlers.MenuActionListener;
import app.blackboard.handlers.AdsInitTask;
import app.blackboard.handlers.MoreMenuToggleListener;
import app.blackboard.handlers.BrushMenuToggleListener;
import app.blackboard.handlers.SheetChangeListener;
import app.core.image.ImageLoader;
import app.core.image.ImageDecodeTask;
import app.pen.PenColorAdapter;
import app.dialog.DialogBuilder;
import c.b.b.storage.DescendingNumericStringComparator;
import c.b.b.storage.PenSettings;

import com.gallalor.adview.FloatingAdView;
import com.gallalor.blackboard.R;
import com.gallalor.blackboard.view.SheetOfPaper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

public class MainActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    /**
     * onActivityResult compares against this request code; results with any other code are passed
     * to super and otherwise ignored.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * onCreate replaces its elements list directly, and updateUndoRedoState reads its
     * undoRedoState and element counts.
     */
    public SheetOfPaper sheet;

    public ImageView undoButton, redoButton, brushButton, saveButton, moreButton;
    public LinearLayout saveMenu, brushMenu, moreMenu;
    public UndoRedoController toolController;
    public FloatingAdView adView;
    public c.c.b.b.a.y.a_2 interstitialAd;

    /**
     * Backing lists for the file-type and more-options RecyclerViews, filled once in onCreate
     * before their adapters are created.
     */
    public final ArrayList<PenColorAdapter.PenItem> fileTypeItems = new ArrayList<>(), moreOptionItems = new ArrayList<>();
    /**
     * The one Paint instance configured in onCreate and handed both to the sheet and to the
     * pen-color picker.
     */
    public final Paint paint = new Paint();

    /**
     * Holds the value of setting 2 as last read by applyModeSettings; onBackPressed uses it to
     * choose between a confirmation dialog and finishing.
     */
    public boolean previewMode = false;
    /**
     * Cleared at the start of each importImage call.
     */
    public boolean importCancelled = false;

    @Override
    public void onBackPressed() {

        // In preview mode, back opens a cancelable dialog whose left button has no listener and
        // whose right button runs PreviewResetListener; otherwise the activity closes at once.
        if (previewMode) {
            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle(getResources().getString(R.string.t36));
            builder.callbacks = new DarkThemeStyle();
            builder.setMessage(getResources().getString(R.string.t37));
            builder.setLeftButton(getResources().getString(R.string.t3), null);
            builder.setRightButton(getResources().getString(R.string.t2), new PreviewResetListener(this));
            builder.cancelable = true;
            builder.show();
        } else finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Lets the layout draw under the system bars; the two spacer views are then sized to the
        // status and navigation bar heights so content does not sit beneath them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        AdUtils.setViewHeight(findViewById(R.id.status_bar), AdUtils.getStatusBarHeight(this));
        AdUtils.setViewHeight(findViewById(R.id.navigation_bar), AdUtils.getNavigationBarHeight(this));

        this.sheet = findViewById(R.id.sheet);
        this.undoButton = findViewById(R.id.undo);
        this.redoButton = findViewById(R.id.redo);
        this.brushButton = findViewById(R.id.brush);
        this.saveButton = findViewById(R.id.save);
        this.moreButton = findViewById(R.id.more);
        this.adView = findViewById(R.id.adView);

        this.brushMenu = findViewById(R.id.brush_menu);
        this.saveMenu = findViewById(R.id.save_menu);
        this.moreMenu = findViewById(R.id.more_menu);

        RecyclerView colorPicker = findViewById(R.id.colors);
        RecyclerView fileTypes = findViewById(R.id.fileTypes);
        RecyclerView moreOptions = findViewById(R.id.moreOptions);

        // Each toggle button gets a drawable resource id as its tag before its click listener is
        // attached below.
        this.brushButton.setTag(R.drawable.ic_brush_white);
        this.saveButton.setTag(R.drawable.ic_save_24px);
        this.moreButton.setTag(R.drawable.ic_more_grey);

        // Stays false unless every review check further down succeeds; an exception in those
        // checks also leaves it false.
        boolean showReview = false;

        //Restore sheet state
        SharedPreferences sheetPreferences = getSharedPreferences("SHEET", Context.MODE_PRIVATE);
        // Each preference key holds one serialized BoardElement, and the list is rebuilt in the
        // order DescendingNumericStringComparator gives the keys.
        ArrayList<BoardElement> elements;
        try {
            elements = new ArrayList<>();
            ArrayList<String> keys = new ArrayList<>(sheetPreferences.getAll().keySet());
            Collections.sort(keys, DescendingNumericStringComparator.INSTANCE);
            for (String key : keys) {
                // An entry that fails to parse, including with OutOfMemoryError, is skipped so one
                // bad entry does not drop the rest of the board.
                try {
                    elements.add(BoardElement.fromJson(sheetPreferences.getString(key, null)));
                } catch (Exception | OutOfMemoryError ignored) {
                }
            }
        } catch (Exception exception) {
            // If reading or sorting the keys fails, the board starts empty rather than partly
            // filled.
            AdUtils.logExceptionEvent(this, exception);
            elements = new ArrayList<>();
        }
        // Must be assigned before updateUndoRedoState, which compares undoRedoState with the
        // element count.
        sheet.elements = elements;
        sheet.invalidate();
        // Restores the index that updateUndoRedoState persisted; on a first run it defaults to 0.
        this.sheet.setUndoRedoState(getSharedPreferences("UNDO_REDO_STATE", Context.MODE_PRIVATE).getInt("undo_redo_state", 0));

        applyModeSettings();
        updateUndoRedoState();

        this.toolController = new UndoRedoController(this);

        this.sheet.setOnNewElementCreatedListener(new SheetChangeListener(this));
        this.undoButton.setOnClickListener(new RedoClick(this));
        this.redoButton.setOnClickListener(new UndoClick(this));
        this.brushButton.setOnClickListener(new BrushMenuToggleListener(this));
        this.moreButton.setOnClickListener(new MoreMenuToggleListener(this));
        this.saveButton.setOnClickListener(new SaveToggleClick(this));

        PenSettings penSettings = new PenSettings(this);

        // Round joins and caps plus a corner path effect of radius 10 smooth the stroke; width and
        // alpha come from the stored pen settings.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setDither(true);
        paint.setPathEffect(new CornerPathEffect(10f));
        paint.setStrokeWidth(penSettings.getPenSize());
        paint.setAlpha(penSettings.getPenAlpha());

        // A stored pen color of -1 takes a separate branch: the xfermode is built from -1, no
        // color is set and finger-touch drawing is turned on; any other color uses the stored pen
        // mode and sets that color.
        if (penSettings.getPenColor() == -1) {
            paint.setXfermode(new BlendModeXfermode(-1));
            sheet.setDrawFingerTouch(true);
        } else {
            paint.setXfermode(new BlendModeXfermode(penSettings.getPenMode()));
            paint.setColor(penSettings.getPenColor());
            sheet.setDrawFingerTouch(false);
        }

        sheet.setPaint(paint);
        sheet.setOptimization(true);

        // The instance is not stored; its constructor receives the picker list, the shared paint
        // and the color listener it works with.
        new app.pen.PenSettings(colorPicker, paint, this, new PenColorListener(this, penSettings));

        // Both menu lists scroll horizontally, and setHasFixedSize tells RecyclerView that item
        // changes do not change its own size.
        fileTypes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fileTypes.setHasFixedSize(true);

        // Each format item gets its own ImageFormatListener bound to this activity.
        fileTypeItems.add(new FileTypeItem(".png", new ImageFormatListener(this)));
        fileTypeItems.add(new FileTypeItem(".jpg", new ImageFormatListener(this)));
        fileTypeItems.add(new FileTypeItem(".svg", new ImageFormatListener(this)));

        fileTypes.setAdapter(new PenColorAdapter(fileTypeItems, this));

        // The settings, add-photo and delete items carry the integers 1, 2 and 3 and each gets its
        // own MenuActionListener.
        moreOptionItems.add(new ColorPaletteItem(R.drawable.ic_settings_24px, 1, new MenuActionListener(this)));
        moreOptionItems.add(new ColorPaletteItem(R.drawable.ic_add_photo_alternate_24px, 2, new MenuActionListener(this)));
        moreOptionItems.add(new ColorPaletteItem(R.drawable.ic_delete_24px, 3, new MenuActionListener(this)));

        moreOptions.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        moreOptions.setHasFixedSize(true);
        moreOptions.setAdapter(new PenColorAdapter(moreOptionItems, this));

        // The intent data is checked first, and EXTRA_STREAM is used only when the data is null.
        Uri uri = getIntent().getData();
        if(uri == null) uri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        if(uri != null)importImage(uri);
        else {

        AdUtils.logObject("null uri");

            // With nothing to import, the File_Util_Caches directory under internal storage is
            // deleted recursively.
            AdUtils.deleteRecursively(new File(getFilesDir(), "File_Util_Caches"));
        }

        findViewById(R.id.adView).setVisibility(View.VISIBLE);

        this.adView.setVisibility(View.VISIBLE);

        // Ad setup and config saving run on plain background threads so onCreate does not wait for
        // them.
        new Thread(new AdsInitTask(this)).start();
        new Thread(new SaveConfigTask(this, StorageConfig.drawConfig)).start();

        // On every creation, the current time in milliseconds is written as a string under key "o"
        // in GREAT_REVIEWS.
        getSharedPreferences("GREAT_REVIEWS", MODE_PRIVATE).edit().putString("o", String.valueOf(System.currentTimeMillis())).apply();

        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);

        // Ask for a review only when every condition below holds
        try {
            DrawingState state = AdUtils.loadReviewState(this);
            Config config = AdUtils.loadConfig(this);

            TimedPoint lastReview = state.lastReview;
            // True when there is no last review, or when its count is 2 and it is older than a day.
            boolean lastReviewAllows = lastReview == null || (lastReview.count == 2 && System.currentTimeMillis() - state.lastReview.timestamp > DateUtils.DAY_IN_MILLIS);
            // reviewTimes needs at least config.version entries; with version 3, three entries
            // pass and two fail.
            boolean featuresUsed = state.reviewTimes.size() >= config.version;
            // When reviewHistory is not empty, the computed value must exceed (1 - 0.2) * 77 =
            // 61.6.
            boolean historyAllows = state.reviewHistory.size() == 0 || (float) state.reviewEvents.size() / state.reviewEvents.size() + state.reviewHistory.size() > (1f - 0.2) * 77.0;

            // All three checks must hold together.
            showReview = lastReviewAllows && featuresUsed && historyAllows;

        } catch (Exception ignored) {
        }

        if (showReview) {
            ReviewPrompt prompt = new ReviewPrompt(this);

            // Review polling runs on its own thread and is given the prompt and the current time
            // as its start point.
            new Thread(new ReviewPollRunnable(prompt, System.currentTimeMillis())).start();
        }

    }

    @Override
    public void onResume() {

        //Restore view position
        SharedPreferences cameraState = getSharedPreferences("CAMERA_STATE", Context.MODE_PRIVATE);
        // Without saved values, the camera is centered on the real screen size at zoom 1; a
        // 1080x2400 display gives (540, 1200).
        float x = cameraState.getFloat("x", AdUtils.getRealWidth(this) / 2f);
        float y = cameraState.getFloat("y", AdUtils.getRealHeight(this) / 2f);
        float zoom = cameraState.getFloat("zoom", 1f);

        sheet.setZoom(zoom);
        sheet.setTranslation(new PointF(x, y));

        super.onResume();
    }

    @Override
    public void onStop() {

        // Any failure while saving the camera is logged and does not keep the activity from
        // stopping.
        try {
            PointF translation = sheet.getTranslation();
            float zoom = sheet.getZoom();

            getSharedPreferences("CAMERA_STATE", Context.MODE_PRIVATE).edit()
                    .putFloat("x", translation.x).putFloat("y", translation.y).putFloat("zoom", zoom)
                    .apply();
        } catch (Exception exception) {
            AdUtils.logExceptionEvent(this, exception);
        }

        super.onStop();
    }

    public final void importImage(Uri uri) {

        // A null uri is ignored, which also covers a picker result that has no data.
        if (uri == null) return;

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.progressBar.setIndeterminate(true);
        loadingDialog.text.setText(getResources().getString(R.string.t38));

        this.importCancelled = false;

        // The loading dialog is shown only after 300 ms, through a daemon Timer, rather than at
        // once.
        new Timer(true).schedule(new DelayedCallback(this, new DialogShowTask(this, loadingDialog)), 300);

        ImageLoader loader = new ImageLoader(this);
        loader.uri = uri;
        loader.callback = new ImageLoadListener(this, loadingDialog);
        // The stream is opened on this thread and decoded on a new one; open failures reach the
        // same callback, with -2 for OutOfMemoryError and -1 for any other exception, such as a
        // uri that cannot be opened.
        try {
            try {
                InputStream stream = getContentResolver().openInputStream(loader.uri);
                new Thread(new ImageDecodeTask(loader, stream)).start();
            } catch (OutOfMemoryError error) {
                ImageLoader.Callback callback = loader.callback;
                if (callback != null) callback.onLoaded(null, -2);
            }
        } catch (Exception exception) {
            ImageLoader.Callback callback = loader.callback;
            if (callback != null) callback.onLoaded(null, -1);
            exception.printStackTrace();
        }
    }

    public void updateUndoRedoState() {
        // Undo is active while undoRedoState is below the element count and redo while it is above
        // 0; with 5 elements and state 2 both are fully opaque, while state 5 dims undo to 0.5.
        if (sheet.undoRedoState < sheet.elements.size())
            undoButton.setAlpha(1f);
        else
            undoButton.setAlpha(0.5f);

        if (sheet.undoRedoState <= 0)
            redoButton.setAlpha(0.5f);
        else
            redoButton.setAlpha(1f);

        // When no elements are visible, the save menu is dimmed and the save button's click
        // listener is fired from code.
        if (sheet.getVisibleElementsCount() == 0) {
            saveMenu.setAlpha(0.5f);

            saveButton.performClick();
        } else saveMenu.setAlpha(1);

        // Persisted on every refresh so the next onCreate can restore it.
        int state = sheet.getUndoRedoState();
        getSharedPreferences("UNDO_REDO_STATE", Context.MODE_PRIVATE).edit().putInt("undo_redo_state", state).apply();
    }

    public final void exportSheet(SheetExporter.ImageFormat format) {

        // The dialog is shown at once; a BadTokenException, thrown when the window cannot be
        // attached, is logged and the export goes on without a visible dialog.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.text.setText(getString(R.string.t23));

        try {
            loadingDialog.dialog.show();
        } catch (WindowManager.BadTokenException exception) {
            AdUtils.logObject(exception.toString());
        }

        SheetExporter exporter = new SheetExporter(sheet, this);

        exporter.savedPath = StorageConfig.storageDir;
        exporter.format = format;
        // When setting 0 is on, a margin of 20 dp is added, converted to pixels; quality is fixed
        // at 90.
        exporter.margin = PrefsDialogHolder.readSetting(0, this) ? AdUtils.dpToPx(20, this) : 0f;
        exporter.quality = 90;

        // The callbacks can run off the UI thread, so each posts its task with runOnUiThread; the
        // this passed to those tasks is the callback itself, which exposes the activity through
        // SaveCallback.activity.
        SheetExporter.ExportCallback callback = new SaveCallback() {

            @Override
            public void onSaved(String path, Uri uri) {

                MainActivity.this.runOnUiThread(new SaveSuccessTask(this, exporter, uri, format, loadingDialog));
            }

            @Override
            public void onError(SheetExporter.ExportResult error) {

                MainActivity.this.runOnUiThread(new SaveErrorTask(this, error, loadingDialog));
            }
        };
        exporter.callback = callback;

        // Checks run in order: missing storage path, then missing file name, then no visible
        // elements. Only a request that passes all three starts ExportTask and returns early.
        SheetExporter.ExportResult result;
        if (exporter.savedPath == null) {
            result = SheetExporter.ExportResult.WRONG_LOCATION;
        } else if (exporter.fileName == null) {
            result = SheetExporter.ExportResult.WRONG_NAME;
        } else {
            if (exporter.sheet.getVisibleElements().size() != 0) {
                new Thread(new ExportTask(exporter)).start();
                return;
            }
            result = SheetExporter.ExportResult.EMPTY_SHEET;
        }
        // Called on the calling thread, yet it still reaches SaveErrorTask through runOnUiThread.
        callback.onError(result);
    }

    /**
     * The export callback; the save tasks reach the activity through it.
     */
    public abstract class SaveCallback implements SheetExporter.ExportCallback {
        /**
         * Captures the enclosing activity so that tasks given only the callback can still reach
         * it.
         */
        public final MainActivity activity = MainActivity.this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo picked for "add photo" is imported like a shared image.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) importImage(data.getData());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    public final void applyModeSettings() {

        // Setting 2 turns on the sheet's preview mode, sets the previewMode field, and hides the
        // edit controls while it is on.
        sheet.setPreviewMode(PrefsDialogHolder.readSetting(2, this));
        setMenuVisibility(!(this.previewMode = PrefsDialogHolder.readSetting(2, this)));

        // Setting 1 widens the zoom range from 0.2x to 3x into 0.05x to 7x.
        if (PrefsDialogHolder.readSetting(1, this)) {
            sheet.setMinZoom(.05f);
            sheet.setMaxZoom(7f);
        } else {
            sheet.setMinZoom(.2f);
            sheet.setMaxZoom(3f);
        }
    }

    public final void setMenuVisibility(boolean visible) {

        // GONE is used so that hidden controls take no layout space; the brush, save and more
        // buttons keep their visibility, and only their menus and undo/redo are hidden.
        int visibility = visible ? View.VISIBLE : View.GONE;

        brushMenu.setVisibility(visibility);
        moreMenu.setVisibility(visibility);
        saveMenu.setVisibility(visibility);
        redoButton.setVisibility(visibility);
        undoButton.setVisibility(visibility);
    }
}
