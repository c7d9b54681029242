/*
 * Declares the empty Model, View and Presenter types that connect the scan screen to the shared
 * MVP base classes.
 */
package com.selrobex.chargepile.ui.qrcode;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;

public interface QRcodeContract {
    interface Model extends BaseModel {

    }

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<Model, View> {

    }
}
