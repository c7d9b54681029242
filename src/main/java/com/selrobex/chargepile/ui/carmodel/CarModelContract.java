/*
 * Declares the roles for fetching the models of a brand: model and presenter each take a brand id
 * in getCarModels, and the view gets the model list, an error message or a token-error message.
 */
package com.selrobex.chargepile.ui.carmodel;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;
import com.selrobex.chargepile.data.entity.CarModelEntity;

import java.util.List;

public interface CarModelContract {

    interface Model extends BaseModel{
        void getCarModels(String brandId);
    }
    interface View extends BaseView{
        void getCarModelsSuc(List<CarModelEntity> sentities);

        void getCarModelsError(String s);

        void getCarModelsTokenError(String s);
    }
    abstract  class Presenter extends BasePresenter<Model,View>{
        public abstract void getCarModels(String brandId);
    }
}
