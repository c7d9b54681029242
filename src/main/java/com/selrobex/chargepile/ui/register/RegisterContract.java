/*
 * Declares the registration screen's MVP contract. The model sends the code and register requests,
 * the presenter offers the same two operations to the activity, and the view gets one success and
 * one error callback per request.
 */
package com.selrobex.chargepile.ui.register;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;
import com.selrobex.chargepile.data.entity.UserEntity;

/**
 * Description:注册界面MVP
 */

public interface RegisterContract {
    interface Model extends BaseModel {
        void sendAuthCode(String phone);

        void register(String phone, String pwd, String authCode, String areaId);
    }

    interface View extends BaseView {
        void sendAuthCodeSuc(String msg);

        void sendAuthCodeError(String err);

        void registerSuc(UserEntity entity);

        void registerError(String err);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void sendAuthCode(String phone);

        public abstract void register(String phone, String pwd, String authCode, String areaId);
    }
}
