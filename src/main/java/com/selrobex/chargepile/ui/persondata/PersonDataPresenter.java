/*
 * Passes the screen's two requests straight to the model and turns the model's path-tagged results
 * back into the matching view callbacks. Results are routed by comparing identify with the two
 * request paths, and a tag matching neither is dropped without reaching the view.
 */
package com.selrobex.chargepile.ui.persondata;

import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.UserEntity;

public class PersonDataPresenter extends PersonDataContract.Presenter  implements ResponseListener {
    /**
     * Registers this presenter as the model's listener. The cast ties it to PersonDataModel,
     * because the contract's Model has no setter.
     */
    @Override
    public void onStart() {
        ((PersonDataModel)mModel).setResponseListener(this);
    }
    @Override
    public void getUserInfo() {
        mModel.getUserInfo();
    }

    @Override
    public void updateUserInfo(String username, String realname, String gender, String areaId) {
        mModel.updateUserInfo(username, realname, gender, areaId);
    }

    @Override
    public void onSucess(CallListerEntity entity) {
        if (entity.identify.equals("user/getUserInfo")) {
            mView.getUserInfoSuc((UserEntity) entity.data);
        }else if (entity.identify.equals("user/updateInfo")){
            // A successful update is saved locally through SpUtil before the view is told, so the
            // stored user matches the server's reply.
            SpUtil.saveUser((UserEntity) entity.data);
            mView.updateUserInfoSuc((UserEntity) entity.data);
        }
    }

    @Override
    public void OnTokenError(CallListerErrEntity errEntity) {
        if (errEntity.identify.equals("user/getUserInfo")) {
            mView.getUserInfoTokenError(errEntity.msg);
        }else if (errEntity.identify.equals("user/updateInfo")){
            mView.updateUserInfoTokenError(errEntity.msg);
        }
    }

    @Override
    public void onError(CallListerErrEntity errEntity) {
        if (errEntity.identify.equals("user/getUserInfo")) {
            mView.getUserInfoError(errEntity.msg);
        }else if (errEntity.identify.equals("user/updateInfo")){
            mView.updateUserInfoError(errEntity.msg);
        }
    }

}
