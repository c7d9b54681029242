/*
 * Connects the registration screen to its model. sendAuthCode and register pass their arguments
 * straight to the model. The model's replies come back through the ResponseListener callbacks,
 * which route them to the view by the reply's identify string. onStart must run first, because it
 * is what registers this presenter as the model's listener.
 */
package com.selrobex.chargepile.ui.register;

import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.UserEntity;

public class RegisterPresenter extends RegisterContract.Presenter implements ResponseListener{
    @Override
    public void onStart() {
        ((RegisterModel)mModel).setResponseListener(this);
    }

    @Override
    public void sendAuthCode(String mobile) {
        mModel.sendAuthCode(mobile);
    }

    @Override
    public void register(String mobile,String password,String code,String areaId) {
        mModel.register(mobile,password,code,areaId);
    }

    @Override
    public void onSucess(CallListerEntity entity) {
        // Only the exact identify "user/sendAuthCode" counts as the code request. Every other
        // identify is treated as a register reply, so its data is cast to UserEntity. A null
        // identify throws.
        if(entity.identify.equals("user/sendAuthCode")){
            mView.sendAuthCodeSuc("发送成功！");
            // The payload is cast to String and stored through SpUtil. A non-String payload throws
            // after the view has already shown success.
            SpUtil.saveCodeTo((String) entity.data);
        }
        else{
            mView.registerSuc((UserEntity)entity.data);
        }
    }

    @Override
    public void OnTokenError(CallListerErrEntity errEntity) {
        // Uses the same routing as onSucess, so a token error on either request reaches the view
        // as an ordinary error message.
        if(errEntity.identify.equals("user/sendAuthCode")){
            mView.sendAuthCodeError(errEntity.msg);
        }
        else{
            mView.registerError(errEntity.msg);
        }
    }

    @Override
    public void onError(CallListerErrEntity errEntity) {

        if(errEntity.identify.equals("user/sendAuthCode")){
            mView.sendAuthCodeError(errEntity.msg);
        }
        else{
            mView.registerError(errEntity.msg);
        }
    }


}
