/*
 * Declares an empty route-planning contract: Model, View and Presenter add nothing to their base
 * types.
 */
package com.selrobex.chargepile.ui.routeplan;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;

public interface RoutePlanContract {
    interface Model extends BaseModel {
    }

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
