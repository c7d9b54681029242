/*
 * Declares the plan detail screen's contract. The presenter and the model both expose two
 * requests: one loads a plan by id and one loads a station's detail. The View receives the
 * results, with a separate callback for an expired token on the plan request.
 */
package com.selrobex.chargepile.ui.planhisdetail;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;
import com.selrobex.chargepile.data.entity.RoutePlanHis;
import com.selrobex.chargepile.data.entity.StationDetailEntity;

public interface PlanHisDetailContract {
    interface View extends BaseView {
        void getPlanDetailSuc(RoutePlanHis sroutePlanHis);//获取详情成功

        void getPlanDetailErr(String s);//获取详情失败

        void getPlanDetailTokenErr(String s);//token失效

        void getStationDetailSuc(StationDetailEntity detailEntity);

        void getStationDetailError(String s);//获取站点详情失败


    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void getPlanDetailById(long id);//获取详情

        abstract void getStationDetail(String stationId);


    }

    interface Model extends BaseModel {
        void getPlanDetailById(long id);

        void getStationDetail(String stationId);

    }
}
