/*
 * Retrofit interface in which every endpoint is a POST to "{path1}/{path2}" relative to the
 * client's base URL and returns an rx Observable of ReturnState. The three form-encoded methods
 * send one "reqData" field, and getTokenHeaderData also sends a "deviceId" header. uploadFile
 * sends a multipart body whose part name string embeds the filename "file.png". The two form
 * variants without a header have identical signatures, so neither one adds a token itself.
 */
package com.selrobex.chargepile.api;

import com.selrobex.chargepile.data.entity.ReturnState;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

public interface ApiService {

    /**
     * 上传参数
     */
    @FormUrlEncoded
    @POST("{path1}/{path2}")
    Observable<ReturnState> getNoTokenData(@Path("path1") String path1, @Path("path2") String path2, @Field("reqData") String reqData);

    /**
     * 上传参数
     */
    @FormUrlEncoded
    @POST("{path1}/{path2}")
    Observable<ReturnState> getTokenData(@Path("path1") String path1, @Path("path2") String path2, @Field("reqData") String reqData);

    /**
     * 上传头文件和参数
     */
    @FormUrlEncoded
    @POST("{path1}/{path2}")
    Observable<ReturnState> getTokenHeaderData(@Path("path1") String path1, @Path("path2") String path2,@Header("deviceId")String deviceId, @Field("reqData") String reqData);

    /**
     * 上传文件
     */
    @Multipart
    @POST("{path1}/{path2}")
    Observable<ReturnState> uploadFile(@Path("path1") String path1, @Path("path2") String path2, @Part("file\"; filename=file.png") RequestBody params);
}
