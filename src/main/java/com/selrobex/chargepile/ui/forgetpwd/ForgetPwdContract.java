/*
 * Defines the three roles of the forgot-password screen. The View receives send and check results,
 * the Presenter takes the user's requests, and the Model makes the two server calls.
 */
package com.selrobex.chargepile.ui.forgetpwd;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;

public interface ForgetPwdContract {
    interface View extends BaseView {
        void sendAuthCodeSuc(String msg);

        void sendAuthCodeError(String msg);

        void checkAutoCodeSuc(String msg);

        void checkAutoCodeError(String msg);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void sendAuthCode(String mobile);

        public abstract void checkAuthCode(String mobile,String code);

    }

    interface Model extends BaseModel {
        void sendAuthCode(String mobile);

        void checkAutoCode(String mobile,String code);
    }
}
