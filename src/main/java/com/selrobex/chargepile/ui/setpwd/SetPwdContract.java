/*
 * Declares the three roles of the password screen: the view shows the result, the presenter
 * receives setPwd from the view, and the model performs it with the same mobile, password and
 * code.
 */
package com.selrobex.chargepile.ui.setpwd;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;

public interface SetPwdContract {
    interface Model extends BaseModel{
        void setPwd(String mobile,String pwd,String code);
    }

    interface View extends BaseView{
        void setPwdSuc(String data);
        void setpwdError(String msg);
    }

    abstract class Presenter extends BasePresenter<Model,View>{
        public abstract void setPwd(String mobile,String pwd, String code);
    }
}
