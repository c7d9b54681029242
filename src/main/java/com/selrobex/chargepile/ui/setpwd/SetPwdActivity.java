/*
 * Password-setting screen: it reads the phone number and code from the starting intent and checks
 * the two password fields locally. Only after those checks does it show a progress dialog and ask
 * the presenter to send the request. The presenter answers through setPwdSuc or setpwdError, and
 * both close the dialog first. On success it clears a saved code through SpUtil, opens
 * LoginActivity and finishes this screen.
 */
package com.selrobex.chargepile.ui.setpwd;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.ui.login.LoginActivity;

public class SetPwdActivity extends BaseActivity<SetPwdPresenter,SetPwdModel> implements SetPwdContract.View{
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.setpwd_pwd)
    EditText setpwdPwd;
    @Bind(R.id.setpwd_repwd)
    EditText setpwdRepwd;
    @Bind(R.id.setpwd_ok)
    TextView setpwdOk;
    private String mobile;
    private String code;
    @Override
    public int getLayoutId() {
        return R.layout.activity_setpwd;
    }

    @Override
    public void initView() {
        titleTitle.setText("设置密码");
        // mobile and code are null if the starting intent omitted them; neither is checked before
        // the request.
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
    }

    @OnClick({R.id.title_back, R.id.setpwd_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.setpwd_ok:
                // The checks run in order, and each failure shows one toast and leaves the switch.
                // The request is therefore sent only when the password is non-empty, is accepted
                // by checkPwd and equals the repeated entry.
                if (ToosUtils.isTextEmpty(setpwdPwd)) {
                    ToastUtil.show("请输入密码！");
                    break;
                }
                if (!ToosUtils.checkPwd(ToosUtils.getTextContent(setpwdPwd))) {
                    ToastUtil.show("密码不能少于6位！");
                    break;
                }
                if(!ToosUtils.getTextContent(setpwdPwd).equals(ToosUtils.getTextContent(setpwdRepwd))){
                    ToastUtil.show("两次密码不一致,请重新输入！");
                    break;
                }
                showDialog();
                mPresenter.setPwd(mobile, ToosUtils.getTextContent(setpwdPwd),code);
                break;
        }
    }

    @Override
    public void setPwdSuc(String data) {
        dissDialog();
        ToastUtil.show("修改成功，请重新登录");
        SpUtil.saveCodeTo("");
        Intent intent = new Intent(SetPwdActivity.this,LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void setpwdError(String msg) {
        dissDialog();
        ToastUtil.show(msg);
    }
}
