package com.selrobex.chargepile;

import android.app.Application;

import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToastUtil;

/**
 * The application: prepares the stored settings and toasts, and keeps the located city.
 */
public class App extends Application {
    private String areaId;

    @Override
    public void onCreate() {
        super.onCreate();
        SpUtil.init(this);
        ToastUtil.init(this);
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
