package com.selrobex.chargepile.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Activity base: lays out getLayoutId(), binds the views, makes the presenter and model from the
 * type arguments and joins them, then calls init and initView.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends Activity {
    public T mPresenter;
    protected Context mContext;
    private ProgressDialog dialog;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewBefore(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = TUtil.getT(this, 0);
        if (mPresenter != null) {
            mPresenter.context = this;
            mPresenter.setVM(this, TUtil.getT(this, 1));
        }
        init(savedInstanceState);
        initView();
    }

    /**
     * Runs before the layout is set.
     */
    public void setViewBefore(Bundle savedInstanceState) {
    }

    /**
     * Runs after the views are bound and before initView.
     */
    public void init(Bundle savedInstanceState) {
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void showDialog() {
        if (isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    public void dissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dissDialog();
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
