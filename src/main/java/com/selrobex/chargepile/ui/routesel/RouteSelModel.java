/*
 * Turns a driving route and a remaining range into points spaced along the route, and sends those
 * points and other requests to the charging-station backend. getRoutePoints places each point
 * through getLatLngByDis, which walks the route's steps and polyline points, and its list is what
 * getEquipmentsByLatLngs posts to find nearby stations. Each network method subscribes to an Rx
 * call, sorts the reply by its state string and reports to the shared responseListener. It passes
 * its endpoint path as the identifier the listener uses to tell replies apart. setResponseListener
 * must run before any reply arrives, because every callback dereferences that listener.
 */
package com.selrobex.chargepile.ui.routesel;

import com.amap.api.maps.AMapUtils;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.selrobex.chargepile.base.util.AMapUtil;
import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CalRouteEntity;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.selrobex.chargepile.data.entity.RoutePlanEntity;
import com.selrobex.chargepile.data.entity.RoutePointEntity;
import com.selrobex.chargepile.data.entity.RoutePointReEntity;
import com.selrobex.chargepile.data.entity.StationDetailEntity;
import com.selrobex.chargepile.data.entity.StationEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class RouteSelModel implements RouteSelContract.Model {
    /**
     * Spacing between circles, in the same unit as surplus. Dividing by 1000 gives the radius
     * figure sent to the server, so 60000 is reported as 60.
     */
    private static int RADIUS = 60000;//计算车辆可行驶距离的圆半径
    /**
     * Receives every request outcome. It stays null until setResponseListener is called.
     */
    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    /**
     * Finds the polyline point where the distance walked from the start point first reaches dis.
     * Steps that end before dis are skipped by adding their reported getDistance(). Inside the
     * step that holds dis, straight-line gaps between consecutive points are summed. The first
     * point that reaches or passes dis is returned with its step and point index. If dis lies
     * beyond the path, the returned entity has a null latLonPoint, but the entity itself is never
     * null.
     */
    @Override
    public CalRouteEntity getLatLngByDis(DrivePath drivePath, int stepindex, int latlngIndex, int dis) {
        List<DriveStep> steps = drivePath.getSteps();
        // These lookups throw if stepindex or latlngIndex falls outside the path, before any
        // walking starts.
        DriveStep driveStep = steps.get(stepindex);
        List<LatLonPoint> stepLatLngs = driveStep.getPolyline();
        LatLonPoint point = stepLatLngs.get(latlngIndex);

        //需要处理的当前路段
        int curStepIndex = stepindex;
        CalRouteEntity calRouteEntity = new CalRouteEntity();

        // Running distance from the start point, compared against dis after every step or segment.
        int curDis = 0;

        for (int m = curStepIndex; m < steps.size(); m++) {
            // Every walked step starts at latlngIndex, not only the first one. All callers in this
            // class pass 0.
            int curLatlngIndex = latlngIndex;
            DriveStep curStep = steps.get(m);
            // A step is walked point by point when it is a non-zero starting step, or when dis
            // ends inside it. Example with steps of 500 and 800 and dis 900: step 0 fails 900 <
            // 500, so 500 is added. Step 1 passes 900 < 1300 and is walked until the summed gaps
            // take curDis from 500 to 900 or more.
            if ((m == curStepIndex && curStepIndex != 0) || dis < curDis + curStep.getDistance()) {//路段要处理点
                List<LatLonPoint> curLatLngs = curStep.getPolyline();
                // A step with no point after the start index adds no distance.
                if (curLatlngIndex < curLatLngs.size() - 1) {
                    for (int n = curLatlngIndex + 1; n < curLatLngs.size(); n++) {
                        LatLonPoint f_latLonPoint = curLatLngs.get(n-1);
                        // The int cast drops each segment's fraction, so the running total is
                        // built from whole units.
                        int ldis = (int) AMapUtils.calculateLineDistance(AMapUtil.convertToLatLng(f_latLonPoint),
                                AMapUtil.convertToLatLng(curLatLngs.get(n)));
                        curDis += ldis;
                        // Using >= returns the first point at or beyond dis, so the result can
                        // overshoot by up to one segment. With dis 0, the point after the start is
                        // returned, not the start itself.
                        if (curDis >= dis) {
                            calRouteEntity.drivePath = drivePath;
                            calRouteEntity.latlngIndex = n;
                            calRouteEntity.stepindex = m;
                            calRouteEntity.latLonPoint = curLatLngs.get(n);
                            return calRouteEntity;
                        }
                    }


                }
            } else {
                // Skipped steps add the length reported by the route service rather than a sum of
                // their points.
                curDis += curStep.getDistance();
                int curLatlngIndex1 = 0;
                // Only an exact match lands on this step's first point. Otherwise the next step is
                // checked against the new total.
                if (curDis == dis) {
                    calRouteEntity.drivePath = drivePath;
                    calRouteEntity.latlngIndex = curLatlngIndex1;
                    calRouteEntity.stepindex = m;
                    calRouteEntity.latLonPoint = drivePath.getSteps().get(m).getPolyline().get(curLatlngIndex1);
                    return calRouteEntity;
                }
            }
        }
        // Reached when dis is past the end of the path. The entity has no point, so callers must
        // check latLonPoint.
        return calRouteEntity;
    }

    /***
     * 计算路径中一定距离内需要展示的充电地点
     *
     * @param drivePath 路线
     * @param surplus   剩余电量可行驶里程
     */
    @Override
    public List<RoutePointEntity> getRoutePoints(DrivePath drivePath, int surplus) {
        List<RoutePointEntity> routePointEntities = new ArrayList<>();

        // Under two radii of range, a single circle is placed halfway. Surplus 91999 gives a point
        // at 45999 along the path, and integer division reports its radius as 45.
        if (surplus < RADIUS * 2) {
            int radius = surplus / 2;
            RoutePointEntity routePointEntity = new RoutePointEntity();
            routePointEntity.radius = radius / 1000;
            CalRouteEntity calRouteEntity = getLatLngByDis(drivePath, 0, 0, radius);
            // The point is added only when the walk reached the distance. Otherwise the empty
            // result is just logged.
            if (calRouteEntity != null && calRouteEntity.latLonPoint != null) {
                routePointEntity.lat = calRouteEntity.latLonPoint.getLatitude();
                routePointEntity.lng = calRouteEntity.latLonPoint.getLongitude();
                routePointEntities.add(routePointEntity);
                LogManager.LogShow("------------", calRouteEntity.toString(), 112);
            } else {
                LogManager.LogShow("------------", "空了------------", 112);
            }
        } else {
            // Longer ranges are cut into whole RADIUS pieces plus a remainder.
            int reste = surplus % RADIUS;
            int consult = surplus / RADIUS;
            CalRouteEntity calRouteEntity;
            // With no remainder, circles sit at multiples of RADIUS and the one at the full range
            // is left out. Surplus 180000 gives consult 3 and points at 60000 and 120000.
            if (reste == 0) {//整数个圆
                for (int i = 0; i < consult - 1; i++) {//去掉终点
                    calRouteEntity = getLatLngByDis(drivePath, 0, 0, RADIUS * (i + 1));
                    RoutePointEntity routePointEntity = new RoutePointEntity();
                    routePointEntity.radius = RADIUS / 1000;
                    // A point is added only when its location was found on the path.
                    if (calRouteEntity.latLonPoint != null) {
                        routePointEntity.lat = calRouteEntity.latLonPoint.getLatitude();
                        routePointEntity.lng = calRouteEntity.latLonPoint.getLongitude();
                        routePointEntities.add(routePointEntity);
                    } else {
                        LogManager.LogShow("--------------------", "没计算到这个点" + i, 112);
                    }
                }
            } else {
                // With a remainder, the short piece comes first and full RADIUS steps follow.
                // Surplus 150000 gives reste 30000 and consult 2, so points at 30000 (radius 30)
                // and 90000 (radius 60).
                for (int i = 0; i < consult; i++) {
                    RoutePointEntity routePointEntity = new RoutePointEntity();
                    if (i == 0) {
                        // Each call walks again from the path start, so the cost grows with the
                        // number of circles.
                        calRouteEntity = getLatLngByDis(drivePath, 0, 0, reste);
                        routePointEntity.radius = reste / 1000;

                    } else {
                        calRouteEntity = getLatLngByDis(drivePath, 0, 0, RADIUS * i + reste);
                        routePointEntity.radius = RADIUS / 1000;
                    }
                    if (calRouteEntity.latLonPoint != null) {
                        routePointEntity.lat = calRouteEntity.latLonPoint.getLatitude();
                        routePointEntity.lng = calRouteEntity.latLonPoint.getLongitude();
                        routePointEntities.add(routePointEntity);
                    } else {
                        LogManager.LogShow("--------------------", "没计算到这个点" + i, 112);
                    }
                }
            }
        }

        return routePointEntities;
    }

    /***
     * 根据距离的不同，批量点的集合获取每个点对应多少公里内的类型
     */
    @Override
    public void getEquipmentsByLatLngs(List<RoutePointEntity> routePoints) {
        // The path is both the endpoint and the identifier the presenter compares against, so both
        // must change together.
        final String path = "equipment/getEquipmentsByLatLngs";
        // The points are serialized as a JSON array and sent without a token.
        ApiUtil.getStringDataNoToken(path, new Gson().toJson(routePoints)).subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity callEntity) {
                // An empty state or the general error marker goes to onError. Any other state is a
                // reply, and the token-error marker among them is split off to OnTokenError.
                if (!(ToosUtils.isStringEmpty(callEntity.state) || "123456789-error".equals(callEntity.state))) {
                    if ("123456789-tokenerror".equals(callEntity.state)) {//token过期
                        responseListener.OnTokenError(new CallListerErrEntity(path, callEntity.result));
                    } else {
                        try {
                            // The TypeToken keeps the element type, so Gson builds
                            // RoutePointReEntity objects rather than maps.
                            List<RoutePointReEntity> routePointReEntities = new Gson().fromJson(callEntity.result, new TypeToken<List<RoutePointReEntity>>() {
                            }.getType());
                            List<StationEntity> stationEntities = new ArrayList<>();
                            // When Gson yields null, an empty list is still reported as a success.
                            if (routePointReEntities != null) {
                                for (int i = 0; i < routePointReEntities.size(); i++) {
                                    StationEntity stationEntity = new StationEntity();
                                    stationEntity.icon = routePointReEntities.get(i).icon;
                                    stationEntity.stationId = routePointReEntities.get(i).stationId;
                                    stationEntity.stationName = routePointReEntities.get(i).stationName;
                                    stationEntity.address = routePointReEntities.get(i).address;
                                    // Each reply entry must carry a location. A missing one throws
                                    // here, and the catch reports the whole reply as an error.
                                    stationEntity.stationLng = routePointReEntities.get(i).location.lon;
                                    stationEntity.stationLat = routePointReEntities.get(i).location.lat;
                                    stationEntities.add(stationEntity);
                                }
                            }
                            responseListener.onSucess(new CallListerEntity(path, stationEntities));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse failures pass the raw server result on as the error message.
                            responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                        }
                    }
                } else {
                    responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // Transport failures carry a fixed message instead of a server result.
                responseListener.onError(new CallListerErrEntity(path, "请求失败"));
            }
        });
    }


    /***
     *获取某个充电站的基本信息
     */
    @Override
    public void getStationDetail(String stationId) {
        final String path = "equipment/getStationByid";
        JSONObject jsonObject = new JSONObject();
        try {
            // A null or empty id leaves the body as an empty JSON object, so the request is still
            // sent.
            if (!ToosUtils.isStringEmpty(stationId)) {
                jsonObject.put("id", stationId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiUtil.getStringDataNoToken(path, jsonObject.toString()).subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity callEntity) {
                if (!(ToosUtils.isStringEmpty(callEntity.state) || "123456789-error".equals(callEntity.state))) {
                    if ("123456789-tokenerror".equals(callEntity.state)) {//token过期
                        responseListener.OnTokenError(new CallListerErrEntity(path, callEntity.result));
                    } else {
                        try {
                            LogManager.LogShow("----111", "0000000000000", 112);
                            // The whole result is parsed as one StationDetailEntity and handed on
                            // as the success data.
                            StationDetailEntity stationDetailEntity = new Gson().fromJson(callEntity.result, StationDetailEntity.class);
                            LogManager.LogShow("----111", "111111111111111", 112);
                            responseListener.onSucess(new CallListerEntity(path, stationDetailEntity));
                        } catch (Exception e) {
                            e.printStackTrace();
                            responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                        }
                    }
                } else {
                    responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                responseListener.onError(new CallListerErrEntity(path, "请求失败"));
            }
        });

    }

    /***
     * 保存行程
     */
    @Override
    public void savePlan(RoutePlanEntity routePlanEntity) {
        final String path = "equipment/savePlan";
        // With a stored token, the plan goes through getStringDataToken. Without one, it goes
        // through getTokenHeaderData. Both replies are handled the same way.
        if (!ToosUtils.isStringEmpty(SpUtil.getToken())) {
            ApiUtil.getStringDataToken(path, new Gson().toJson(routePlanEntity)).subscribe(new Action1<ReturnCallEntity>() {
                @Override
                public void call(ReturnCallEntity callEntity) {
                    if (!(ToosUtils.isStringEmpty(callEntity.state) || "123456789-error".equals(callEntity.state))) {
                        if ("123456789-tokenerror".equals(callEntity.state)) {//token过期
                            responseListener.OnTokenError(new CallListerErrEntity(path, callEntity.result));
                        } else {
                            try {
                                // Success reports a fixed message rather than the server result.
                                // The catch can only see exceptions thrown by the listener itself.
                                responseListener.onSucess(new CallListerEntity(path, "保存成功"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                            }
                        }
                    } else {
                        responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    responseListener.onError(new CallListerErrEntity(path, "请求失败"));
                }
            });
        } else {
            ApiUtil.getTokenHeaderData(path, new Gson().toJson(routePlanEntity)).subscribe(new Action1<ReturnCallEntity>() {
                @Override
                public void call(ReturnCallEntity callEntity) {
                    if (!(ToosUtils.isStringEmpty(callEntity.state) || "123456789-error".equals(callEntity.state))) {
                        if ("123456789-tokenerror".equals(callEntity.state)) {//token过期
                            responseListener.OnTokenError(new CallListerErrEntity(path, callEntity.result));
                        } else {
                            try {
                                responseListener.onSucess(new CallListerEntity(path, "保存成功"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                            }
                        }
                    } else {
                        responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    responseListener.onError(new CallListerErrEntity(path, "请求失败"));
                }
            });
        }

    }
}
