/*
 * Declares empty view, model and presenter roles for the start-point screen, so its presenter adds
 * no methods beyond BasePresenter.
 */
package com.selrobex.chargepile.ui.startpoint;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;

public interface StartPointContract {
    interface View extends BaseView{

    }
    interface Model extends BaseModel{

    }
    abstract class Presenter extends BasePresenter<Model,View>{}
}
