/*
 * Fetches map data for the main charging screen: area rows from the local city database, and
 * station lists, station details and city charge fees from the server. Each request method builds
 * a JSON body, sends it through ApiUtil.getStringDataNoToken and subscribes two callbacks. The
 * result callback sorts the reply by its state string and parses it with Gson, and the error
 * callback reports a fixed failure message. Every outcome goes to the one ResponseListener set
 * beforehand, tagged with the request path so the listener can tell the three requests apart.
 */
package com.selrobex.chargepile.ui.main;

import android.content.Context;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.DBUtil;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.db.AreaEntity;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.ChargeFeeEntity;
import com.selrobex.chargepile.data.entity.CoFilterEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.selrobex.chargepile.data.entity.StationDetailEntity;
import com.selrobex.chargepile.data.entity.StationListEntity;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class PileModel implements PileContract.Model {
    /**
     * Receives every success, token-error and error callback from the three requests. It is read
     * when a reply arrives, so it must be set before any request is issued.
     */
    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    /**
     * Looks up an area by id in the city database. When the row found has type "3", the row named
     * by its parent_id is returned instead. Returns null when no row matches or the query throws
     * DbException.
     */
    @Override
    public AreaEntity getAreaByCode(Context context,String areacode) {
        DbUtils db = DBUtil.instanceCity(context);
        AreaEntity area = null;
        try {
            area = db.findFirst(Selector.from(AreaEntity.class).where("id", "=", areacode));
            if (area != null && "3".equals(area.type)){
                // The second lookup compares id to the integer parsed from parent_id, while the
                // first compares it to the area code string. A parent_id that does not parse as an
                // integer throws NumberFormatException, which propagates to the caller because
                // only DbException is caught.
                area= db.findFirst(Selector.from(AreaEntity.class).where("id", "=", Integer.valueOf(area.parent_id)));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return area;
    }

    @Override
    public void getStationByCityid(String sityid, List<String> standers,List<String> filters ,List<String> companyids) {
        // The path is both the endpoint and the identify tag that the listener compares against,
        // so a change here needs the same change wherever that tag is matched.
        final String path="equipment/getStationsByKeyword";
        CoFilterEntity cofilter=new CoFilterEntity();
        cofilter.pageNo=1;
        // Page 1 with a page size of 2000 returns a city's stations in one request; no further
        // pages are fetched.
        cofilter.pageSize=2000;
        cofilter.cityCode=sityid;
        // Each filter list is assigned only when it is non-null and non-empty; otherwise the field
        // keeps the default that CoFilterEntity gives it.
        if (standers!=null&&standers.size()>0){
            cofilter.connectorStandard=standers;
        }
        if (filters!=null&&filters.size()>0){
            cofilter.chargingSpeed=filters;
        }
        if (companyids!=null&&companyids.size()>0){
            cofilter.operatorId=companyids;
        }
        ApiUtil.getStringDataNoToken(path, new Gson().toJson(cofilter)).subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity result) {
                // The same reply handling is used by all three requests. An empty state or
                // "123456789-error" goes to onError, "123456789-tokenerror" goes to OnTokenError,
                // and any other state is parsed as success. For example, "123456789-tokenerror"
                // passes this test because it differs from the error value, and then takes the
                // token branch.
                if (!ToosUtils.isStringEmpty(result.state)&&!"123456789-error".equals(result.state)){
                    if ("123456789-tokenerror".equals(result.state)){
                        responseListener.OnTokenError(new CallListerErrEntity(path,result.result));
                    }else {
                        try {
                            // Only the stations list of the parsed entity is passed on. A
                            // malformed result makes Gson throw, and the catch then reports the
                            // raw result text as an error.
                            StationListEntity stationListEntity=new Gson().fromJson(result.result,StationListEntity.class);
                            responseListener.onSucess(new CallListerEntity(path,stationListEntity.stations));
                        }catch (Exception e){
                            responseListener.onError(new CallListerErrEntity(path,result.result));
                        }
                    }
                }else {
                    responseListener.onError(new CallListerErrEntity(path,result.result));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // Transport or stream failures never reach the state checks; they are reported
                // with a fixed message instead of a server result.
                responseListener.onError(new CallListerErrEntity(path,"请求失败"));
            }
        });
    }

    @Override
    public void getStationDetail(String id, String connectorId, double lng, double lat) {
        final String path="equipment/getStationByid";
        JSONObject jsonObject=new JSONObject();
        try {
            // id and connectorId are added only when non-empty, so either can be left out, while
            // lng and lat are always sent.
            if (!ToosUtils.isStringEmpty(id))
                jsonObject.put("id",id);
            if (!ToosUtils.isStringEmpty(connectorId))
                jsonObject.put("connectorId",connectorId);
            // JSONObject.put rejects a NaN or infinite coordinate with JSONException. The catch
            // below only logs it, so the request is still sent with the keys added before the
            // failure.
            jsonObject.put("lng",lng);
            jsonObject.put("lat",lat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiUtil.getStringDataNoToken(path, jsonObject.toString()).subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity result) {
                if (!ToosUtils.isStringEmpty(result.state)&&!"123456789-error".equals(result.state)){
                    if ("123456789-tokenerror".equals(result.state)){
                        responseListener.OnTokenError(new CallListerErrEntity(path,result.result));
                    }else {
                        try {
                            LogManager.LogShow("----111","0000000000000",112);
                            StationDetailEntity stationDetailEntity=new Gson().fromJson(result.result,StationDetailEntity.class);
                            LogManager.LogShow("----111","111111111111111",112);
                            responseListener.onSucess(new CallListerEntity(path,stationDetailEntity));
                        }catch (Exception e){
                            e.printStackTrace();
                            responseListener.onError(new CallListerErrEntity(path,result.result));
                        }
                    }
                }else {
                    responseListener.onError(new CallListerErrEntity(path,result.result));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                responseListener.onError(new CallListerErrEntity(path,"请求失败"));
            }
        });
    }

    @Override
    public void getChargeByCityId(String cityid) {
        final String path="equipment/getCastByCity";
        JSONObject jsonObject=new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null cityid sends an empty
            // object.
            jsonObject.put("cityCode",cityid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiUtil.getStringDataNoToken(path, jsonObject.toString()).subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity result) {
                if (!ToosUtils.isStringEmpty(result.state)&&!"123456789-error".equals(result.state)){
                    if ("123456789-tokenerror".equals(result.state)){
                        responseListener.OnTokenError(new CallListerErrEntity(path,result.result));
                    }else {
                        try {
                            // The whole parsed ChargeFeeEntity is passed on, unlike the station
                            // list request, which passes only its stations list.
                            ChargeFeeEntity chargeFeeEntity=new Gson().fromJson(result.result,ChargeFeeEntity.class);
                            responseListener.onSucess(new CallListerEntity(path,chargeFeeEntity));
                        }catch (Exception e){
                            responseListener.onError(new CallListerErrEntity(path,result.result));
                        }
                    }
                }else {
                    responseListener.onError(new CallListerErrEntity(path,result.result));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                responseListener.onError(new CallListerErrEntity(path,"请求失败"));
            }
        });
    }
}
