/*
 * Groups the find screen's view, presenter and model types; the presenter binds BasePresenter to
 * this Model and View, and none adds members.
 */
package com.selrobex.chargepile.ui.main;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;

public interface FindContract {
  public interface View extends BaseView {

  }

  public abstract class Presenter extends BasePresenter<Model, View> {

  }

  public interface Model extends BaseModel {
  }
}
