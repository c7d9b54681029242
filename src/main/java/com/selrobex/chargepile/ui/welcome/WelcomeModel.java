/*
 * Fetches the icon URL list and downloads single icons, reporting every result to one
 * ResponseListener. getIcons calls equipment/getIcons without a token, parses the reply as a JSON
 * array of strings, and tags its results with that path. downIcons saves a URL into the app data
 * directory under the name after its last slash and tags its results with the save path instead.
 * The presenter relies on these tags to tell the two kinds of result apart, so setResponseListener
 * has to run before either call.
 */
package com.selrobex.chargepile.ui.welcome;

import android.content.Context;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.FileUtil;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import rx.functions.Action1;

public class WelcomeModel implements WelcomeContract.Model {
	ResponseListener responseListener;

	public void setResponseListener(ResponseListener responseListener) {
		this.responseListener = responseListener;
	}

	@Override
	public void getIcons() {
		JSONObject jsonObject = new JSONObject();
		final String path = "equipment/getIcons";
		SpUtil.saveCodeTo("");

		ApiUtil.getStringDataNoToken(path, jsonObject.toString()).subscribe(new Action1<ReturnCallEntity>() {
			@Override
			public void call(ReturnCallEntity callEntity) {

				if (ToosUtils.isStringEmpty(callEntity.state) || "123456789-error".equals(callEntity.state)) {
					responseListener.onError(new CallListerErrEntity(path,callEntity.result));
				} else {
					try {
						Gson gson = new Gson();
						// The TypeToken keeps the List<String> element type that erasure would
						// lose. A reply that is not a JSON string array throws here and is
						// reported as an error carrying the raw result text.
						List<String> list = gson.fromJson(callEntity.result,
								new TypeToken<List<String>>() {
								}.getType());
						responseListener.onSucess(new CallListerEntity(path, list));
					} catch (Exception e) {
						responseListener.onError(new CallListerErrEntity(path,callEntity.result));
					}
				}

			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				//网络错误处理
				throwable.printStackTrace();
				responseListener.onError(new CallListerErrEntity(path, "请求失败"));
			}
		});

	}

	@Override
	public void downIcons(Context mContext, String url) {
		HttpUtils httpUtils = new HttpUtils();
		LogManager.LogShow("-------------", "下载图片--" + url, 112);

		// A URL ending in /img/logo.png saves to /data/data/com.selrobex.chargepile/logo.png. A
		// URL with no slash gives lastIndexOf -1, so the whole text becomes the name.
		final String name = url.substring(url.lastIndexOf("/") + 1);
		final String path = "/data/data/com.selrobex.chargepile/" + name;
		try {
			// An IOException here is only logged, and the download still starts.
			FileUtil.CreateFileOrDel("/data/data/com.selrobex.chargepile/", false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		RequestCallBack<File> callBack = new RequestCallBack<File>() {


			//请求失败的回调
			@Override
			public void onFailure(HttpException e, String s) {
				// The user tag returns the save path set on this callback, so both outcomes carry
				// the file path as identify and payload. That value is what routes them to the
				// view's download callbacks rather than the icon-list ones.
				String savePath = (String) getUserTag();
				responseListener.onError(new CallListerErrEntity(savePath, savePath));
				e.printStackTrace();

				LogManager.LogShow("-------------下载失败", savePath + "=-----" + e.toString(), 112);
			}

			//	请求成功的回调
			@Override
			public void onSuccess(ResponseInfo<File> arg0) {
				String savePath = (String) getUserTag();
				responseListener.onSucess(new CallListerEntity(savePath, savePath));
				LogManager.LogShow("-------------下载成功", savePath + "=-----", 112);

			}

		};
		//设置一个tag给回调callBack
		callBack.setUserTag(path);
		//请求哪个地方，保存路径，请求的回调
		httpUtils.download(HttpRequest.HttpMethod.GET, url, path, params, callBack);

	}
}
