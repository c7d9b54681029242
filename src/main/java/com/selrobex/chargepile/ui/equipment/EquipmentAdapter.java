/*
 * Feeds a ListView with the fast and slow chargers of one station as a single sequence, fast ones
 * first, and shows a section header above the first row of each group. Rows are recycled through a
 * tagged ViewHolder, so every call to getView resets each view it uses. That includes the header
 * visibility and the three text fields, which fall back to a dash when empty.
 */
package com.selrobex.chargepile.ui.equipment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.entity.EquipmentEntity;
import com.selrobex.chargepile.data.entity.EquipmentReturn;

import java.util.ArrayList;

public class EquipmentAdapter extends BaseAdapter {
    private Context context;
    private EquipmentReturn equipmentReturn;

    public EquipmentAdapter(Context context, EquipmentReturn equipmentReturn) {
        this.context = context;
        this.equipmentReturn = equipmentReturn;
        // The lists of the passed object are replaced in place, so the caller's object also gains
        // empty lists. getCount and getView rely on neither list being null.
        if (equipmentReturn.fastChargings == null) {
            equipmentReturn.fastChargings = new ArrayList<>();
        }
        if (equipmentReturn.slowChargings == null) {
            equipmentReturn.slowChargings = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return equipmentReturn.fastChargings.size() + equipmentReturn.slowChargings.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_equipment, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        EquipmentEntity entity = null;
        // Positions map onto the two lists in order: with 3 fast and 2 slow, getCount gives 5,
        // positions 0 to 2 read fast items 0 to 2, and positions 3 and 4 read slow items 0 and 1.
        if (i < equipmentReturn.fastChargings.size()) {
            entity = equipmentReturn.fastChargings.get(i);
        } else {
            entity = equipmentReturn.slowChargings.get(i - equipmentReturn.fastChargings.size());
        }
        // Headers appear only where a group starts: with 3 fast chargers the fast header is at
        // position 0 and the slow one at position 3, and with no fast chargers the slow header is
        // at position 0. Every other position hides the header, which a recycled row may still be
        // showing.
        if (i == 0 && equipmentReturn.fastChargings.size() > 0) {
            holder.itemEquipmentTitle.setVisibility(View.VISIBLE);
            holder.itemEquipmentStype.setText("快充");
        } else if (i == 0 && equipmentReturn.fastChargings.size() == 0) {
            holder.itemEquipmentTitle.setVisibility(View.VISIBLE);
            holder.itemEquipmentStype.setText("慢充");
        } else if (i == equipmentReturn.fastChargings.size() && equipmentReturn.fastChargings.size() > 0) {
            holder.itemEquipmentTitle.setVisibility(View.VISIBLE);
            holder.itemEquipmentStype.setText("慢充");
        } else {
            holder.itemEquipmentTitle.setVisibility(View.GONE);
        }
        // Any value other than 0 counts as verified.
        if (entity.isVerified == 0) {
            holder.itemEquipmentIcon.setImageResource(R.mipmap.icon_noverfin);
            holder.itemEquipmentVerified.setText("未认证");
        } else {
            holder.itemEquipmentIcon.setImageResource(R.mipmap.icon_verfin);
            holder.itemEquipmentVerified.setText("认证");
        }
        if (!ToosUtils.isStringEmpty(entity.equipmentId)) {
            holder.itemEquipmentNo.setText(entity.equipmentId);
        } else {
            holder.itemEquipmentNo.setText("-");
        }
        if (!ToosUtils.isStringEmpty(entity.connectorStandard)) {
            holder.itemEquipmentStand.setText(entity.connectorStandard);
        } else {
            holder.itemEquipmentStand.setText("-");
        }
        if (!ToosUtils.isStringEmpty(entity.payment)) {
            holder.itemEquipmentPeyment.setText(entity.payment);
        } else {
            holder.itemEquipmentPeyment.setText("-");
        }
        return view;
    }

    /**
     * Holds the row's child views so a recycled row skips id lookups; the constructor binds them
     * right after inflation.
     */
    static
    class ViewHolder {
        @Bind(R.id.item_equipment_stype)
        TextView itemEquipmentStype;
        @Bind(R.id.item_equipment_title)
        LinearLayout itemEquipmentTitle;
        @Bind(R.id.item_equipment_icon)
        ImageView itemEquipmentIcon;
        @Bind(R.id.item_equipment_verified)
        TextView itemEquipmentVerified;
        @Bind(R.id.item_equipment_no)
        TextView itemEquipmentNo;
        @Bind(R.id.item_equipment_stand)
        TextView itemEquipmentStand;
        @Bind(R.id.item_equipment_peyment)
        TextView itemEquipmentPeyment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
