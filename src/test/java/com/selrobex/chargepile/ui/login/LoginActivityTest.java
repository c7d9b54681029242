/*
 * Tests the login screen against the seeded users of the stub server. A successful login finishes
 * the screen and stores the username, mobile and token through SpUtil, while each refusal shows a
 * toast and keeps the screen open. The login helper builds a fresh activity for every attempt,
 * fills both fields and taps login.
 */
package com.selrobex.chargepile.ui.login;

import android.widget.EditText;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.base.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends ServerTestBase {

    private LoginActivity login(String name, String pwd) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.login_name)).setText(name);
        ((EditText) activity.findViewById(R.id.login_pwd)).setText(pwd);
        activity.findViewById(R.id.login_login).performClick();
        return activity;
    }

    @Test
    public void seededUserLogsInByMobileAndScreenCloses() {
        // A mobile number works as the name, and the stored token is checked by asking the store
        // which user owns it.
        LoginActivity activity = login("13800000001", "123456");
        waitFor(activity::isFinishing);
        assertEquals("zhangsan", SpUtil.getUsername());
        assertEquals("13800000001", SpUtil.getMobile());
        assertEquals(server.store.userByToken(SpUtil.getToken()).get("mobile").getAsString(), "13800000001");
    }

    @Test
    public void userNameLogsInToo() {
        // The user name lisi resolves to that user's own mobile, which SpUtil keeps.
        LoginActivity activity = login("lisi", "123456");
        waitFor(activity::isFinishing);
        assertEquals("13800000002", SpUtil.getMobile());
    }

    @Test
    public void emptyFieldsAreRefusedInOrder() {
        // The name is checked before the password, so an empty form reports only the name.
        LoginActivity activity = login("", "");
        assertToast("用户名/手机号不能为空！");
        activity = login("zhangsan", "");
        assertToast("密码不能为空！");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPasswordAndUnknownUserShowTheServersMessage() {
        LoginActivity activity = login("zhangsan", "wrong1");
        assertToast("密码错误");
        assertFalse(activity.isFinishing());
        // Neither failure may leave a token behind.
        login("nobody", "123456");
        assertToast("用户不存在");
        assertTrue(SpUtil.getToken().isEmpty());
    }

    @Test
    public void adminIsRefusedByTheApp() {
        // The admin account gets the unknown-user message, no token and a screen that stays open.
        LoginActivity activity = login("admin", "admin123");
        assertToast("用户不存在");
        assertFalse(activity.isFinishing());
        assertTrue(SpUtil.getToken().isEmpty());
    }
}
