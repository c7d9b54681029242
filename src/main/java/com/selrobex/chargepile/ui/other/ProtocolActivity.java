package com.selrobex.chargepile.ui.other;

import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;

/**
 * Shows the user agreement under the title bar; back closes it.
 */
public class ProtocolActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_title)).setText("用户使用协议");
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
    }
}
