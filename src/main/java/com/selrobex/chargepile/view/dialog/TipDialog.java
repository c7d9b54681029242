package com.selrobex.chargepile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.selrobex.chargepile.R;

/**
 * Tells that no station lies within range along the route; its button sends 400 to the handler
 * to go back to the trip planner.
 */
public class TipDialog extends Dialog {

    public TipDialog(Context context, final Handler handler) {
        super(context, R.style.shared_dialog);
        setContentView(R.layout.dialog_tip);
        findViewById(R.id.tipdialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                handler.sendEmptyMessage(400);
            }
        });
        show();
    }
}
