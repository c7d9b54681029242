/*
 * Forwards getCitys to the model with the presenter's inherited context and returns its list
 * unchanged; onStart does nothing.
 */
package com.selrobex.chargepile.ui.citysel;

import com.selrobex.chargepile.data.db.AreaEntity;

import java.util.List;

public class CitySelPresenter extends CitySelContract.Presenter {


    @Override
    public void onStart() {

    }

    @Override
    List<AreaEntity> getCitys(String findKey) {
        return mModel.getCitys(context, findKey);
    }
}
