/*
 * Declares the three roles for fetching car brands: a model and presenter that each expose
 * getCarBrands, and a view with callbacks for the brand list, a plain error message and a
 * token-error message.
 */
package com.selrobex.chargepile.ui.carbrand;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;
import com.selrobex.chargepile.data.entity.CarBrandEntity;

import java.util.List;

public interface CarBrandContract {

    interface Model extends BaseModel{
        /**
         * 获取车系品牌
         */
        void getCarBrands();
    }
    interface View extends BaseView{

        void getCarBrandsSuc(List<CarBrandEntity> sentities);

        void getCarbrandsError(String s);

        void getCarbrandsTokenError(String s);
    }
    abstract  class Presenter extends BasePresenter<Model,View>{
        /**
         * 获取车系品牌
         */
        public abstract void getCarBrands();
    }
}
