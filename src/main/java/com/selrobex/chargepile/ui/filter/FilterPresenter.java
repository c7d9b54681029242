/*
 * Connects the filter view to FilterModel. The filter calls pass straight through to the model,
 * and the presenter registers itself as the model's ResponseListener so results can be forwarded
 * to the view.
 */
package com.selrobex.chargepile.ui.filter;

import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.ComFilterEntity;
import com.selrobex.chargepile.data.entity.FilterEntity;

public class FilterPresenter extends FilterContract.Presenter implements ResponseListener {
    /**
     * Must run before getFilters so the model's callbacks have a listener. The cast requires
     * mModel to be a FilterModel.
     */
    @Override
    public void onStart() {
        ((FilterModel) mModel).setResponseListener(this);
    }

    @Override
    void getFilters() {
        mModel.getFilters();
    }

    @Override
    FilterEntity resertFilter(FilterEntity filterEntity) {
        return mModel.resertFilter(filterEntity);
    }

    @Override
    FilterEntity matchFilter(FilterEntity filterEntity,ComFilterEntity comFilterEntity) {
        return mModel.matchFilter(filterEntity,comFilterEntity);
    }

    @Override
    ComFilterEntity getComFilter(FilterEntity filterEntity) {
        return mModel.getComFilter(filterEntity);
    }

    @Override
    public void onSucess(CallListerEntity entity) {
        mView.getFiltersSuc((FilterEntity) entity.data);
    }

    /**
     * Token errors get no special handling here and reach the view like any other error.
     */
    @Override
    public void OnTokenError(CallListerErrEntity errEntity) {
        mView.getFilterError(errEntity.msg);
    }

    @Override
    public void onError(CallListerErrEntity errEntity) {
        mView.getFilterError(errEntity.msg);
    }

}
