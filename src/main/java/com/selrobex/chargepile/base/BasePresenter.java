package com.selrobex.chargepile.base;

import android.content.Context;

/**
 * Presenter base: BaseActivity and BaseFragment set the context, model and view, then call onStart.
 */
public abstract class BasePresenter<M, V> {
    public Context context;
    public M mModel;
    public V mView;

    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
        this.onStart();
    }

    public abstract void onStart();
}
