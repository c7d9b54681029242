/*
 * Ties the news detail screen's view, presenter and model together. The presenter asks the model
 * for an article by uuid, and the view receives either the parsed entity, a general error message
 * or a token error message.
 */
package com.selrobex.chargepile.ui.newdetail;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;
import com.selrobex.chargepile.data.entity.NewsDetailEntity;

public interface NewDetailContract {
    interface View extends BaseView {

        // 获取信息
        void getNewsDetailSuc(NewsDetailEntity detailEntity);

        void getNewsDetailError(String message);

        void getNewsDetailTokenError(String message);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void getNewsDetail(String uuid);
    }

    interface Model extends BaseModel {
        void getNewsDetail(String uuid);
    }
}
