/*
 * Stores the share content given at creation and wires five platform buttons and cancel to one
 * click handler. A click first closes the panel, then maps the button id to a platform and passes
 * the stored title, text, link and image to the share service together with the caller's listener.
 * Cancel falls through to the default case and returns without sharing.
 */
package com.selrobex.chargepile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selrobex.chargepile.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * The share panel: each platform button shares once through the share service, which reports to
 * the listener; 取消 only closes.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String title;
    private String text;
    private String url;
    private UMImage image;
    private UMShareListener listener;

    /**
     * Shows itself. url may be null. The handler is not used: results go to the listener.
     */
    public ShareDialog(Context context, Handler handler, String title, String text, String url, UMImage image, UMShareListener listener) {
        super(context, R.style.shared_dialog);
        this.context = context;
        this.title = title;
        this.text = text;
        this.url = url;
        this.image = image;
        this.listener = listener;
        setContentView(R.layout.dialog_share);
        // The array lists every clickable id, cancel included. A new platform button needs its id
        // here and a case in onClick.
        int[] ids = {R.id.share_weixin, R.id.share_circle, R.id.share_qq, R.id.share_qzone, R.id.share_sina, R.id.share_cancel};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // Docks the panel at the bottom edge, full width.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        show();
    }

    @Override
    public void onClick(View v) {
        // The panel closes before the id is looked at, so it is gone both after a share and after
        // cancel.
        dismiss();
        SHARE_MEDIA platform;
        switch (v.getId()) {
            case R.id.share_weixin:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.share_circle:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.share_qq:
                platform = SHARE_MEDIA.QQ;
                break;
            case R.id.share_qzone:
                platform = SHARE_MEDIA.QZONE;
                break;
            case R.id.share_sina:
                platform = SHARE_MEDIA.SINA;
                break;
            // Any other id, which here can only be share_cancel, ends without sharing.
            default:
                return;
        }
        // The service is reached through the stored context, and the five stored values are passed
        // as given.
        UMShareAPI.get(context).share(platform, title, text, url, image, listener);
    }
}
