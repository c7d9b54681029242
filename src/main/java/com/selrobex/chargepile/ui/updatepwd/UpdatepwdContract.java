/*
 * Defines the update-password triad. The view asks the presenter to change the password, and the
 * presenter forwards the new and old passwords to the model. The view then receives a success,
 * ordinary-error or token-error callback with a message to show.
 */
package com.selrobex.chargepile.ui.updatepwd;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;

public interface UpdatepwdContract  {
    interface Model extends BaseModel {

        void updatePwd(String newpwd ,String oldpwd);
    }

    interface View extends BaseView {
        void updatePwdSuc(String msg);
        void updatePwdError(String msg);
        void updatePwdTokenError(String msg);
    }

   abstract class Presenter extends BasePresenter<UpdatepwdContract.Model, UpdatepwdContract.View> {

        abstract void updatePwd(String newpwd ,String oldpwd);
    }
}
