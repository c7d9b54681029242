/*
 * Declares the three roles of the my-car screen. The presenter and model share the load and save
 * operations, and the view receives a success, an error and a token-error callback for each.
 */
package com.selrobex.chargepile.ui.mycar;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;
import com.selrobex.chargepile.data.entity.MyCarEntity;

import java.util.List;

public interface MyCarContract {
    /**
     * An abstract class rather than an interface, so it can extend BasePresenter typed on this
     * contract's Model and View.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getMyCars();

        public abstract void updateMyCars(List<MyCarEntity> myCarEntities);
    }

    interface Model extends BaseModel {
        void getMyCars();

        void updateMyCars(List<MyCarEntity> myCarEntities);
    }

    interface View extends BaseView {
        void getMyCarsSuc(List<MyCarEntity> entities);

        void getMyCarError(String msg);

        void getMyCarTokenError(String msg);

        void updateMyCarsSuc(String msg);

        void updateMyCarsError(String msg);

        void updateMyCarsTokenError(String msg);
    }
}
