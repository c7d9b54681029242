/*
 * Fills RegisterActivity's eleven view fields from the layout and attaches click handling to five
 * of them: back, get-code, protocol, register and login. Each of those five listeners passes the
 * tapped view to the single onClick(View), which switches on the view's id. unbind nulls every
 * field so that a destroyed activity drops its views.
 */
package com.selrobex.chargepile.ui.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup. Each button's listener is attached before the
    // variable moves on to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener ignores further taps until the current one has been handled on the
    // main thread. It passes p0 so onClick can tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
    target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
    view = finder.findRequiredView(source, R.id.register_name, "field 'registerName'");
    target.registerName = finder.castView(view, R.id.register_name, "field 'registerName'");
    // TimeCount also writes its countdown text into this button, and it only touches the button
    // while this field is non-null.
    view = finder.findRequiredView(source, R.id.register_getcode, "field 'registerGetcode' and method 'onClick'");
    target.registerGetcode = finder.castView(view, R.id.register_getcode, "field 'registerGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_code, "field 'registerCode'");
    target.registerCode = finder.castView(view, R.id.register_code, "field 'registerCode'");
    view = finder.findRequiredView(source, R.id.register_pwd, "field 'registerPwd'");
    target.registerPwd = finder.castView(view, R.id.register_pwd, "field 'registerPwd'");
    view = finder.findRequiredView(source, R.id.register_repwd, "field 'registerRepwd'");
    target.registerRepwd = finder.castView(view, R.id.register_repwd, "field 'registerRepwd'");
    // The agreement checkbox gets no listener; checkInput reads its state only when register is
    // tapped.
    view = finder.findRequiredView(source, R.id.register_check, "field 'registerCheck'");
    target.registerCheck = finder.castView(view, R.id.register_check, "field 'registerCheck'");
    view = finder.findRequiredView(source, R.id.register_protocol, "field 'registerProtocol' and method 'onClick'");
    target.registerProtocol = finder.castView(view, R.id.register_protocol, "field 'registerProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A register tap reaches onClick, which runs checkInput before anything is sent to the
    // presenter.
    view = finder.findRequiredView(source, R.id.register_register, "field 'registerRegister' and method 'onClick'");
    target.registerRegister = finder.castView(view, R.id.register_register, "field 'registerRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_login, "field 'registerLogin' and method 'onClick'");
    target.registerLogin = finder.castView(view, R.id.register_login, "field 'registerLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // TimeCount checks registerGetcode for null, so a tick that arrives after this clearing does
    // nothing.
    target.titleBack = null;
    target.titleTitle = null;
    target.registerName = null;
    target.registerGetcode = null;
    target.registerCode = null;
    target.registerPwd = null;
    target.registerRepwd = null;
    target.registerCheck = null;
    target.registerProtocol = null;
    target.registerRegister = null;
    target.registerLogin = null;
  }
}
