/*
 * Declares the MVP roles for the route-history screen. View receives success, error and
 * token-error callbacks for listing and deleting. Presenter exposes the two requests, and Model
 * performs them.
 */
package com.selrobex.chargepile.ui.planhis;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;
import com.selrobex.chargepile.data.entity.RoutePlanHis;

import java.util.List;

public interface RoutePlanHisContract {
    //view
    interface View extends BaseView {

        void getPlanListSuc(List<RoutePlanHis> routePlanHises);

        void getPlanListErr(String str);

        void getPlanListToken(String str);

        /**
         * The activity ignores str and shows its own success toast.
         */
        void delPlanSuc(String str);

        void delPlanErr(String str);

        void delPlanToken(String str);


    }

    //presenter
    abstract class Presenter extends BasePresenter<Model, View> {

        abstract void getPlanList();

        /**
         * The ids are the server-side ids of the plans to delete.
         */
        abstract void delPlanByIds(List<Long> ids);

    }

    //model
    interface Model extends BaseModel {

        void getPlanList();

        void delPlanByIds(List<Long> ids);
    }
}
