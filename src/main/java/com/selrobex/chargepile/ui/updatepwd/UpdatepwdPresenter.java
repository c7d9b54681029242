/*
 * Relays between the update-password view and model. onStart registers this presenter as the
 * model's listener, and updatePwd passes the call through. Each listener callback then maps to the
 * matching view callback with its message.
 */
package com.selrobex.chargepile.ui.updatepwd;

import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;

public class UpdatepwdPresenter extends UpdatepwdContract.Presenter implements ResponseListener {

    /**
     * The cast means the model injected here has to be an UpdatepwdModel, or onStart throws
     * ClassCastException.
     */
    @Override
    public void onStart() {
        ((UpdatepwdModel) mModel).setResponseListener(this);
    }

    @Override
    void updatePwd(String newpwd, String oldpwd) {
        mModel.updatePwd(newpwd,oldpwd);
    }

    @Override
    public void onSucess(CallListerEntity entity) {
        mView.updatePwdSuc((String)entity.data);
    }

    @Override
    public void OnTokenError(CallListerErrEntity errEntity) {
        mView.updatePwdTokenError(errEntity.msg);
    }

    @Override
    public void onError(CallListerErrEntity errEntity) {
        mView.updatePwdError(errEntity.msg);
    }
}
