/*
 * Declares the login MVP triple: the model takes phone and password, the presenter exposes the
 * same login call, and the view receives either the UserEntity or an error message.
 */
package com.selrobex.chargepile.ui.login;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;
import com.selrobex.chargepile.data.entity.UserEntity;

public interface LoginContract {
    interface Model extends BaseModel {
        void login(String phone, String pwd);//登录
    }

    interface View extends BaseView {
        void loginSuc(UserEntity entity);

        void loginError(String error);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void login(String phone, String pwd);
    }

}
