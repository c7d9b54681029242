/*
 * Login screen: it checks that both fields are filled, shows a progress dialog and hands the
 * credentials to the presenter. On success it stores the user, binds push to the mobile number,
 * broadcasts a FilterEventClEntity and closes. An error only dismisses the dialog and shows the
 * message. The activity also closes itself whenever it resumes with a saved token, and it opens
 * the forgot-password and register screens.
 */
package com.selrobex.chargepile.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.entity.UserEntity;
import com.selrobex.chargepile.data.evententity.FilterEventClEntity;
import com.selrobex.chargepile.ui.forgetpwd.ForgetPwdActivity;
import com.selrobex.chargepile.ui.register.RegisterActivity;
import com.tencent.android.tpush.XGPushManager;

import de.greenrobot.event.EventBus;

public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.login_name)
    EditText loginName;
    @Bind(R.id.login_pwd)
    EditText loginPwd;
    @Bind(R.id.login_forgetpwd)
    TextView loginForgetpwd;
    @Bind(R.id.login_login)
    TextView loginLogin;
    @Bind(R.id.login_register)
    TextView loginRegister;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is undone in onDestroy so the bus stops delivering to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread for each posted FilterEventClEntity, including the one loginSuc
     * posts, and does nothing with it.
     */
    public void onEventMainThread(final FilterEventClEntity entity) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        titleTitle.setText("登录");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A non-empty stored token means someone is logged in, so the screen closes every time it
        // comes back to the front in that state.
        if (!ToosUtils.isStringEmpty(SpUtil.getToken())) {
            finish();
        }
    }

    @OnClick({R.id.login_forgetpwd, R.id.login_login, R.id.login_register, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.login_forgetpwd:
                Intent forgetPwdIntent = new Intent(this, ForgetPwdActivity.class);
                startActivity(forgetPwdIntent);
                break;
            case R.id.login_login:
                if (checkInput()) {
                    // The dialog opened here is closed in loginSuc or loginError, whichever the
                    // presenter calls.
                    showDialog();
                    mPresenter.login(ToosUtils.getTextContent(loginName), ToosUtils.getTextContent(loginPwd));
                }
                break;
            case R.id.login_register:
                Intent registerIntent = new Intent(this, RegisterActivity.class);
                startActivity(registerIntent);

                break;
            default:
                break;
        }
    }

    private boolean checkInput() {
        // The fields are checked in order, so when both are empty only the name toast appears;
        // true is returned only when both hold text.
        if (ToosUtils.isTextEmpty(loginName)) {
            ToastUtil.show("用户名/手机号不能为空！");
        } else if (ToosUtils.isTextEmpty(loginPwd)) {
            ToastUtil.show("密码不能为空！");
        }else {
            return true;
        }
        return false;
    }

    @Override
    public void loginSuc(UserEntity userEntity) {
        SpUtil.saveUser(userEntity);
        // The stored code is overwritten with an empty string on each successful login.
        SpUtil.saveCodeTo("");
        //绑定推送账号
        if (userEntity.mobile!=null)
            XGPushManager.registerPush(getApplicationContext(),userEntity.mobile);
        EventBus.getDefault().post(new FilterEventClEntity());
        ApiUtil.synPlan();
        finish();
        dissDialog();
    }

    @Override
    public void loginError(String message) {
        dissDialog();
        ToastUtil.show(message);
    }
}
