package com.selrobex.chargepile.base.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for the bundled databases.
 */
public class FileTool {

    /**
     * Copies an asset into the app's databases folder under dbName, once: a database already there
     * is kept.
     */
    public static void copyAssetFileToDatabase(Context context, String assetName, String dbName) throws IOException {
        File db = context.getDatabasePath(dbName);
        if (db.exists()) {
            return;
        }
        db.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(db)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
