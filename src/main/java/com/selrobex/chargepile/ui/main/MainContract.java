/*
 * Defines the roles for loading the current user on the main screen. The presenter and model each
 * expose getUserInfo.
 */
package com.selrobex.chargepile.ui.main;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;
import com.selrobex.chargepile.data.entity.UserEntity;

public interface MainContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getUserInfo();
    }

    interface Model extends BaseModel {
        void getUserInfo();
    }

    /**
     * The view receives exactly one of three outcomes per request: success with the parsed user, a
     * general error, or a token error.
     */
    interface View extends BaseView {
        void getUserInfoSuc(UserEntity userEntity);

        void getUserInfoError(String msg);

        void getUserInfoTokenError(String msg);
    }
}
