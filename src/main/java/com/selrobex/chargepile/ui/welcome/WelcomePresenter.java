/*
 * Forwards icon requests to the model, supplying the context for downloads. It sorts every model
 * result by its identify: the equipment/getIcons path goes to the icon-list callbacks, and any
 * other value, which is a save path, goes to the download callbacks. Token errors are handled the
 * same way as ordinary errors.
 */
package com.selrobex.chargepile.ui.welcome;

import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;

import java.util.List;

public class WelcomePresenter extends WelcomeContract.Presenter implements ResponseListener {

	@Override
	public void onStart() {
		((WelcomeModel) mModel).setResponseListener(this);
	}

	@Override
	void getIcons() {
		mModel.getIcons();
	}

	@Override
	void downIcons(String url) {
		mModel.downIcons(context, url);
	}

	//在代理中统一处理回调结果
	@Override
	public void onSucess(CallListerEntity entity) {
		if (entity.identify.equals("equipment/getIcons")) {
			// Unchecked cast; for this path the model puts the parsed List<String> here.
			mView.getIconsSuc((List<String>) entity.data);
		} else {
			mView.downIconsSuc((String) entity.data);
		}
	}

	@Override
	public void OnTokenError(CallListerErrEntity errEntity) {
		if (errEntity.identify.equals("equipment/getIcons")) {
			mView.getIconError(errEntity.msg);
		} else {
			mView.downIconError(errEntity.msg);
		}
	}

	@Override
	public void onError(CallListerErrEntity errEntity) {
		if (errEntity.identify.equals("equipment/getIcons")) {
			mView.getIconError(errEntity.msg);
		} else {
			mView.downIconError(errEntity.msg);
		}
	}
}
