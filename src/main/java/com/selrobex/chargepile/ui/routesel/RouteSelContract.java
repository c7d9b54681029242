/*
 * Declares the contract for choosing a route. The Model turns an AMap DrivePath into route points,
 * looks up equipment for points, saves a plan and fetches a station's details. The View declares a
 * success and an error callback for three of those operations. The Presenter mirrors the Model's
 * first four methods.
 */
package com.selrobex.chargepile.ui.routesel;

import com.amap.api.services.route.DrivePath;
import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;
import com.selrobex.chargepile.data.entity.CalRouteEntity;
import com.selrobex.chargepile.data.entity.RoutePlanEntity;
import com.selrobex.chargepile.data.entity.RoutePointEntity;
import com.selrobex.chargepile.data.entity.StationDetailEntity;
import com.selrobex.chargepile.data.entity.StationEntity;

import java.util.List;

    /**
     * 选择路线
     */
    public interface RouteSelContract {
        interface Model extends BaseModel {
            /**
             * This is the only Model method besides getLatLngByDis that returns its result
             * directly; the three void methods below return nothing to the caller.
             */
            List<RoutePointEntity> getRoutePoints(DrivePath path, int surplus);
            void getEquipmentsByLatLngs(List<RoutePointEntity> points);
            void savePlan(RoutePlanEntity entity);
            void getStationDetail(String id);
            /**
             * Has no counterpart among the Presenter's abstract methods.
             */
            CalRouteEntity getLatLngByDis(DrivePath path,int stepindex,int latlngIndex,int dis);
        }

        /**
         * Each Suc callback has an Error partner that receives a message string, for equipment
         * lookup, plan saving and station details.
         */
        interface View extends BaseView {
            void getEquipmentsByLatLngsSuc(List<StationEntity> points);
            void getEquipmentsByLatLngsError(String message);
            void savePlanSuc(String message);
            void savePlanErr(String message);
            void getStationDetailSuc(StationDetailEntity entity);
            void getStationDetailError(String message);
        }

        /**
         * The abstract methods are package-private, so only classes in this package can call or
         * implement them.
         */
        abstract class Presenter extends BasePresenter<Model, View> {
            abstract List<RoutePointEntity> getRoutePoints(DrivePath path, int surplus);
            abstract void getEquipmentsByLatLngs(List<RoutePointEntity> points);
            abstract void savePlan(RoutePlanEntity entity);
            abstract void getStationDetail(String id);
        }

    }
