/*
 * Defines the model, view and presenter roles for city selection. The presenter's getCitys returns
 * the cities directly, and the model needs a Context to open the database.
 */
package com.selrobex.chargepile.ui.citysel;

import android.content.Context;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;
import com.selrobex.chargepile.data.db.AreaEntity;

import java.util.List;

public interface CitySelContract {
    interface View extends BaseView {
        void getCitysSuc(List<AreaEntity> data);

        void getCitysError(String msg);

        void getCitysTokenError(String errorCode);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Package-private, so the activity and presenter in this package can call it.
         */
        abstract List<AreaEntity> getCitys(String findKey);
    }

    interface Model extends BaseModel {
        List<AreaEntity> getCitys(Context context, String findKey);
    }
}
