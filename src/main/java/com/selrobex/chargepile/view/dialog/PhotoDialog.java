/*
 * Sends each of the three buttons to one click handler that posts a code for the chosen source, if
 * any, and then closes. The window is resized before show.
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

/**
 * Asks where a new picture comes from: 拍照 sends 81 to the handler, 从相册选择 sends 82, 取消
 * only closes.
 */
public class PhotoDialog extends Dialog implements View.OnClickListener {
    private Handler handler;

    /**
     * Shows itself, docked at the bottom edge.
     */
    public PhotoDialog(Context context, Handler handler) {
        super(context, R.style.shared_dialog);
        this.handler = handler;
        setContentView(R.layout.dialog_photo);
        findViewById(R.id.photodialog_camera).setOnClickListener(this);
        findViewById(R.id.photodialog_album).setOnClickListener(this);
        findViewById(R.id.photodialog_cancel).setOnClickListener(this);
        Window window = getWindow();
        // Full width with content height, set before show so the panel opens at this size.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.photodialog_camera) {
            handler.sendEmptyMessage(81);
        } else if (v.getId() == R.id.photodialog_album) {
            handler.sendEmptyMessage(82);
        }
        // Dismiss runs for all three buttons, so cancel needs no branch of its own.
        dismiss();
    }
}
