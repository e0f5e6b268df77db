package app.sheet;

import android.net.Uri;

import app.common.AdUtils;

import com.gallalor.filesaver.FileSaver;

public final class SvgSaveCallback implements FileSaver.OnSaveResultListener {
    public final SheetExporter exporter;

    public SvgSaveCallback(SheetExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public final void onResult(Uri uri, int code) {
        // Code 0 means saved, -1 means cancelled, and any other code, or a failed cache copy, is
        // reported as UNKNOWN. onSaved gets the cached copy's Uri.
        Uri copy = code == 0x0 ? AdUtils.copyUriToCache(uri, "com.example.blackboard.provider", exporter.activity) : null;
        if (copy != null) {
            exporter.callback.onSaved(exporter.fileName, copy);
        } else {
            exporter.callback.onError(code == -1 ? SheetExporter.ExportResult.CANCELED_BY_USER : SheetExporter.ExportResult.UNKNOWN);
        }
    }
}
