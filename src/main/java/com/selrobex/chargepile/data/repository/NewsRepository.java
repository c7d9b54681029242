/*
 * Loads one page of news items for the type id held in the inherited param map under "type".
 * getPageAt builds a JSON body of type id, page number and a fixed page size of 15, and posts it
 * without a token. It then parses the reply's result string as a JSON array of NewsEntity and
 * emits it wrapped in Data on the io_main schedulers.
 */
package com.selrobex.chargepile.data.repository;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.helper.RxSchedulers;
import com.selrobex.chargepile.data.Data;
import com.selrobex.chargepile.data.Repository;
import com.selrobex.chargepile.data.entity.NewsEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class NewsRepository extends Repository<NewsEntity> {

    @Override
    public Observable<Data<NewsEntity>> getPageAt(int pageIndex) {
        JSONObject jsonObject = new JSONObject();
        // No empty check guards the type here, so the request is sent whatever param holds; JSON
        // errors are only printed.
        try {
            jsonObject.put("typeId", param.get("type"));
            jsonObject.put("pageNo", pageIndex);
            jsonObject.put("pageSize", 15);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApiUtil.getStringDataNoToken("news/getNewsList", jsonObject.toString())
                .flatMap(new Func1<ReturnCallEntity, Observable<Data<NewsEntity>>>() {
                    @Override
                    public Observable<Data<NewsEntity>> call(ReturnCallEntity callEntity) {
                        // The TypeToken keeps the List element type so Gson builds NewsEntity
                        // objects instead of generic maps.
                        List<NewsEntity> newsList = new Gson().fromJson(callEntity.result, new TypeToken<List<NewsEntity>>() {
                        }.getType());
                        //最后整合一次性的数据结果
                        Data<NewsEntity> tData = new Data<>();
                        tData.results = (ArrayList<NewsEntity>) newsList;
                        return Observable.just(tData).compose(RxSchedulers.<Data<NewsEntity>>io_main());
                    }
                });
    }
}
