/*
 * Runs after a successful export. It builds a bottom dialog with a preview of the exported bitmap
 * plus close and share buttons, sizes it to the screen with room for the system bars, and shows
 * it. It then hands the file to the media scanner, closes the loading dialog, records review and
 * log events, and either calls d on the activity's interstitialAd or starts the same request as
 * AdInterstitialTask when none is set.
 */
package app.blackboard.handlers;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gallalor.blackboard.R;
import com.gallalor.blackboard.activity.MainActivity;
import com.gallalor.blackboard.activity.MainActivity.SaveCallback;

import java.io.File;

import app.common.AdUtils;
import app.sheet.BottomDialogHolder;
import app.sheet.CloseClickListener;
import app.sheet.EmptyDismissListener;
import app.sheet.ShareClickListener;
import app.sheet.SheetExporter;
import app.sheet.model.LoadingDialog;

public final class SaveSuccessTask implements Runnable {
    public final SaveCallback holder;
    public final SheetExporter exporter;
    public final Uri uri;
    public final SheetExporter.ImageFormat format;
    public final LoadingDialog loading;

    public SaveSuccessTask(SaveCallback holder, SheetExporter exporter, Uri uri, SheetExporter.ImageFormat format, LoadingDialog loading) {
        this.holder = holder;
        this.exporter = exporter;
        this.uri = uri;
        this.format = format;
        this.loading = loading;

    }

    @Override
    public void run() {
        // A new holder, and so a new Dialog, is made on each run.
        BottomDialogHolder postSaveDialog = new BottomDialogHolder(holder.activity);

        Bitmap originalBitmap = exporter.bitmap;

        View contentBackground = holder.activity.getLayoutInflater().inflate(R.layout.d_post_save, null);
        postSaveDialog.dialog.setContentView(contentBackground);

        LinearLayout mainLinear = contentBackground.findViewById(R.id.mainlinear);
        LinearLayout cancelLayout = contentBackground.findViewById(R.id.close);
        LinearLayout okLayout = contentBackground.findViewById(R.id.share);
        ImageView icon = contentBackground.findViewById(R.id.preview);

        // With no bitmap the preview keeps whatever the layout gives it.
        if (originalBitmap != null) {
            // The preview height is fixed at 200dp and the width follows the aspect ratio: a
            // 1000x500 bitmap with 200dp = 400px gives r = 2 and a 800x400 preview.
            float r = ((float) originalBitmap.getWidth() / originalBitmap.getHeight());
            int max = AdUtils.dpToPx(200, postSaveDialog.activity);
            Bitmap scaled = Bitmap.createScaledBitmap(originalBitmap, (int) (max * r), max, true);
            // Any exception while setting the preview is logged and the dialog still opens.
            try {
                icon.setImageBitmap(scaled);
            } catch (Exception e) {
                AdUtils.logObject(e.toString());
            }
        }

        cancelLayout.setOnClickListener(new CloseClickListener(postSaveDialog));
        okLayout.setOnClickListener(new ShareClickListener(postSaveDialog, uri));
        postSaveDialog.dialog.setCancelable(true);

        // This and the params read below are the same layout params object, so width and margins
        // both apply at requestLayout; the cast needs the parent to give margin params.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) mainLinear.getLayoutParams();

        int navBarHeight = AdUtils.getNavigationBarHeight(postSaveDialog.activity);

        // On API 30 the navigation bar height is left out of the bottom margin.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.R)
            navBarHeight = 0;

        // Leaves 16dp on each side: a 1080px display at density 3 gives 1080 - 96 = 984px.
        int width = AdUtils.getDisplayWidth(postSaveDialog.activity) - AdUtils.dpToPx(32, postSaveDialog.activity);

        ViewGroup.LayoutParams params = mainLinear.getLayoutParams();
        params.width = width;
        mainLinear.setLayoutParams(params);

        // Top margin clears the status bar plus 16dp; bottom margin is 16dp plus the navigation
        // bar height.
        marginParams.setMargins(0, AdUtils.getStatusBarHeight(postSaveDialog.activity) + AdUtils.dpToPx(16, postSaveDialog.activity), 0, AdUtils.dpToPx(16, postSaveDialog.activity) + navBarHeight);
        mainLinear.requestLayout();

        final Window window = postSaveDialog.dialog.getWindow();
        // FLAG_LAYOUT_NO_LIMITS lets the window extend under the system bars, which is why the
        // margins above add their heights.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Set on the attributes object before show so the dialog opens anchored to the bottom.
        windowParams.gravity = Gravity.BOTTOM;
        postSaveDialog.dialog.show();
        postSaveDialog.dialog.setOnDismissListener(EmptyDismissListener.INSTANCE);

        String path = uri.toString();
        MainActivity scanActivity = holder.activity;
        // Any exception from building the file or scanning is logged and does not stop the steps
        // after it.
        try {
            File file = new File(path);
            MediaScannerConnection.scanFile(scanActivity, new String[]{file.toString()}, new String[]{file.getName()},
                    null);
        } catch (Exception e) {
            AdUtils.logExceptionEvent(scanActivity, e);
        }
        // The loading dialog closes only after the result dialog is shown.
        loading.dialog.dismiss();
        AdUtils.addReviewEvent(holder.activity.getApplicationContext());
        AdUtils.logEventWithParam(holder.activity.getApplicationContext(), "Sheet_was_successfully_saved", String.valueOf(format));


        // Show the loaded ad, or load one if none is ready
        if (holder.activity.interstitialAd != null) {
            holder.activity.interstitialAd.d(holder.activity);
        } else {
            // This uses the same request as AdInterstitialTask; InterstitialLoadHandler receives
            // the loaded ad.
            c.c.b.b.a.e_2.a_2 requestBuilder = new c.c.b.b.a.e_2.a_2();
            c.c.b.b.a.y.a_2.a(holder.activity, "ca-app-pub-0000000000000000~0000000000",
                    new c.c.b.b.a.e_2(requestBuilder), new InterstitialLoadHandler(holder.activity));
        }
    }
}
