package com.selrobex.chargepile;

import android.app.Application;

import com.amap.api.services.route.DrivePath;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToastUtil;

/**
 * The application: prepares the stored settings and toasts, keeps the located city, and hands
 * the chosen drive route from the trip planner to the stop picker.
 */
public class App extends Application {
    private String areaId;
    private DrivePath path;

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

    public DrivePath getPath() {
        return path;
    }

    public void setPath(DrivePath path) {
        this.path = path;
    }
}
