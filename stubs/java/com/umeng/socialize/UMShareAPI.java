/*
 * Stand-in for the Umeng share SDK (a share service that can't be had here): shares through
 * Android's ACTION_SEND chooser, whatever the platform, and tells the listener. No servers.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UMShareAPI {
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /**
     * Nothing waits for a result here: the listener hears as soon as the chooser starts.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Opens the chooser with the title, text and url (those given) as text, and the image, when
     * given, written to a cache file and attached as a stream. Calls onResult once the chooser
     * is started, onError if it cannot be.
     */
    public void share(SHARE_MEDIA platform, String title, String text, String url, UMImage image,
                      UMShareListener listener) {
        try {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, join(title, text, url));
            if (image != null && image.bitmap != null) {
                send.setType("image/png");
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(write(image.bitmap)));
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            Intent chooser = Intent.createChooser(send, title);
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
            return;
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null && part.length() > 0) {
                sb.append(sb.length() > 0 ? "\n" : "").append(part);
            }
        }
        return sb.toString();
    }

    private File write(Bitmap bitmap) throws IOException {
        File file = new File(context.getCacheDir(), "share.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
