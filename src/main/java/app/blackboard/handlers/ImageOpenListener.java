/*
 * Handles the result from PickedImagePopup. On confirm it converts the screen position and scale
 * to sheet units, puts a new BoardElement at the front of the sheet's list, saves it on a
 * background thread, then commits and redraws. Canceled or not, it restores the menu and the
 * preview mode.
 */
package app.blackboard.handlers;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.gallalor.blackboard.activity.MainActivity;
import com.gallalor.blackboard.view.SheetOfPaper;

import java.util.Objects;

import app.common.AdUtils;
import app.sheet.BoardElement;
import app.sheet.PickedImagePopup;
import app.sheet.PrefsDialogHolder;
import app.sheet.task.SaveElementTask;

public final class ImageOpenListener implements PickedImagePopup.ImageListener {
    public final MainActivity activity;

    public ImageOpenListener(MainActivity activity) {
        this.activity = activity;

    }

    public void onImageChosen(boolean canceled, PointF position, float scaleFactor, Bitmap bitmap) {
        if (!canceled) {
            SheetOfPaper sheet = activity.sheet;
            Objects.requireNonNull(sheet);
            // Convert the screen position into sheet coordinates
            float x = sheet.toCanvasX(position.x);
            float y = sheet.toCanvasY(position.y);
            PointF point = new PointF(x, y);
            // The popup scale is in screen pixels, so dividing by zoom gives sheet units: scale 2
            // at zoom 4 becomes 0.5.
            float scale = scaleFactor / activity.sheet.getZoom();
            BoardElement element = new BoardElement(bitmap, point, scale);
            // Clearing first means earlier undo steps are dropped once an image is added.
            sheet.clearUndoHistory();
            sheet.elements.add(0, element);
            SaveElementTask saveTask = new SaveElementTask(sheet, element);
            new Thread(saveTask).start();
            sheet.commitChanges();
            SheetOfPaper.OnNewElementCreatedListener elementListener = sheet.newElementListener;
            // The cast requires the sheet's listener to be a SheetChangeListener; any other
            // implementation throws ClassCastException here.
            if (elementListener != null) {
                ((SheetChangeListener) elementListener).activity.updateUndoRedoState();
            }
            sheet.postInvalidate();
            AdUtils.addReviewEvent(activity);
            AdUtils.logEvent(activity, "Image_opened_with_success");
        }

        activity.setMenuVisibility(true);
        // Runs for canceled choices too; setting 2 reads as false when it was never written.
        activity.sheet.setPreviewMode(PrefsDialogHolder.readSetting(2, activity));
    }
}
