/*
 * Binds LoginActivity's seven annotated views by resource id and wires four of them (back,
 * forgot-password, login, register) to the activity's single onClick. bind must run before the
 * activity touches these fields. unbind sets every one of them back to null, so the activity no
 * longer references the views afterwards.
 */
package com.selrobex.chargepile.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted description
        // names the field and method in that failure message.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // The debouncing listener lets one click through and ignores further clicks until the main
        // thread has run again, so a fast double tap does not fire onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title and the two input fields get no listener; only the views listed in
        // LoginActivity's @OnClick are made clickable here.
        view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
        target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
        view = finder.findRequiredView(source, R.id.login_name, "field 'loginName'");
        target.loginName = finder.castView(view, R.id.login_name, "field 'loginName'");
        view = finder.findRequiredView(source, R.id.login_pwd, "field 'loginPwd'");
        target.loginPwd = finder.castView(view, R.id.login_pwd, "field 'loginPwd'");
        view = finder.findRequiredView(source, R.id.login_forgetpwd, "field 'loginForgetpwd' and method 'onClick'");
        target.loginForgetpwd = finder.castView(view, R.id.login_forgetpwd, "field 'loginForgetpwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_login, "field 'loginLogin' and method 'onClick'");
        target.loginLogin = finder.castView(view, R.id.login_login, "field 'loginLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onClick'");
        target.loginRegister = finder.castView(view, R.id.login_register, "field 'loginRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleBack = null;
        target.titleTitle = null;
        target.loginName = null;
        target.loginPwd = null;
        target.loginForgetpwd = null;
        target.loginLogin = null;
        target.loginRegister = null;
    }
}
