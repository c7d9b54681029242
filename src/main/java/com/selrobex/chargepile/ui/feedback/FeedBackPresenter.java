/*
 * Passes feedback submissions from the view to the model and passes the model's callbacks back to
 * the view. onStart registers this presenter as the model's listener, so it has to run before
 * subFeedBack.
 */
package com.selrobex.chargepile.ui.feedback;

import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;

public class FeedBackPresenter extends FeedBackContract.Presenter implements ResponseListener {


    @Override
    public void onStart() {
        ((FeedBackModel) mModel).setResponseListener(this);

    }

    @Override
    void subFeedBack(String id, String feedback) {
        mModel.subFeedBack(id, feedback);
    }

    @Override
    public void onSucess(CallListerEntity entity) {
        // The cast holds because the model's success entity always carries a String message.
        mView.subFeedBackSuc((String) entity.data);
    }

    /**
     * Token errors are shown to the user the same way as any other error.
     */
    @Override
    public void OnTokenError(CallListerErrEntity errEntity) {
        mView.subFeedBackError(errEntity.msg);

    }

    @Override
    public void onError(CallListerErrEntity errEntity) {
        mView.subFeedBackError(errEntity.msg);
    }
}
