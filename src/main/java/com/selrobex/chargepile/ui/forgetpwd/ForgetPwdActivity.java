/*
 * Runs the first step of password recovery: the user enters a phone number, requests a
 * verification code, types the six-character code and moves on to SetPwdActivity. Clicks are
 * validated here and passed to the presenter, whose results come back through the Contract.View
 * callbacks. A successful send stores the number in sphone and starts a 60-second countdown that
 * disables the get-code button. The next step is allowed only once sphone is set, and it always
 * uses that stored number.
 */
package com.selrobex.chargepile.ui.forgetpwd;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.ui.setpwd.SetPwdActivity;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter, ForgetPwdModel> implements ForgetPwdContract.View {
    /**
     * Holds the number the last code was sent to. It is empty until sendAuthCodeSuc runs, and it
     * gates the next button.
     */
    private String sphone;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.forgetpwd_name)
    EditText forgetpwdName;
    @Bind(R.id.forgetpwd_getcode)
    TextView forgetpwdGetcode;
    @Bind(R.id.forgetpwd_code)
    EditText forgetpwdCode;
    @Bind(R.id.forgetpwd_next)
    TextView forgetpwdNext;
    private TimeCount time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    public void initView() {
        titleTitle.setText("忘记密码");
        // Runs 60000 ms in total with a 1000 ms tick, so the get-code button stays locked for
        // about a minute after each successful send.
        time = new TimeCount(60000, 1000);
    }

    @OnClick({R.id.title_back, R.id.forgetpwd_getcode, R.id.forgetpwd_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.forgetpwd_getcode:
                if (ToosUtils.isTextEmpty(forgetpwdName)) {
                    ToastUtil.show("手机号不能为空！");
                } else {
                    //判断输入手机号是否输入正确
                    if (!ToosUtils.matchPhone(ToosUtils.getTextContent(forgetpwdName))) {
                        ToastUtil.show("输入的手机号格式错误！");
                    } else {
                        // Whichever result callback fires closes the progress dialog.
                        showDialog();
                        mPresenter.sendAuthCode(ToosUtils.getTextContent(forgetpwdName));
                    }
                }
                break;
            case R.id.forgetpwd_next:
                if (ToosUtils.isTextEmpty(forgetpwdName)) {
                    ToastUtil.show("手机号不能为空！");
                } else {
                    // An empty sphone means no code has been sent successfully yet, even if the
                    // phone field is filled.
                    if (ToosUtils.isStringEmpty(sphone)) {
                        ToastUtil.show("请获取验证码！");
                    } else {
                        if (ToosUtils.isTextEmpty(forgetpwdCode)) {
                            ToastUtil.show("验证码不能为空！");
                        } else {
                            // Only the length is checked here; any six characters are sent to the
                            // server for verification.
                            if (6 != ToosUtils.getTextContent(forgetpwdCode).length()) {
                                ToastUtil.show("请输入正确的验证码！");
                            } else {
                                showDialog();
                                // The code is checked for the number it was sent to, the one passed on.
                                mPresenter.checkAuthCode(sphone, ToosUtils.getTextContent(forgetpwdCode));
                            }
                        }
                    }
                }
                break;
        }
    }
    @Override
    public void sendAuthCodeSuc(String msg) {
        dissDialog();
        // The number is read from the field when the reply arrives, and the code box is cleared
        // ready for the new code.
        sphone = ToosUtils.getTextContent(forgetpwdName);
        forgetpwdCode.setText("");
        time.start();
    }

    @Override
    public void sendAuthCodeError(String msg) {
        dissDialog();
        ToastUtil.show(msg);
        dissDialog();
    }

    @Override
    public void checkAutoCodeSuc(String msg) {
        dissDialog();
        Intent it = new Intent(this, SetPwdActivity.class);
        it.putExtra("mobile", sphone);
        // The code is read from the field again and passed on with the verified number.
        it.putExtra("code", ToosUtils.getTextContent(forgetpwdCode));
        startActivity(it);
        finish();
    }

    @Override
    public void checkAutoCodeError(String msg) {
        dissDialog();
        ToastUtil.show(msg);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the activity is torn down, so no further ticks touch its
        // views.
        time.cancel();
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (null != forgetpwdGetcode) {
                forgetpwdGetcode.setText("获取验证码");
                // The button is re-enabled only here, when the countdown ends.
                forgetpwdGetcode.setClickable(true);
                forgetpwdGetcode.setEnabled(true);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (null != forgetpwdGetcode) {
                forgetpwdGetcode.setClickable(false);
                forgetpwdGetcode.setEnabled(false);
                // Shows whole seconds left by integer division: 42500 ms displays "42s".
                forgetpwdGetcode.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }
}
