/*
 * Drives the forgot-password screen: it forwards send-code and check-code requests to the model
 * and, as the model's response listener, routes each reply to the matching view callback by its
 * identify path. onStart must run first so the model has a listener to report to.
 */
package com.selrobex.chargepile.ui.forgetpwd;

import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;

public class ForgetPwdPresenter extends ForgetPwdContract.Presenter implements ResponseListener {
    @Override
    public void onStart() {
        ((ForgetPwdModel) mModel).setResponseListener(this);
    }

    @Override
    public void sendAuthCode(String mobile) {
        mModel.sendAuthCode(mobile);
    }

    @Override
    public void checkAuthCode(String mobile, String authCode) {
        mModel.checkAutoCode(mobile, authCode);
    }

    @Override
    public void onSucess(CallListerEntity entity) {
        // Only the exact path "user/sendAuthCode" counts as a send; every other identify is
        // treated as a code-check reply, here and in both error callbacks.
        if (entity.identify.equals("user/sendAuthCode")) {//验证码
            SpUtil.saveCodeTo((String) entity.data);
            mView.sendAuthCodeSuc("发送成功");
        } else {//验证验证码
            mView.checkAutoCodeSuc((String) entity.data);
        }
    }

    @Override
    public void OnTokenError(CallListerErrEntity errEntity) {
        if (errEntity.identify.equals("user/sendAuthCode")) {
            mView.sendAuthCodeError(errEntity.msg);
        } else {//验证验证码
            mView.checkAutoCodeError(errEntity.msg);
        }
    }

    @Override
    public void onError(CallListerErrEntity errEntity) {
        if (errEntity.identify.equals("user/sendAuthCode")) {
            mView.sendAuthCodeError(errEntity.msg);
        } else {//验证验证码
            mView.checkAutoCodeError(errEntity.msg);
        }
    }

}
