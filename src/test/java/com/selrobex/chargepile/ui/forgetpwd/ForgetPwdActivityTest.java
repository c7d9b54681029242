/*
 * Walks the password reset path across three screens against the stub server. The forgot-password
 * screen requests a code and checks it, the set-password screen it starts takes the new password,
 * and the login screen shows which password now works. sendCode reads the code back from
 * server.store rather than from any message. setPwd and login each build a fresh activity, while
 * the forget screen is shared by every helper within a test.
 */
package com.selrobex.chargepile.ui.forgetpwd;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.ui.Accounts;
import com.selrobex.chargepile.ui.login.LoginActivity;
import com.selrobex.chargepile.ui.setpwd.SetPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPwdActivityTest extends ServerTestBase {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own freshly set up
     * screen in this field.
     */
    private ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String sendCode(String mobile) {
        fill(forget, R.id.forgetpwd_name, mobile);
        forget.findViewById(R.id.forgetpwd_getcode).performClick();
        // The code button turning disabled is the signal that the request went out; the store is
        // then asked for the code kept under this mobile and type "2".
        waitFor(() -> !forget.findViewById(R.id.forgetpwd_getcode).isEnabled());
        return server.store.authCode(mobile, "2");
    }

    private void next(String code) {
        fill(forget, R.id.forgetpwd_code, code);
        forget.findViewById(R.id.forgetpwd_next).performClick();
    }

    private SetPwdActivity setPwd(Intent intent, String pwd, String repwd) {
        SetPwdActivity activity = Robolectric.buildActivity(SetPwdActivity.class, intent).setup().get();
        fill(activity, R.id.setpwd_pwd, pwd);
        fill(activity, R.id.setpwd_repwd, repwd);
        activity.findViewById(R.id.setpwd_ok).performClick();
        return activity;
    }

    private LoginActivity login(String name, String pwd) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(activity, R.id.login_name, name);
        fill(activity, R.id.login_pwd, pwd);
        activity.findViewById(R.id.login_login).performClick();
        return activity;
    }

    @Test
    public void newPasswordLogsInAndTheOldOneNoLonger() {
        // The new user's password is 123456, which the old-password login and the final check rely
        // on.
        String mobile = Accounts.newUser(server.store, "").get("mobile").getAsString();
        next(sendCode(mobile));
        waitFor(forget::isFinishing);
        // The mobile and code reach SetPwdActivity in this intent, which setPwd builds from
        // directly.
        Intent intent = shadowOf(forget).getNextStartedActivity();
        assertEquals(SetPwdActivity.class.getName(), intent.getComponent().getClassName());
        SetPwdActivity set = setPwd(intent, "654321", "654321");
        assertToast("修改成功，请重新登录");
        waitFor(set::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        // The old password now fails with the server's error toast, and only the new one closes
        // the login screen and stores the mobile.
        login(mobile, "123456");
        assertToast("密码错误");
        LoginActivity activity = login(mobile, "654321");
        waitFor(activity::isFinishing);
        assertEquals(mobile, SpUtil.getMobile());
    }

    @Test
    public void theCodeIsCheckedForTheNumberItWasSentTo() {
        String mobile = Accounts.newUser(server.store, "").get("mobile").getAsString();
        String code = sendCode(mobile);
        // Changing the number after the code was sent has no effect: the next screen still gets
        // the mobile the code went to, so the screen keeps the number from the send step.
        fill(forget, R.id.forgetpwd_name, Accounts.newUser(server.store, "").get("mobile").getAsString());
        next(code);
        waitFor(forget::isFinishing);
        assertEquals(mobile, shadowOf(forget).getNextStartedActivity().getStringExtra("mobile"));
    }

    @Test
    public void codeMustBeSentAndRightAndPasswordsAlike() {
        JsonObject user = Accounts.newUser(server.store, "");
        String mobile = user.get("mobile").getAsString();
        fill(forget, R.id.forgetpwd_name, mobile);
        // With no code requested yet, the check is refused locally with a prompt to get a code
        // first.
        next("123456");
        assertToast("请获取验证码！");
        String code = sendCode(mobile);
        // Picks a six digit value that surely differs from the real code, whichever it is.
        next(code.equals("000000") ? "111111" : "000000");
        assertToast("验证码错误");
        assertFalse(forget.isFinishing());

        // A hand-built intent reaches SetPwdActivity directly, so its own checks are tested
        // without the first screen.
        Intent intent = new Intent().putExtra("mobile", mobile).putExtra("code", code);
        setPwd(intent, "654321", "654320");
        assertToast("两次密码不一致,请重新输入！");
        // putExtra replaces the code in the same intent, so only the code differs from a valid
        // request; after both failures the stored password is still 123456.
        setPwd(intent.putExtra("code", code.equals("000000") ? "111111" : "000000"), "654321", "654321");
        assertToast("验证码错误");
        assertEquals("123456", user.get("password").getAsString());
    }
}
