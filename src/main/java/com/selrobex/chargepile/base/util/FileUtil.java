package com.selrobex.chargepile.base.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Files on the device.
 */
public class FileUtil {

    /**
     * Writes text to the file at path, replacing it. A copy kept for reading: a failure is
     * only logged.
     */
    public static void writeString(String path, String text) {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            LogManager.LogShow("FileUtil", "写入失败 " + path + ": " + e.getMessage(), 112);
        }
    }

    /**
     * Makes the file, or the folder when path ends with "/", with the folders above it, if it is
     * missing; when del is true, an existing one is deleted first.
     */
    public static void CreateFileOrDel(String path, boolean del) throws IOException {
        File file = new File(path);
        if (del && file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + path);
        }
        if (file.exists()) {
            return;
        }
        if (path.endsWith("/")) {
            if (!file.mkdirs()) {
                throw new IOException("cannot create " + path);
            }
        } else {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            if (!file.createNewFile()) {
                throw new IOException("cannot create " + path);
            }
        }
    }
}
