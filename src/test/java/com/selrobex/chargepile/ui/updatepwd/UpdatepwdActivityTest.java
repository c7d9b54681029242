/*
 * Checks the change-password screen against the test server. change() fills the old password, the
 * new one and its repeat, then taps save. Each test reads the outcome from a toast and from the
 * user record that Accounts.loggedIn placed in server.store. The tests cover a successful change,
 * a mismatched repeat, a wrong old password and an ended token, which clears the stored token and
 * leads to LoginActivity.
 */
package com.selrobex.chargepile.ui.updatepwd;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.ui.Accounts;
import com.selrobex.chargepile.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class UpdatepwdActivityTest extends ServerTestBase {

    /**
     * Each call builds a new activity, so several calls in one test start from empty fields.
     */
    private UpdatepwdActivity change(String old, String pwd, String repwd) {
        UpdatepwdActivity activity = Robolectric.buildActivity(UpdatepwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.updatepwd_oldpwd)).setText(old);
        ((EditText) activity.findViewById(R.id.updatepwd_newpwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.updatepwd_repwd)).setText(repwd);
        activity.findViewById(R.id.updatepwd_save).performClick();
        return activity;
    }

    @Test
    public void changesThePasswordOnTheServer() {
        JsonObject user = Accounts.loggedIn(server.store, "");
        // The logged-in user's password starts as 123456; success shows in the server record
        // itself.
        change("123456", "abcdef", "abcdef");
        assertToast("修改成功");
        assertEquals("abcdef", user.get("password").getAsString());
    }

    @Test
    public void wrongOldPasswordAndDifferingPasswordsAreRefused() {
        JsonObject user = Accounts.loggedIn(server.store, "");
        // The repeat differs only in its last character.
        change("123456", "abcdef", "abcdeg");
        assertToast("两次密码不一致,请重新输入！");
        change("654321", "abcdef", "abcdef");
        assertToast("原密码错误");
        // Neither refused attempt changed the stored password.
        assertEquals("123456", user.get("password").getAsString());
    }

    @Test
    public void badTokenLeadsToLogin() {
        Accounts.loggedIn(server.store, "");
        // Ending the token on the server makes the save request come back as an expired login.
        server.store.endToken(SpUtil.getToken());
        UpdatepwdActivity activity = change("123456", "abcdef", "abcdef");
        assertToast("登录已失效，请重新登录");
        // The client clears its stored token and starts the login screen.
        assertEquals("", SpUtil.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With no token, a fresh login screen starts and stays open.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.isFinishing());
    }
}
