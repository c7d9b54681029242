/*
 * Shows route points as a vertical chain. Each row shows a point's name and a circle icon whose
 * colour marks the start, the end or a stop in between, plus line images that join it to its
 * neighbours. Rows are recycled through a ViewHolder kept in each view's tag. A delete icon
 * appears only on the second-to-last row, and only when delFlag is not 1. Tapping the icon opens a
 * CustomeDialog built with the handler given to the constructor.
 */
package com.selrobex.chargepile.ui.routesel;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.data.entity.DrivePointEntity;
import com.selrobex.chargepile.view.dialog.CustomeDialog;

import java.util.List;

public class RouteSelAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so the caller's changes show up once the list is refreshed. It must not
     * be null, because getCount reads its size.
     */
    private List<DrivePointEntity> entities;
    /**
     * A value of 1 hides every delete icon. Any other value lets the second-to-last row show one.
     */
    private int delFlag = 0;
    private Handler handler;

    public RouteSelAdapter(Context context, List<DrivePointEntity> entities,Handler handler) {
        this.context = context;
        this.entities = entities;
        this.handler = handler;
    }

    /**
     * Takes effect only in later getView calls, so the list must be refreshed before the change
     * becomes visible.
     */
    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int i) {
        return entities.get(i);
    }

    /**
     * The position doubles as the id, so ids shift when points are inserted or removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int positon, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when there is no recycled view. Keeping the holder in the tag
        // lets later calls skip the ButterKnife lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_routesel_top, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position 0 is the start: no top line and a green circle. The last position is the end:
        // no bottom line and a blue circle. Other rows are red with both lines. With a single
        // item, position 0 wins, so it is drawn as a start with a bottom line.
        if (positon == 0) {
            holder.routetopItemToplin.setVisibility(View.INVISIBLE);
            holder.routetopItemBomlin.setVisibility(View.VISIBLE);
            holder.routetopItemCricle.setImageResource(R.drawable.green_cricle);
            holder.routetopItemDel.setVisibility(View.GONE);
        } else if (positon == entities.size() - 1) {
            holder.routetopItemToplin.setVisibility(View.VISIBLE);
            holder.routetopItemBomlin.setVisibility(View.INVISIBLE);
            holder.routetopItemCricle.setImageResource(R.drawable.blue_cricle);
            holder.routetopItemDel.setVisibility(View.GONE);
        } else {
            holder.routetopItemToplin.setVisibility(View.VISIBLE);
            holder.routetopItemBomlin.setVisibility(View.VISIBLE);
            holder.routetopItemCricle.setImageResource(R.drawable.red_cricle);
            holder.routetopItemDel.setVisibility(View.GONE);
        }
        // This overrides the visibility set above. Example: with 4 points and delFlag 0, only
        // position 2 shows the icon. With 2 points no row does, since neither the start nor the
        // end can be second-to-last when size > 2.
        if(delFlag == 1){
            holder.routetopItemDel.setVisibility(View.GONE);
        }
        else if(entities.size()>2&&positon==(entities.size()-2)){
            holder.routetopItemDel.setVisibility(View.VISIBLE);
        }
        else{
            holder.routetopItemDel.setVisibility(View.GONE);
        }
        holder.routetopItemName.setText(entities.get(positon).name);
        // A fresh listener is set on every call, replacing the one from the row's previous use.
        // The dialog receives the context, the handler and the message, but not positon.
        holder.routetopItemDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CustomeDialog(context, handler, "确定要删除该充电点？", -1, -1);
            }
        });
        return convertView;
    }

    /**
     * Declared static, so it holds no reference to the adapter. Its fields are filled by
     * ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.routetop_item_toplin)
        ImageView routetopItemToplin;
        @Bind(R.id.routetop_item_cricle)
        ImageView routetopItemCricle;
        @Bind(R.id.routetop_item_bomlin)
        ImageView routetopItemBomlin;
        @Bind(R.id.routetop_item_name)
        TextView routetopItemName;
        @Bind(R.id.routetop_item_del)
        ImageView routetopItemDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
