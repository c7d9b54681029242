/*
 * Connects LoginActivity to LoginModel: login calls pass straight to the model, and the model's
 * replies come back here as ResponseListener callbacks that unpack the UserEntity or pass the
 * error text to the view.
 */
package com.selrobex.chargepile.ui.login;

import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.UserEntity;

public class LoginPresenter extends LoginContract.Presenter implements ResponseListener {
    @Override
    public void onStart() {
        ((LoginModel) mModel).setResponseListener(this);
    }

    @Override
    public void login(String phone, String pwd) {
        mModel.login(phone, pwd);
    }

    @Override
    public void onSucess(CallListerEntity entity) {
        mView.loginSuc((UserEntity) entity.data);
    }

    /**
     * Token errors and ordinary errors reach the view the same way.
     */
    @Override
    public void OnTokenError(CallListerErrEntity errEntity) {
        mView.loginError(errEntity.msg);
    }

    @Override
    public void onError(CallListerErrEntity errEntity) {
        mView.loginError(errEntity.msg);
    }

}
