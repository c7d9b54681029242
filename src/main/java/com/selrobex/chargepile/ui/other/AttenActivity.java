/*
 * Shows a screen with a title bar: initView sets the title text, and the back button closes the
 * screen.
 */
package com.selrobex.chargepile.ui.other;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;

public class AttenActivity extends BaseActivity {


    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_atten;
    }

    @Override
    public void initView() {
        titleTitle.setText("我要关注");
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }
}
