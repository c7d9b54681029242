/*
 * Tests sign-up on the register screen against the test server. sendCode fills the mobile, taps
 * the code button, waits for its countdown and reads back the code the server stored for that
 * mobile. register fills every field and taps the register button, and the tests then check the
 * toast, the login state and the stored user. The tests also cover the order of the local input
 * checks, the countdown reset after a minute, and the server's refusals for a wrong code or a
 * mobile already taken.
 */
package com.selrobex.chargepile.ui.register;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.ui.Accounts;
import com.selrobex.chargepile.ui.other.ProtocolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends ServerTestBase {

    /**
     * Built in a field initializer. JUnit makes a fresh instance for each test, so every test gets
     * its own activity that is already set up.
     */
    private RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();

    private void fill(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code for the mobile and answers the code the SMS would bring. */
    private String sendCode(String mobile) {
        fill(R.id.register_name, mobile);
        TextView getCode = activity.findViewById(R.id.register_getcode);
        getCode.performClick();
        // The button turns disabled once its countdown starts, which marks the request as sent.
        waitFor(() -> !getCode.isEnabled());
        // Reads the code the store holds for this mobile, asked for with the second argument 1.
        return server.store.authCode(mobile, "1");
    }

    /**
     * Sets all four fields and the agreement box on every call, so each call replaces whatever the
     * last one left.
     */
    private void register(String mobile, String code, String pwd, String repwd, boolean agreed) {
        fill(R.id.register_name, mobile);
        fill(R.id.register_code, code);
        fill(R.id.register_pwd, pwd);
        fill(R.id.register_repwd, repwd);
        ((CheckBox) activity.findViewById(R.id.register_check)).setChecked(agreed);
        activity.findViewById(R.id.register_register).performClick();
    }

    @Test
    public void registersWithTheSmsCodeAndIsLoggedIn() {
        // A mobile not yet in the store, so the registration can succeed.
        String mobile = Accounts.freeMobile(server.store);
        String code = sendCode(mobile);
        TextView getCode = activity.findViewById(R.id.register_getcode);
        // While the countdown runs, the button shows the seconds left, for example 59s.
        assertTrue(getCode.getText().toString().matches("\\d+s"));
        register(mobile, code, "abcdef", "abcdef", true);
        waitFor(activity::isFinishing);
        assertEquals(mobile, SpUtil.getMobile());
        assertEquals(mobile, server.store.userByToken(SpUtil.getToken()).get("mobile").getAsString());
        assertEquals("abcdef", server.store.users.get(mobile).get("password").getAsString());
        // The code can be asked for again once the minute is over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void checksRunInOrderAndTheAgreementOpens() {
        // Each call fixes one more input, so each toast names the first check still failing. The
        // order is: empty mobile, a 7-digit mobile, empty password, empty code, a 5-digit code, a
        // 3-character password, a repeat that differs, then the unticked agreement.
        register("", "", "", "", false);
        assertToast("手机号不能为空！");
        register("1390000", "", "", "", false);
        assertToast("输入的手机号格式错误！");
        register("13900009999", "", "", "", false);
        assertToast("密码不能为空！");
        register("13900009999", "", "abc", "", false);
        assertToast("验证码不能为空！");
        register("13900009999", "12345", "abc", "", false);
        assertToast("请输入正确的验证码！");
        register("13900009999", "123456", "abc", "", false);
        assertToast("密码不能少于6位！");
        register("13900009999", "123456", "abcdef", "abcdeg", false);
        assertToast("两次密码不一致,请重新输入！");
        register("13900009999", "123456", "abcdef", "abcdef", false);
        assertToast("请阅读并同意用户使用协议！");
        activity.findViewById(R.id.register_protocol).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the next test's clicks through
        assertEquals(ProtocolActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeAndRegisteredMobileAreRefused() {
        String mobile = Accounts.freeMobile(server.store);
        String code = sendCode(mobile);
        // Picks whichever of two six-digit codes differs from the one sent, so the code is sure to
        // be wrong.
        register(mobile, code.equals("000000") ? "111111" : "000000", "abcdef", "abcdef", true);
        assertToast("验证码错误");
        // Lets the countdown from the first request run out, so the button takes another click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The test expects 13800000001 to be registered in the store already, so the server
        // refuses it even with the right code.
        code = sendCode("13800000001");
        register("13800000001", code, "abcdef", "abcdef", true);
        assertToast("该手机号已注册");
        assertFalse(activity.isFinishing());
        // No login was saved, so the token is still empty.
        assertEquals("", SpUtil.getToken());
    }
}
