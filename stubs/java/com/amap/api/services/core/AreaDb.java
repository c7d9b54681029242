/*
 * Part of the stand-in for AMap's search services (AMap's SDK can't be had here): their data, the
 * app's area.db asset (table area: provinces, cities and districts with their adcodes and
 * coordinates), copied once to a file of the stand-in's own and opened read-only.
 */
package com.amap.api.services.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AreaDb {
    private static final String FILE_NAME = "amap_area.db";

    private AreaDb() {
    }

    /** Opens the area database read-only; the caller closes it. */
    public static synchronized SQLiteDatabase open(Context context) throws IOException {
        File file = context.getDatabasePath(FILE_NAME);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            File part = new File(file.getPath() + ".part");
            try (InputStream in = context.getAssets().open("area.db");
                 OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
