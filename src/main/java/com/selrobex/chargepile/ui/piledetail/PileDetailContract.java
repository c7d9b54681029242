/*
 * Ties this screen's view, model and presenter types together for the base classes; none of the
 * three adds members.
 */
package com.selrobex.chargepile.ui.piledetail;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;

public interface PileDetailContract {
    interface View extends BaseView {
    }

    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
