/*
 * Connects PersonFragment to PersonModel: view calls pass straight to the model, and the model's
 * upload results come back here as ResponseListener events. On success the new portrait is saved
 * with SpUtil before the view is told, so the view can reload it from there.
 */
package com.selrobex.chargepile.ui.main;

import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;

import java.io.File;

public class PersonPresenter extends PersonContract.Presenter implements ResponseListener {
    /**
     * Registers this presenter as the model's listener; this must happen before updateIcon, whose
     * replies are delivered only through that listener.
     */
    @Override
    public void onStart() {
        ((PersonModel) mModel).setResponseListener(this);

    }


    @Override
    public void updateIcon(File file) {
        mModel.updateIcon(file);
    }

    @Override
    public void logout() {
        mModel.logout();
    }

    /**
     * The success data is the portrait string taken from IconEntity in PersonModel.updateIcon.
     */
    @Override
    public void onSucess(CallListerEntity callListerEntity) {
        //修改成功
        SpUtil.savePortrait((String) callListerEntity.data);
        mView.updateIconSuc((String) callListerEntity.data);
    }

    /**
     * token错误
     *
     * @param errEntity
     */
    @Override
    public void OnTokenError(CallListerErrEntity errEntity) {
        mView.updateIconTokenError(errEntity.msg);
    }

    /**
     * Every listener event here is reported as an icon update, because the only request that
     * reports back is the portrait upload.
     */
    @Override
    public void onError(CallListerErrEntity errEntity) {
        mView.updateIconError(errEntity.msg);
    }


}
