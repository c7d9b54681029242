/*
 * Connects MainModel to the main view. onStart registers the presenter as the model's response
 * listener. getUserInfo calls the model only when a saved token exists. The three listener
 * callbacks map one-to-one onto the view's success, error and token-error methods.
 */
package com.selrobex.chargepile.ui.main;

import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.UserEntity;

public class MainPresenter extends MainContract.Presenter implements ResponseListener {
    /**
     * The cast ties this presenter to MainModel, because setResponseListener is declared only
     * there.
     */
    @Override
    public void onStart() {
        ((MainModel) mModel).setResponseListener(this);
    }

    @Override
    public void getUserInfo() {
        String token = SpUtil.getToken();
        // With no saved token, no request is made and the view gets no callback at all.
        if (!ToosUtils.isStringEmpty(token)) {
            mModel.getUserInfo();
        }
    }

    @Override
    public void onSucess(CallListerEntity callListerEntity) {
        // The cast relies on MainModel's success path storing a UserEntity in data.
        mView.getUserInfoSuc((UserEntity) callListerEntity.data);
    }

    @Override
    public void OnTokenError(CallListerErrEntity callListerErrEntity) {
        mView.getUserInfoTokenError(callListerErrEntity.msg);
    }

    @Override
    public void onError(CallListerErrEntity callListerErrEntity) {
        mView.getUserInfoError(callListerErrEntity.msg);
    }
}
