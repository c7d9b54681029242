/*
 * Relays news detail requests from the view to the model and turns the model's listener callbacks
 * into view calls. onStart must run before any request, because it registers this presenter as the
 * model's listener. The casts rely on mModel being a NewDetailModel and on successful replies
 * carrying a NewsDetailEntity.
 */
package com.selrobex.chargepile.ui.newdetail;

import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.NewsDetailEntity;

public class NewDetailPresenter extends NewDetailContract.Presenter implements ResponseListener {

    @Override
    public void onStart() {
        ((NewDetailModel) mModel).setResponseListener(this);
    }

    @Override
    void getNewsDetail(String uuid) {
        mModel.getNewsDetail(uuid);
    }

    @Override
    public void onSucess(CallListerEntity entity) {
        mView.getNewsDetailSuc((NewsDetailEntity) entity.data);
    }

    @Override
    public void OnTokenError(CallListerErrEntity errEntity) {
        mView.getNewsDetailTokenError(errEntity.msg);
    }

    @Override
    public void onError(CallListerErrEntity errEntity) {
        mView.getNewsDetailError(errEntity.msg);
    }
}
