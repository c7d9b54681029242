/*
 * Supplies one page of stations for a keyword search, as a Repository whose getPageAt returns an
 * Observable of Data. The keyword comes from the inherited param map under "type". When it is
 * empty, an empty Data is emitted at once. Otherwise the keyword, page number and a fixed page
 * size of 20 are posted without a token, and the reply's result JSON is parsed into a station list
 * and wrapped in Data.
 */
package com.selrobex.chargepile.data.repository;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.base.util.helper.RxSchedulers;
import com.selrobex.chargepile.data.Data;
import com.selrobex.chargepile.data.Repository;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.selrobex.chargepile.data.entity.StationEntity;
import com.selrobex.chargepile.data.entity.StationListEntity;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class MapRepository extends Repository<StationEntity> {

    @Override
    public Observable<Data<StationEntity>> getPageAt(int pageNo) {
        JSONObject jsonObject = new JSONObject();
        String keyword = param.get("type");
        Observable<Data<StationEntity>> observable;
        // An empty keyword skips the request entirely, so callers get a fresh Data with nothing
        // assigned to results rather than an error.
        if(ToosUtils.isStringEmpty(keyword)){
            Data<StationEntity> data = new Data<>();
            observable = Observable.just(data).compose(RxSchedulers.<Data<StationEntity>>io_main());
        }else {
            // A JSONException here is only printed, so the request still goes out with whatever
            // keys were put.
            try {
                jsonObject.put("keyword", param.get("type"));
                jsonObject.put("pageNo", pageNo);
                jsonObject.put("pageSize", 20);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            observable = ApiUtil.getStringDataNoToken("equipment/getStationsByKeyword", jsonObject.toString())
                    //此次进行json转类对象
                    .flatMap(new Func1<ReturnCallEntity, Observable<Data<StationEntity>>>() {
                        @Override
                        public Observable<Data<StationEntity>> call(ReturnCallEntity callEntity) {
                            StationListEntity stationList = new Gson().fromJson(callEntity.result, StationListEntity.class);
                            //最后整合一次性的数据结果
                            Data<StationEntity> tData = new Data<>();
                            tData.results = (ArrayList<StationEntity>) stationList.stations;
                            return Observable.just(tData).compose(RxSchedulers.<Data<StationEntity>>io_main());
                        }
                    });
        }
        return observable;
    }
}
