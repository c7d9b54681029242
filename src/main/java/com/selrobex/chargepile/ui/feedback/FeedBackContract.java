/*
 * Declares the feedback screen's roles: the view calls the presenter's subFeedBack, the presenter
 * passes it to the model, and the outcome comes back to the view as a success string or an error
 * message.
 */
package com.selrobex.chargepile.ui.feedback;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;

public interface FeedBackContract {

    interface Model extends BaseModel {

        void subFeedBack(String id,String feedback);

    }


    interface View extends BaseView {

        void subFeedBackSuc(String entity);

        void subFeedBackError(String errmsg);


    }


    abstract class Presenter extends BasePresenter<Model, View> {

        abstract void subFeedBack(String id,String feedback);

    }


}
