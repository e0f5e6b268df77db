/*
 * Writes a byte array held in static fields to a document the user picks through the system
 * create-document picker. A caller sets pendingData, fileName, mimeType and optionally callback
 * before the activity starts. The activity opens the picker only on its first creation, writes the
 * bytes to the chosen URI when the result arrives, reports a code to the callback and finishes.
 * All state is passed through the static fields.
 */
package com.gallalor.filesaver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves files.
 * This class is responsible for handling the result of the CREATE_DOCUMENT intent and thus saving the file.
 */
public class FileSaver {
    /**
     * Receives 0 after a write, -1 when the picker is cancelled or returns no intent, and -2 when
     * there is nothing to write or writing throws an IOException; it may be null.
     */
    public static OnSaveResultListener callback;
    /**
     * Written in full to the chosen document; when null, the picked URI is reported with code -2
     * and nothing is written.
     */
    public static byte[] pendingData;
    public static String fileName;
    /**
     * Passed to the picker as the intent type; the default matches any type.
     */
    public static String mimeType = "*/*";

    public static class FileSaverActivity extends Activity {
        /**
         * A RESULT_OK result that carries any other request code reaches no callback, but the
         * activity still finishes.
         */
        int CREATE_DOCUMENT = 42;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The picker opens as soon as the activity is first created, not again when it is
            // recreated; the activity shows nothing of its own.
            if (savedInstanceState != null) return;
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mimeType);
            intent.putExtra(Intent.EXTRA_TITLE, fileName);
            startActivityForResult(intent, CREATE_DOCUMENT);
        }


        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                if (requestCode == CREATE_DOCUMENT) {
                    if (data != null) {
                        Uri uri = data.getData();
                        if (FileSaver.pendingData == null) {
                            if (FileSaver.callback != null) {
                                FileSaver.callback.onResult(uri, -2);
                            }
                        } else {
                            try {
                                ParcelFileDescriptor pfd = FileSaverActivity.this.getContentResolver().openFileDescriptor(uri, "w");
                                FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());
                                try {
                                    fileOutputStream.write(FileSaver.pendingData);
                                } finally {
                                    // The stream and then the descriptor are closed even when the
                                    // write throws; that exception then reaches the catch below
                                    // and yields -2.
                                    fileOutputStream.close();
                                    pfd.close();
                                }

                                if (FileSaver.callback != null) {
                                    FileSaver.callback.onResult(uri, 0);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                if (FileSaver.callback != null) {
                                    FileSaver.callback.onResult(uri, -2);
                                }
                            }
                        }
                    } else {
                        if (FileSaver.callback != null) {
                            FileSaver.callback.onResult(null, -1);
                        }
                    }

                }
            } else {
                if (FileSaver.callback != null) {
                    FileSaver.callback.onResult(null, -1);
                }
            }
            // Every result path ends here, so the activity closes whether the result was reported
            // or ignored.
            finish();
        }
    }

    public interface OnSaveResultListener {
        void onResult(Uri uri, int error);
    }
}
