package com.selrobex.chargepile.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment base: inflates getLayoutId(), binds the views, makes the presenter and model from the
 * type arguments and joins them, then calls init and initView.
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    public T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mPresenter = TUtil.getT(this, 0);
        if (mPresenter != null) {
            mPresenter.context = getActivity();
            mPresenter.setVM(this, TUtil.getT(this, 1));
        }
        init(savedInstanceState);
        initView(view);
        return view;
    }

    /**
     * Runs after the views are bound and before initView.
     */
    public void init(Bundle savedInstanceState) {
    }

    public abstract int getLayoutId();

    public abstract void initView(View view);
}
