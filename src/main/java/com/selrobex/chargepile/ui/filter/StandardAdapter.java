/*
 * Lets the filter grid show connector standards by name and keep each one's selection in the
 * entity's own isChecked field. The list handed in therefore holds the user's choice afterwards.
 */
package com.selrobex.chargepile.ui.filter;

import android.content.Context;

import com.selrobex.chargepile.data.entity.ConnectorStandardEntity;

import java.util.List;

/**
 * 接口标准筛选项
 */
public class StandardAdapter extends CheckAdapter<ConnectorStandardEntity> {

    public StandardAdapter(Context context, List<ConnectorStandardEntity> list) {
        super(context, list);
    }

    @Override
    String getName(ConnectorStandardEntity item) {
        return item.name;
    }

    @Override
    boolean isChecked(ConnectorStandardEntity item) {
        return item.isChecked;
    }

    @Override
    void setChecked(ConnectorStandardEntity item, boolean checked) {
        item.isChecked = checked;
    }
}
