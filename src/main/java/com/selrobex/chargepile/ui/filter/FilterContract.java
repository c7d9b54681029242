/*
 * Declares the filter screen's roles. getFilters returns nothing, so the loaded options reach the
 * view through getFiltersSuc or getFilterError. The other model methods convert in place of a
 * request: between the full FilterEntity and the compact ComFilterEntity, and to a reset copy.
 */
package com.selrobex.chargepile.ui.filter;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;
import com.selrobex.chargepile.data.entity.ComFilterEntity;
import com.selrobex.chargepile.data.entity.FilterEntity;

public interface FilterContract {

    interface Model extends BaseModel {

        void getFilters();

        ComFilterEntity getComFilter(FilterEntity filterEntity);

        FilterEntity resertFilter(FilterEntity filterEntity);

        FilterEntity matchFilter(FilterEntity filterEntity, ComFilterEntity comFilterEntity);


    }


    interface View extends BaseView {

        void getFiltersSuc(FilterEntity entity);

        void getFilterError(String errmsg);


    }


    abstract class Presenter extends BasePresenter<Model, View> {

        abstract void getFilters();

        /**
         * The presenter has the same conversion methods as the model, so the activity only ever
         * calls its presenter.
         */
        abstract ComFilterEntity getComFilter(FilterEntity  entity);

        abstract FilterEntity resertFilter(FilterEntity  entity);

        /**
         * Takes both the freshly loaded options and the earlier choice and returns the options
         * marked to match that choice.
         */
        abstract FilterEntity matchFilter(FilterEntity  entity, ComFilterEntity comFilterEntity);



    }
}
