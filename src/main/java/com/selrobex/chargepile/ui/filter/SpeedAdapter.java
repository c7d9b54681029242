/*
 * Lets the filter grid show charging speeds by name and keep each one's selection in the entity's
 * own isChecked field. The list handed in therefore holds the user's choice afterwards.
 */
package com.selrobex.chargepile.ui.filter;

import android.content.Context;

import com.selrobex.chargepile.data.entity.ChargingSpeedEntity;

import java.util.List;

/**
 * 充电速度筛选项
 */
public class SpeedAdapter extends CheckAdapter<ChargingSpeedEntity> {

    public SpeedAdapter(Context context, List<ChargingSpeedEntity> list) {
        super(context, list);
    }

    @Override
    String getName(ChargingSpeedEntity item) {
        return item.name;
    }

    @Override
    boolean isChecked(ChargingSpeedEntity item) {
        return item.isChecked;
    }

    @Override
    void setChecked(ChargingSpeedEntity item, boolean checked) {
        item.isChecked = checked;
    }
}
