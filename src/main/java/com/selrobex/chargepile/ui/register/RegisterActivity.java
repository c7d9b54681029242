/*
 * Registration screen: the user enters a phone number, requests a verification code, enters the
 * code and the password twice, accepts the agreement and submits. onClick validates the input,
 * shows a dialog and hands the work to the presenter; the four view callbacks dismiss that dialog.
 * A successful code request starts a 60-second TimeCount that locks the get-code button. A
 * successful registration stores the user, registers push, posts a FilterEventClEntity and closes
 * the screen. The activity stays registered on the default EventBus from onCreate until onDestroy.
 */
package com.selrobex.chargepile.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.App;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.entity.UserEntity;
import com.selrobex.chargepile.data.evententity.FilterEventClEntity;
import com.selrobex.chargepile.ui.login.LoginActivity;
import com.selrobex.chargepile.ui.other.ProtocolActivity;
import com.tencent.android.tpush.XGPushManager;

import de.greenrobot.event.EventBus;

public class RegisterActivity extends BaseActivity<RegisterPresenter, RegisterModel> implements RegisterContract.View {


    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.register_name)
    EditText registerName;
    @Bind(R.id.register_getcode)
    TextView registerGetcode;
    @Bind(R.id.register_code)
    EditText registerCode;
    @Bind(R.id.register_pwd)
    EditText registerPwd;
    @Bind(R.id.register_repwd)
    EditText registerRepwd;
    @Bind(R.id.register_check)
    CheckBox registerCheck;
    @Bind(R.id.register_protocol)
    TextView registerProtocol;
    @Bind(R.id.register_register)
    TextView registerRegister;
    @Bind(R.id.register_login)
    TextView registerLogin;
    /**
     * Created in initView, started by sendAuthCodeSuc and cancelled in onDestroy.
     */
    private com.selrobex.chargepile.ui.register.RegisterActivity.TimeCount time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        titleTitle.setText("注册");
        // 60000 ms in total with a 1000 ms interval, so the button counts down in one-second steps
        // for a minute.
        time = new com.selrobex.chargepile.ui.register.RegisterActivity.TimeCount(60000, 1000);
    }

    @OnClick({R.id.title_back, R.id.register_getcode, R.id.register_protocol, R.id.register_register, R.id.register_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.register_getcode:
                // The get-code path checks only the phone number, with the same two rules and
                // messages that open checkInput.
                if (ToosUtils.isTextEmpty(registerName)) {
                    ToastUtil.show("手机号不能为空！");
                } else if (!ToosUtils.matchPhone(ToosUtils.getTextContent(registerName))) {
                    ToastUtil.show("输入的手机号格式错误！");
                } else {
                    showDialog();
                    mPresenter.sendAuthCode(ToosUtils.getTextContent(registerName));
                }
                break;
            case R.id.register_protocol:
                Intent protocolIntent = new Intent(this, ProtocolActivity.class);
                startActivity(protocolIntent);
                break;
            case R.id.register_register:
                if (checkInput()) {
                    showDialog();
                    // An area id that ToosUtils.isStringEmpty reports as empty is replaced by ""
                    // before it is sent as cityId.
                    String area = ((App) getApplication()).getAreaId();
                    if (ToosUtils.isStringEmpty(area)) {
                        area = "";
                    }
                    mPresenter.register(ToosUtils.getTextContent(registerName), ToosUtils.getTextContent(registerPwd), ToosUtils.getTextContent(registerCode), area);
                }
                break;
            case R.id.register_login:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                // Finishing here leaves LoginActivity in place of this screen rather than stacked
                // above it.
                finish();
                break;
        }
    }

    /**
     * 订阅事件...
     *
     * @param filterEvent 事件对象
     */
    public void onEventMainThread(FilterEventClEntity filterEvent) {

    }

    /**
     * 检查注册界面数据合法性
     *
     * @return 数据是否合法
     */
    private boolean checkInput() {
        // Rules run in order and stop at the first failure, so only one toast appears. For
        // example, a form whose code has 5 digits reports the code error even if the two passwords
        // also differ.
        boolean valid = true;
        if (ToosUtils.isTextEmpty(registerName)) {
            valid = false;
            ToastUtil.show("手机号不能为空！");
        } else if (!ToosUtils.matchPhone(ToosUtils.getTextContent(registerName))) {
            valid = false;
            ToastUtil.show("输入的手机号格式错误！");
        } else if (ToosUtils.isTextEmpty(registerPwd)) {
            valid = false;
            ToastUtil.show("密码不能为空！");
        } else if (ToosUtils.isTextEmpty(registerCode)) {
            valid = false;
            ToastUtil.show("验证码不能为空！");
        } else if (ToosUtils.getTextContent(registerCode).length() != 6) {
            valid = false;
            ToastUtil.show("请输入正确的验证码！");
        } else if (!ToosUtils.checkPwd(ToosUtils.getTextContent(registerPwd))) {
            valid = false;
            ToastUtil.show("密码不能少于6位！");
        } else if (!ToosUtils.getTextContent(registerPwd).equals(ToosUtils.getTextContent(registerRepwd))) {
            valid = false;
            ToastUtil.show("两次密码不一致,请重新输入！");
        } else if (!registerCheck.isChecked()) {
            valid = false;
            ToastUtil.show("请阅读并同意用户使用协议！");
        }
        return valid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy and with onEventMainThread,
        // which receives the event that registerSuc posts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer first stops further ticks once the screen is torn down.
        time.cancel();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void sendAuthCodeSuc(String msg) {
        dissDialog();
        // Any earlier code is cleared from the field before the countdown starts.
        registerCode.setText("");
        time.start();
    }

    @Override
    public void sendAuthCodeError(String err) {
        dissDialog();
        ToastUtil.show(err);
    }

    @Override
    public void registerSuc(UserEntity entity) {
        // The user is saved and the stored code cleared first. Push is registered under the mobile
        // number only when the server returned one, and the event is posted before the screen
        // closes.
        SpUtil.saveUser(entity);//保存用户信息
        SpUtil.saveCodeTo("");
        if(entity.mobile!=null){
            XGPushManager.registerPush(getApplicationContext(),entity.mobile);//注册信鸽
        }
        EventBus.getDefault().post(new FilterEventClEntity());
        ApiUtil.synPlan();
        dissDialog();
        finish();
    }

    @Override
    public void registerError(String err) {
        dissDialog();
        ToastUtil.show(err);
    }

    /**
     * Non-static inner class so it can reach registerGetcode. Each tick disables the button and
     * shows the whole seconds left; onFinish restores the "获取验证码" (get code) label and re-enables
     * the button.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (registerGetcode != null) {
                registerGetcode.setText("获取验证码");
                registerGetcode.setClickable(true);
                registerGetcode.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (registerGetcode != null) {
                registerGetcode.setClickable(false);
                registerGetcode.setEnabled(false);
                // Integer division truncates, so 45300 ms left shows "45s".
                registerGetcode.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }
}
