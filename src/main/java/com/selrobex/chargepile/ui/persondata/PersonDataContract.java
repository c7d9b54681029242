/*
 * Declares the three roles of the personal data screen. The view receives success, error and
 * token-error results for loading and updating user info, the model performs those two requests,
 * and the presenter offers the same two requests to the view.
 */
package com.selrobex.chargepile.ui.persondata;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;
import com.selrobex.chargepile.data.entity.UserEntity;

public interface PersonDataContract {

    interface View extends BaseView {

        void getUserInfoSuc(UserEntity userEntity);
        void getUserInfoError(String msg);
        void getUserInfoTokenError(String msg);

        void updateUserInfoSuc(UserEntity userEntity);
        void updateUserInfoError(String msg);
        void updateUserInfoTokenError(String msg);


    }


    interface Model extends BaseModel {

        void getUserInfo();

        void updateUserInfo(String sname, String srelName, String ssex, String areaId);
    }



    abstract class Presenter extends BasePresenter<Model,View>{

        public abstract void getUserInfo();

        public abstract void updateUserInfo(String sname, String srelName, String ssex, String areaId);
    }
}
