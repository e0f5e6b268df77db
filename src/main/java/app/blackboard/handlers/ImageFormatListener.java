/*
 * Turns the text of the tapped file-type row into an export format and starts the export through
 * MainActivity.exportSheet. It always calls AdUtils.recordReviewTime with 15 first, and it ignores
 * action and position.
 */
package app.blackboard.handlers;

import com.gallalor.blackboard.activity.MainActivity;

import app.common.AdUtils;
import app.pen.PenColorAdapter;
import app.sheet.SheetExporter;

/**
 * The file-type row's listener: TextClickListener reports the tapped row's text.
 */
public final class ImageFormatListener implements PenColorAdapter.OnActionListener {
    public final MainActivity activity;

    public ImageFormatListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int action, int position, Object data) {
        AdUtils.recordReviewTime(activity, 15);
        // Only ".png", ".jpg" and ".svg" start an export, and any other text does nothing. A null
        // data would throw NullPointerException from the string switch.
        switch ((String) data) {
            case ".png":
                activity.exportSheet(SheetExporter.ImageFormat.PNG);
                break;
            case ".jpg":
                activity.exportSheet(SheetExporter.ImageFormat.JPEG);
                break;
            case ".svg":
                activity.exportSheet(SheetExporter.ImageFormat.SVG);
                break;
        }
    }
}
