/*
 * Holds static storage settings: a Config with version 3, built once when the class loads, and a
 * directory built from the public Pictures path with the Pictures folder name removed and "Sheets
 * of Paper/" appended.
 */
package app.sheet;

import android.os.Environment;

import app.sheet.model.Config;

/**
 * Storage settings
 */
public class StorageConfig {
    public static final Config drawConfig;

    static {
        Config config = new Config();
        config.version = 3;
        drawConfig = config;
    }

    /**
     * Holding directory
     */
    public static String storageDir =
            android.os.Environment.getExternalStoragePublicDirectory(
                    android.os.Environment.DIRECTORY_PICTURES).getAbsolutePath().replaceAll(
                    android.os.Environment.DIRECTORY_PICTURES, ""
            ).concat("Sheets of Paper/");
}
