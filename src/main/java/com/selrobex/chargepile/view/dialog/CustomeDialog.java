package com.selrobex.chargepile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.selrobex.chargepile.R;

/**
 * A question with 确定 and 取消: 确定 sends 40 to the handler, 取消 only closes.
 */
public class CustomeDialog extends Dialog implements View.OnClickListener {
    private Handler handler;

    /**
     * Shows itself. The two ints are not used: every caller passes -1 and gets the plain
     * 确定/取消 buttons.
     */
    public CustomeDialog(Context context, Handler handler, String message, int first, int second) {
        super(context, R.style.shared_dialog);
        this.handler = handler;
        setContentView(R.layout.dialog_custome);
        ((TextView) findViewById(R.id.customedialog_msg)).setText(message);
        findViewById(R.id.customedialog_ok).setOnClickListener(this);
        findViewById(R.id.customedialog_cancel).setOnClickListener(this);
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.customedialog_ok) {
            handler.sendEmptyMessage(40);
        }
        dismiss();
    }
}
