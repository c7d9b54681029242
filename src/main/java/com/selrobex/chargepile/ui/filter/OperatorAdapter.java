/*
 * Lets the filter grid show operators by name and keep each one's selection in the entity's own
 * isChecked field. The list handed in therefore holds the user's choice afterwards.
 */
package com.selrobex.chargepile.ui.filter;

import android.content.Context;

import com.selrobex.chargepile.data.entity.OperatorEntity;

import java.util.List;

/**
 * 运营商筛选项
 */
public class OperatorAdapter extends CheckAdapter<OperatorEntity> {

    public OperatorAdapter(Context context, List<OperatorEntity> list) {
        super(context, list);
    }

    @Override
    String getName(OperatorEntity item) {
        return item.name;
    }

    @Override
    boolean isChecked(OperatorEntity item) {
        return item.isChecked;
    }

    @Override
    void setChecked(OperatorEntity item, boolean checked) {
        item.isChecked = checked;
    }
}
