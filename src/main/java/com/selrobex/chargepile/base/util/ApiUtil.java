/*
 * Wraps the Retrofit ApiService for the rest of the app. Each request method takes a path such as
 * "user/login" and splits it into the two URL segments. It then calls the matching service method
 * on Api.getInstance() and flatMaps the server's ReturnState into a ReturnCallEntity. That
 * entity's state is one of the string markers below, chosen by msgCode 200, 201 or 202. Each inner
 * Observable and the whole chain go through RxSchedulers.io_main(). synPlan builds on
 * getTokenHeaderData to push a plan sync and clears the saved device id once the sync succeeds.
 */
package com.selrobex.chargepile.base.util;

import android.util.Log;

import com.selrobex.chargepile.api.Api;
import com.selrobex.chargepile.base.util.helper.RxSchedulers;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.selrobex.chargepile.data.entity.ReturnState;
import com.google.gson.Gson;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ApiUtil {

    /**
     * Holds only the null marker. RETURN_LSITS is a fixed-size list view backed by this array.
     */
    public static final String[] RETURN_STRINGS = {"123456789-null"};
    public static final List<String> RETURN_LSITS = Arrays.asList(RETURN_STRINGS);
    //错误提示
    public static final String RETURN_NULL = "123456789-null";
    /**
     * These four strings are the only values the request methods put into ReturnCallEntity.state,
     * and callers compare them with equals.
     */
    public static final String RETURN_ERROR = "123456789-error";
    public static final String RETURN_SUC = "123456789-ok";
    public static final String RETURN_TROKENERROR = "123456789-tokenerror";

    //请求成功 实际200
    public static final int RETURN_OK = 200;
    //请求失败 实际201
    public static final int RETURN_ERR = 201;
    //请求错误 token错误 实际202
    public static final int RETURN_TOKENERR = 202;


    /**
     * 用户登录
     */
    public static final String LOGIN = "user/login";


    /**
     * 获取地图图标列表
     */
    public static final String GETICONS = "equipment/getIcons";

    /**
     * 获取地图和列表的过滤条件
     */
    public static final String GETFILTERS = "equipment/getFilters";
    /**
     * 获取用户详情
     */
    public static final String GETUSERINFO = "user/getUserInfo";
    /**
     * 上传头像到服务器
     */
    public static final String UPLOADICON = "user/uploadIcon";

    /**
     * 获取车辆品牌
     */
    public static final String GETCARBRAND = "car/getCarBrand";
    /**
     * 根据改品牌id获取车型
     */
    public static final String GETCARMODELBYBRANDID = "car/getCarModelByBrandId";
    /**
     * 用户退出登录
     */
    public static final String LOGOUT = "user/logout";
    /**
     * 发送验证码
     */
    public static final String SENDAUTHCODE = "user/sendAuthCode";
    /**
     * 注册
     */
    public static final String REGISTER = "user/register";
    /**
     * 检查验证码
     */
    public static final String CHECKCODE = "user/checkCode";
    /**
     * 创建账号设置密码
     */
    public static final String SETPWD = "user/setPwd";
    /**
     * 修改密码
     */
    public static final String CHANGEPWD = "user/changePwd";
    /**
     * 修改和完善用户信息
     */
    public static final String UPDATEINFO = "user/updateInfo";
    /**
     * 获取充电站的计划列表
     */
    public static final String GETPLANLIST = "equipment/getPlanList";
    /**
     * 根据充电站计划获取详情
     */
    public static final String GETPLANDETAILBYID = "equipment/getPlanDetailById";
    /**
     * 充电接口
     * 保存充电计划
     */
    public static final String SAVEPLAN = "equipment/savePlan";
    /**
     * 充电接口
     * 同步充电计划
     */
    public static final String SYNPLAN = "equipment/synPlan";
    /**
     * 充电接口
     * 根据ids删除充电計劃
     */
    public static final String DELPLANBYIDS = "equipment/delPlanByIds";

    /**
     * 获取新闻列表
     */
    public static final String GETNEWSLIST = "news/getNewsList";

    /**
     * 根据站id获取充电桩列表
     */
    public static final String GETEQUIPMENTSBYSTATIONID = "equipment/getEquipmentsByStationId";

    /**
     * 根据经纬度获取充电桩列表
     */
    public static final String GETEQUIPMENTSBYLATLNGS = "equipment/getEquipmentsByLatLngs";

    /**
     * 根据id获取充电站详细信息
     */
    public static final String GETEQUIPMENTDETAILBYID = "equipment/getStationByid";

    /**
     * 根据关键词获取充电站
     */
    public static final String GETEQUIPMENTSBYKEYWORD = "equipment/getStationsByKeyword";

    /**
     * 根据城市获取充电站
     */
    public static final String GETCASTBYCITY = "equipment/getCastByCity";

    /**
     * 根据id获取新闻详情
     */
    public static final String GETNEWSDETAIL = "news/getNewsDetail";

    /**
     * 问题反馈
     */
    public static final String FEEDBACK = "equipment/feedback";

    /**
     * 添加我的车辆
     */
    public static final String ADDMYCARS = "user/addMyCars";

    /**
     * 获取我的车辆列表
     */
    public static final String GETMYCARS = "user/getMyCars";


    /**
     * 上传参数,无token
     */
    public static Observable<ReturnCallEntity> getStringDataNoToken(String path, String upData) {
        // The path must contain at least one "/". "user/login" becomes ["user", "login"], segments
        // past the second are ignored, and a path with no slash makes strings[1] throw
        // ArrayIndexOutOfBoundsException.
        String[] strings = path.split("/");
        // Request logging happens only when there is a non-empty payload.
        if (!ToosUtils.isStringEmpty(upData)) {
            LogManager.LogShow("上传参数---", upData, 112);
            LogManager.LogShow("上传参数---", strings[0] + "---" + strings[1], 112);
        }


        // upData travels as the single form field "reqData".
        return Api.getInstance().service.getNoTokenData(strings[0], strings[1], upData)
                .flatMap(new Func1<ReturnState, Observable<ReturnCallEntity>>() {
                    @Override
                    public Observable<ReturnCallEntity> call(ReturnState returnState) {
                        // The full response is logged as JSON before it is mapped.
                        if (returnState != null) {
                            Log.e("-----返回", "不带token---" + new Gson().toJson(returnState));
                        }
                        // A null response becomes RETURN_ERROR with a fixed failure message
                        // instead of a null entity.
                        if (returnState == null) {
                            return Observable.just(new ReturnCallEntity(RETURN_ERROR, "请求失败")).compose(RxSchedulers.<ReturnCallEntity>io_main());
                        } else {
                            // A msgCode of 201 passes the server's result text through as the
                            // error message.
                            if (returnState.msgCode == RETURN_ERR) {
                                return Observable.just(new ReturnCallEntity(RETURN_ERROR, returnState.result)).compose(RxSchedulers.<ReturnCallEntity>io_main());
                            } else if (returnState.msgCode == RETURN_TOKENERR) {
                                return Observable.just(new ReturnCallEntity(RETURN_ERROR, returnState.result)).compose(RxSchedulers.<ReturnCallEntity>io_main());
                            } else if (returnState.msgCode == RETURN_OK && ToosUtils.isStringEmpty(returnState.resData)) {
                                // A 200 response with empty resData yields RETURN_NULL and an
                                // empty result, so callers can tell "no data" apart from success.
                                return Observable.just(new ReturnCallEntity(RETURN_NULL, "")).compose(RxSchedulers.<ReturnCallEntity>io_main());
                            } else {
                                Log.e("-----返回", returnState.resData);
                                // This branch also catches every msgCode other than 200, 201 and
                                // 202. For example, msgCode 500 with resData "x" gives RETURN_SUC
                                // with result "x".
                                return Observable.just(new ReturnCallEntity(RETURN_SUC, returnState.resData)).compose(RxSchedulers.<ReturnCallEntity>io_main());
                            }
                        }

                    }
                }).compose(RxSchedulers.<ReturnCallEntity>io_main());
    }

    /**
     * 上传参数,带token
     */
    public static Observable<ReturnCallEntity> getStringDataToken(String path, String upData) {
        // 只记录token是否存在，不记录其内容
        String tokenState = ToosUtils.isStringEmpty(SpUtil.getToken()) ? "empty" : "set";
        // The payload is logged only when non-empty. The token state is logged here and again just
        // below, so it appears twice when a payload exists.
        if (!ToosUtils.isStringEmpty(upData)) {
            LogManager.LogShow("上传参数---", upData, 112);
            LogManager.LogShow("token---", tokenState, 112);
        }
        LogManager.LogShow("token---", tokenState, 112);
        String[] strings = path.split("/");
        // Sends the same form field as the no-token variant. The mapping differs only in how
        // msgCode 202 is reported.
        return Api.getInstance().service.getTokenData(strings[0], strings[1], upData)
                .flatMap(new Func1<ReturnState, Observable<ReturnCallEntity>>() {
                    @Override
                    public Observable<ReturnCallEntity> call(ReturnState returnState) {
                        if (returnState != null) {
                            Log.e("-----返回", "带token---" + new Gson().toJson(returnState));
                        }

                        // The same null and 201 handling as getStringDataNoToken applies here.
                        if (returnState == null) {
                            return Observable.just(new ReturnCallEntity(RETURN_ERROR, "请求失败")).compose(RxSchedulers.<ReturnCallEntity>io_main());
                        } else {
                            if (returnState.msgCode == RETURN_ERR) {
                                return Observable.just(new ReturnCallEntity(RETURN_ERROR, returnState.result)).compose(RxSchedulers.<ReturnCallEntity>io_main());
                            } else if (returnState.msgCode == RETURN_TOKENERR) {
                                // A token failure gets its own marker, so callers can react to it
                                // separately from other errors.
                                return Observable.just(new ReturnCallEntity(RETURN_TROKENERROR, returnState.result)).compose(RxSchedulers.<ReturnCallEntity>io_main());
                            } else if (returnState.msgCode == RETURN_OK && ToosUtils.isStringEmpty(returnState.resData)) {
                                return Observable.just(new ReturnCallEntity(RETURN_NULL, "")).compose(RxSchedulers.<ReturnCallEntity>io_main());
                            } else {
                                // Unlike the no-token variant, the success path does not log
                                // resData separately.
                                return Observable.just(new ReturnCallEntity(RETURN_SUC, returnState.resData)).compose(RxSchedulers.<ReturnCallEntity>io_main());
                            }
                        }

                    }
                }).compose(RxSchedulers.<ReturnCallEntity>io_main());
    }

    /**
     * 上传参数,带DeviceId
     */
    public static Observable<ReturnCallEntity> getTokenHeaderData(String path, String upData) {
        // Only the payload is logged. The device id sent in the header is not.
        if (!ToosUtils.isStringEmpty(upData)) {
            LogManager.LogShow("上传参数---", upData, 112);
        }
        String[] strings = path.split("/");
        // SpUtil.getDeviceId() supplies the "deviceId" header value on every call.
        return Api.getInstance().service.getTokenHeaderData(strings[0], strings[1], SpUtil.getDeviceId(), upData)
                .flatMap(new Func1<ReturnState, Observable<ReturnCallEntity>>() {
                    @Override
                    public Observable<ReturnCallEntity> call(ReturnState returnState) {
                        if (returnState != null) {
                            Log.e("-----返回", "带deviceid---" + new Gson().toJson(returnState));
                        }

                        if (returnState == null) {
                            return Observable.just(new ReturnCallEntity(RETURN_ERROR, "请求失败")).compose(RxSchedulers.<ReturnCallEntity>io_main());
                        } else {
                            if (returnState.msgCode == RETURN_ERR) {
                                return Observable.just(new ReturnCallEntity(RETURN_ERROR, returnState.result)).compose(RxSchedulers.<ReturnCallEntity>io_main());
                            } else if (returnState.msgCode == RETURN_TOKENERR) {
                                // msgCode 202 maps to RETURN_TROKENERROR here, as in
                                // getStringDataToken.
                                return Observable.just(new ReturnCallEntity(RETURN_TROKENERROR, returnState.result)).compose(RxSchedulers.<ReturnCallEntity>io_main());
                            } else if (returnState.msgCode == RETURN_OK && ToosUtils.isStringEmpty(returnState.resData)) {
                                return Observable.just(new ReturnCallEntity(RETURN_NULL, "")).compose(RxSchedulers.<ReturnCallEntity>io_main());
                            } else {
                                return Observable.just(new ReturnCallEntity(RETURN_SUC, returnState.resData)).compose(RxSchedulers.<ReturnCallEntity>io_main());
                            }
                        }

                    }
                }).compose(RxSchedulers.<ReturnCallEntity>io_main());
    }


    /**
     * 上传文件
     */
    public static Observable<ReturnCallEntity> upodateFile(String path, File mFile) {

        // The file is always labelled image/png, whatever its real content. The part name in
        // ApiService fixes the uploaded filename as file.png.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), mFile);
        String[] strings = path.split("/");
        // Uses the same path rule as the other methods: the path needs at least one "/".
        return Api.getInstance().service.uploadFile(strings[0], strings[1], requestFile)
                .flatMap(new Func1<ReturnState, Observable<ReturnCallEntity>>() {
                    @Override
                    public Observable<ReturnCallEntity> call(ReturnState returnState) {

                        if (returnState != null) {
                            Log.e("-----返回", "上传---" + new Gson().toJson(returnState));
                        }

                        if (returnState == null) {
                            // The response mapping matches getStringDataToken, including
                            // RETURN_TROKENERROR for msgCode 202.
                            return Observable.just(new ReturnCallEntity(RETURN_ERROR, "请求失败")).compose(RxSchedulers.<ReturnCallEntity>io_main());
                        } else {
                            if (returnState.msgCode == RETURN_ERR) {
                                return Observable.just(new ReturnCallEntity(RETURN_ERROR, returnState.result)).compose(RxSchedulers.<ReturnCallEntity>io_main());
                            } else if (returnState.msgCode == RETURN_TOKENERR) {
                                return Observable.just(new ReturnCallEntity(RETURN_TROKENERROR, returnState.result)).compose(RxSchedulers.<ReturnCallEntity>io_main());

                            } else if (returnState.msgCode == RETURN_OK && ToosUtils.isStringEmpty(returnState.resData)) {
                                return Observable.just(new ReturnCallEntity(RETURN_NULL, "")).compose(RxSchedulers.<ReturnCallEntity>io_main());
                            } else {
                                Log.e("-----返回", returnState.resData);
                                return Observable.just(new ReturnCallEntity(RETURN_SUC, returnState.resData)).compose(RxSchedulers.<ReturnCallEntity>io_main());
                            }

                        }
                    }
                }).compose(RxSchedulers.<ReturnCallEntity>io_main());
    }

    /**
     * Fire-and-forget plan sync. It runs only when both a saved device id, read without creating
     * one, and a token exist. It then posts SYNPLAN with empty reqData through the device-id
     * header variant, and the Subscription is not kept.
     */
    public static void synPlan() {
        if (!ToosUtils.isStringEmpty(SpUtil.getDeviceIdNoCreate()) && !ToosUtils.isStringEmpty(SpUtil.getToken())) {
            // The empty reqData means the request body carries no plan data, and nothing is logged
            // for the payload.
            getTokenHeaderData(SYNPLAN, "").subscribe(new Action1<ReturnCallEntity>() {
                @Override
                public void call(ReturnCallEntity returnCallEntity) {
                    // An empty state is treated as a failure and only logged.
                    if (!ToosUtils.isStringEmpty(returnCallEntity.state)) {
                        // Any state other than RETURN_ERROR and RETURN_TROKENERROR counts as
                        // success, including RETURN_NULL.
                        if (!RETURN_ERROR.equals(returnCallEntity.state) && !RETURN_TROKENERROR.equals(returnCallEntity.state)) {
                            //同步成功
                            try {
                                // A successful sync clears the saved device id. If saving throws,
                                // the catch block logs a failure instead.
                                SpUtil.saveDeviceId("");
                                LogManager.LogShow("-----------", "同步成功------" + returnCallEntity.result, 112);
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogManager.LogShow("-----------", "同步失败了----", 112);
                            }
                        } else {
                            LogManager.LogShow("-----------", "同步失败了----", 112);
                        }
                    } else {
                        LogManager.LogShow("-----------", "同步失败了----", 112);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Network or parsing errors land here, are printed and are logged as a sync
                    // failure. Nothing is retried.
                    throwable.printStackTrace();
                    LogManager.LogShow("-----------", "同步失败了----", 112);
                }
            });
        }
    }

}
