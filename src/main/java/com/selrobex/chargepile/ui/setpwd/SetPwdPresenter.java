/*
 * Relays between view and model: setPwd is forwarded to the model. The model's callbacks come back
 * here because onStart registers this presenter as the model's listener.
 */
package com.selrobex.chargepile.ui.setpwd;

import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;

public class SetPwdPresenter extends SetPwdContract.Presenter implements ResponseListener {
    @Override
    public void onStart() {
        ((SetPwdModel) mModel).setResponseListener(this);
    }

    @Override
    public void setPwd(String mobile, String pwd,String code) {
        mModel.setPwd(mobile, pwd,code);
    }

    @Override
    public void onSucess(CallListerEntity entity) {
        // The success data is cast to String before it is handed to the view.
        mView.setPwdSuc((String) entity.data);
    }

    @Override
    public void OnTokenError(CallListerErrEntity errEntity) {
        // Token errors and ordinary errors are shown to the view the same way.
        mView.setpwdError(errEntity.msg);
    }

    @Override
    public void onError(CallListerErrEntity errEntity) {
        mView.setpwdError(errEntity.msg);
    }
}
