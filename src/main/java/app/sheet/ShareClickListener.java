/*
 * Shares one URI through the system chooser. It builds an ACTION_SEND intent whose MIME type comes
 * from the URI, wraps it in a chooser, and grants read and write access on the URI to every
 * package that the chooser intent resolves to. It then starts the chooser and dismisses the
 * holder's dialog.
 */
package app.sheet;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.gallalor.blackboard.R;

import java.util.List;

/**
 * Shares the given file through a chooser and closes the dialog.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final BottomDialogHolder owner;
    public final Uri uri;

    public ShareClickListener(BottomDialogHolder owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public final void onClick(View v) {
        String chooserTitle = owner.activity.getResources().getString(R.string.t24);
        Activity activity = owner.activity;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        String type;
        // Content URIs take their type from the ContentResolver. Other URIs use the extension,
        // lowercased before the MimeTypeMap lookup, so ".../a.PNG" becomes "png" and then
        // "image/png".
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cr = activity.getContentResolver();
            type = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }

        shareIntent.setType(type);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        // This read grant travels with the send intent, while the loop below grants read and write
        // access to each matching package directly.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooserIntent = Intent.createChooser(shareIntent, chooserTitle);

        // The query runs on the chooser intent, not on the inner send intent, so the packages
        // granted below are those that match the chooser.
        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(
                chooserIntent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(chooserIntent);

        // The dialog is dismissed right after the chooser is started, in the same click.
        owner.dialog.dismiss();
    }
}
