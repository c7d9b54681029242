/*
 * Defines the welcome triad. The presenter asks the model for the icon URLs and for each download,
 * and the view gets success or error callbacks for both. The model's downIcons also takes a
 * Context, which the presenter's version supplies itself.
 */
package com.selrobex.chargepile.ui.welcome;

import android.content.Context;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;

import java.util.List;

public interface WelcomeContract {
	interface Model extends BaseModel {
		void getIcons();
		void downIcons(Context context,String url) ;


	}

	interface View extends BaseView {
		void getIconsSuc(List<String> list);
		void getIconError(String msg);
		void downIconsSuc(String url);
		void downIconError(String url);
	}

	abstract class Presenter extends BasePresenter<Model, View> {
		abstract void getIcons();
		abstract void downIcons(String url) ;

	}
}
