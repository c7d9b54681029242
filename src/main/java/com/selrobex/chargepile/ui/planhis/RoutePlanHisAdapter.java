/*
 * Renders each RoutePlanHis as a list row showing creation time, the city chain from start through
 * each station to end, a start–end title, and station count with total duration. The list is the
 * activity's own instance, so the activity changes it and then calls notifyDataSetChanged. delFlag
 * switches rows into selection mode. In that mode each row shows a checkbox mirroring the item's
 * isSelect, and the activity toggles isSelect on tap.
 */
package com.selrobex.chargepile.ui.planhis;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.entity.RoutePlanHis;
import com.selrobex.chargepile.view.layout.RouteHisItemView;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanHisAdapter extends BaseAdapter {
    private Context context;
    private List<RoutePlanHis> hises;
    /**
     * When true, rows show checkboxes. Only setDelFlag changes it.
     */
    private boolean delFlag = false;

    public RoutePlanHisAdapter(Context context, List<RoutePlanHis> hises) {
        this.context = context;
        this.hises = hises;
    }

    /**
     * Entering or leaving selection mode always starts with every item unselected, because
     * isSelect is cleared on all of them.
     */
    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;

        for (int i = 0; i < hises.size(); i++) {
            hises.get(i).isSelect = false;
        }
        notifyDataSetChanged();
    }

    public boolean getDelFlag() {
        return delFlag;
    }

    @Override
    public int getCount() {
        return hises.size();
    }

    @Override
    public Object getItem(int position) {
        return hises.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so ids are not stable when items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Recycled rows reuse the holder stored in their tag, so views are looked up only once per
        // inflated row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_rplanhis, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RoutePlanHis routePlanHis = hises.get(position);
        holder.rplanhisItemTime.setText(routePlanHis.createTime);
        // The chain runs start, then each station in order, then end. A plan with two stations
        // yields four names.
        List<String> cityNames = new ArrayList<>();

        cityNames.add(routePlanHis.startPoint.cityName);
        if( routePlanHis.stations!=null) {
            for (int i = 0; i < routePlanHis.stations.size(); i++) {
                cityNames.add(routePlanHis.stations.get(i).cityName);
            }
        }

        cityNames.add(routePlanHis.endPoint.cityName);

        RouteHisItemView routeHisItemView = new RouteHisItemView(context, cityNames);
        // The previous row's chain view is removed first, so a recycled row never shows two
        // chains.
        holder.rplanhisItemView.removeAllViews();
        holder.rplanhisItemView.addView(routeHisItemView);
        if (delFlag) {
            holder.rplanhisItemCb.setVisibility(View.VISIBLE);
            holder.rplanhisItemCb.setChecked(routePlanHis.isSelect);
        } else {
            holder.rplanhisItemCb.setVisibility(View.GONE);
        }


        // This strips a trailing 市 from the model's start and end names in place. cityNames was
        // filled above, so the chain shows the suffix on the first bind only, while the title
        // never shows it.
        if(!ToosUtils.isStringEmpty(routePlanHis.startPoint.cityName) && routePlanHis.startPoint.cityName.endsWith("市"))
        {
            routePlanHis.startPoint.cityName=routePlanHis.startPoint.cityName.substring(0,routePlanHis.startPoint.cityName.length()-1);
        }
        if(!ToosUtils.isStringEmpty(routePlanHis.endPoint.cityName) && routePlanHis.endPoint.cityName.endsWith("市"))
        {
            routePlanHis.endPoint.cityName=routePlanHis.endPoint.cityName.substring(0,routePlanHis.endPoint.cityName.length()-1);
        }
        holder.rplanhisItemName.setText(routePlanHis.startPoint.cityName + "——" + routePlanHis.endPoint.cityName);

        // totalTime is in seconds
        StringBuffer temp = new StringBuffer();
        // Day, hour and minute parts each appear only once their threshold is reached, and seconds
        // appear only below one minute. For example, 90061 gives 1天1时1分, 3600 gives 1时0分, and 45
        // gives 45秒.
        long seconds = routePlanHis.totalTime;
        if (seconds >= 86400) {
            int day = (int)(seconds / 86400);
            temp.append(day + "天");
        }
        if (seconds >= 3600) {
            int hour = (int)(seconds % 86400 / 3600);
            temp.append(hour + "时");
        }
        if (seconds >= 60) {
            int minute = (int)(seconds % 3600 / 60);
            temp.append(minute + "分");
        } else {

            temp.append(seconds + "秒");
        }
        // A null station list counts as zero stations.
        if( routePlanHis.stations!=null) {
            holder.rplanhisItemNum.setText(routePlanHis.stations.size() + "站/" + temp.toString());
        }else{
            holder.rplanhisItemNum.setText(0 + "站/" + temp.toString());
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.rplanhis_item_time)
        TextView rplanhisItemTime;
        @Bind(R.id.rplanhis_item_cb)
        CheckBox rplanhisItemCb;
        @Bind(R.id.rplanhis_item_view)
        LinearLayout rplanhisItemView;
        @Bind(R.id.rplanhis_item_name)
        TextView rplanhisItemName;
        @Bind(R.id.rplanhis_item_num)
        TextView rplanhisItemNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
