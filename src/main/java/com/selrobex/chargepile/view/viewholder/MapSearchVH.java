/*
 * Fills a map search result row with a station's name and address, and picks its icon from the
 * station's update time.
 */
package com.selrobex.chargepile.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseViewHolder;
import com.selrobex.chargepile.data.entity.StationEntity;
import com.selrobex.chargepile.data.repository.MapRepository;

public class MapSearchVH extends BaseViewHolder<MapRepository> {


    @Bind(R.id.item_mapsearch_icon)
    ImageView itemMapsearchIcon;
    @Bind(R.id.item_mapsearch_name)
    TextView itemMapsearchName;
    @Bind(R.id.item_mapsearch_address)
    TextView itemMapsearchAddress;

    public MapSearchVH(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindViewHolder(View view, MapRepository model) {

        // The wrapper's data must be present; name and address are shown as given, with no empty
        // check.
        final StationEntity entity  = model.data;
        itemMapsearchName.setText(entity.stationName);
        itemMapsearchAddress.setText(entity.address);
        // An update time of exactly -1 gets the search_item_pos icon, and any other value gets
        // serch_item_locate.
        if(entity.updateTime == -1){
            itemMapsearchIcon.setImageResource(R.mipmap.search_item_pos);
        }else{
            itemMapsearchIcon.setImageResource(R.mipmap.serch_item_locate);
        }
    }

    @Override
    public int getType() {
        // The row's layout resource id also serves as its view type.
        return R.layout.item_mapseach;
    }
}
