/*
 * Shows the saved station history in a list, with one extra footer row after the last station. The
 * footer opens a confirmation dialog that is given the activity's handler, so the clearing itself
 * is done outside the adapter. The adapter keeps the caller's own list, so when the caller clears
 * or changes that list and calls notifyDataSetChanged, the rows and the footer follow.
 */
package com.selrobex.chargepile.ui.mapsearch;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.data.entity.StationEntity;
import com.selrobex.chargepile.view.dialog.CustomeDialog;

import java.util.List;

public class HisStationAdapter extends BaseAdapter {

    private Context context;

    private List<StationEntity> entities;

    private int type0=0;
    private int type1=1;

    private Handler handler;

    public HisStationAdapter(Context context, List<StationEntity> entities, Handler handler) {
        this.context = context;
        this.entities = entities;
        this.handler = handler;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position one past the last station is the footer. With three stations,
        // positions 0 to 2 are type 0 and position 3 is type 1.
        return position==entities.size()?type1:type0;
    }

    @Override
    public int getCount() {
        // An empty history shows no rows at all, not even the footer; otherwise the count is the
        // number of stations plus one for the footer.
        return entities.size()==0?0:entities.size()+1;
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type= getItemViewType(position);
        ViewHolder stationHolder=null;
        ViewHolder1 footerHolder=null;
        if (type==type0){
            // convertView is set to null here, so a new row is inflated and tagged on every call.
            convertView=null;
            if (convertView!=null&&convertView.getTag().getClass().equals(ViewHolder.class)){
                stationHolder=(ViewHolder)convertView.getTag();
            }else {
                convertView=View.inflate(context, R.layout.item_mapseach,null);
                stationHolder=new ViewHolder();
                stationHolder.name=(TextView) convertView.findViewById(R.id.item_mapsearch_name);
                stationHolder.address=(TextView)convertView.findViewById(R.id.item_mapsearch_address);
                convertView.setTag(stationHolder);
            }
        }else if(type==type1){
            convertView=null;
            if (convertView!=null&&convertView.getTag().getClass().equals(ViewHolder1.class)){
                footerHolder=(ViewHolder1)convertView.getTag();
            }else {
                convertView=View.inflate(context, R.layout.item_mapsearch_del,null);
                footerHolder=new ViewHolder1();
                footerHolder.del=(TextView)convertView.findViewById(R.id.item_mapsearch_del);
                convertView.setTag(footerHolder);
            }
        }

        if (type==type0){
            StationEntity stationEntity=entities.get(position);
            stationHolder.name.setText(stationEntity.stationName);
            stationHolder.address.setText(stationEntity.address);
        }else {
            // A new click listener is set each time the footer is bound. The dialog receives the
            // handler, and the clearing happens wherever that handler's messages are processed.
            footerHolder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CustomeDialog(context,handler,"确定要清空历史记录吗？",-1,-1);
                }
            });
        }

        return convertView;
    }

    class ViewHolder{
        public TextView name;
        public TextView address;
    }

    class ViewHolder1{
        public TextView del;
    }


}
