/*
 * Defines the roles for the profile screen. The presenter and model each support uploading a new
 * icon file and logging out.
 */
package com.selrobex.chargepile.ui.main;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;

import java.io.File;

public interface PersonContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void updateIcon(File filepath);
        public abstract void logout();
    }

    interface Model extends BaseModel {
        void updateIcon(File filepath);
        void logout();
    }

    /**
     * Callbacks exist only for the icon upload outcome, split into success, general error and
     * token error. There is none for logout.
     */
    interface View extends BaseView {
        void updateIconSuc(String urls);

        void updateIconError(String msg);

        void updateIconTokenError(String msg);
    }
}
