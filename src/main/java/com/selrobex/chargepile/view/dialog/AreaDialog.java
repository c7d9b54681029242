/*
 * Builds its three lists from the area database and keeps the partial choice in one address object
 * that the taps fill in step by step. A province loads its cities and empties the districts, and a
 * city loads its districts. Each list is shown through a new string adapter of short names, while
 * the entity lists kept in fields map a tapped position back to its entity. With a current
 * address, the same pick steps are replayed and the matching rows are marked.
 */
package com.selrobex.chargepile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.data.db.AreaEntity;
import com.selrobex.chargepile.data.db.CityDBUtils;
import com.selrobex.chargepile.data.entity.AddressEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, a city and a district of area.db in three lists side by side, opening at the
 * current address when one is given. Tapping a district sends the whole address (all three parts
 * set) to the handler as message 8009 and closes the dialog. It shows itself when made.
 */
public class AreaDialog extends Dialog {
    private ListView proList;
    private ListView cityList;
    private ListView areaList;
    private List<AreaEntity> provinces;
    /**
     * These start empty so the city and district listeners and fill never meet null before a
     * province is picked.
     */
    private List<AreaEntity> cities = new ArrayList<>();
    private List<AreaEntity> areas = new ArrayList<>();
    private AddressEntity address = new AddressEntity();

    public AreaDialog(Context context, AddressEntity current, Handler handler) {
        super(context);
        // Must come before setContentView, because the platform only accepts window features
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_area);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        proList = (ListView) findViewById(R.id.area_province);
        cityList = (ListView) findViewById(R.id.area_city);
        areaList = (ListView) findViewById(R.id.area_district);
        provinces = CityDBUtils.getProvinces(context);
        fill(proList, provinces);
        proList.setOnItemClickListener((parent, view, position, id) -> pickProvince(provinces.get(position)));
        cityList.setOnItemClickListener((parent, view, position, id) -> pickCity(cities.get(position)));
        areaList.setOnItemClickListener((parent, view, position, id) -> {
            address.areaEntity = areas.get(position);
            // The same address object is sent on every district tap; it already holds the province
            // and city from the earlier taps.
            handler.sendMessage(handler.obtainMessage(8009, address));
            dismiss();
        });
        if (current != null) {
            // Each check runs after the pick that filled its list. pickProvince replaces the city
            // list that the next check searches, and pickCity replaces the district list.
            check(proList, provinces, current.proEntity);
            pickProvince(current.proEntity);
            check(cityList, cities, current.cityEntity);
            pickCity(current.cityEntity);
            check(areaList, areas, current.areaEntity);
        }
        show();
    }

    private void pickProvince(AreaEntity province) {
        address.proEntity = province;
        cities = CityDBUtils.getCity(getContext(), province.id);
        fill(cityList, cities);
        // A new province makes any district list from the previous city stale, so it is emptied
        // until a city is picked.
        areas = new ArrayList<>();
        fill(areaList, areas);
    }

    private void pickCity(AreaEntity city) {
        address.cityEntity = city;
        areas = CityDBUtils.getAreas(getContext(), city.id);
        fill(areaList, areas);
    }

    private void fill(ListView list, List<AreaEntity> entities) {
        List<String> names = new ArrayList<>();
        for (AreaEntity entity : entities) {
            names.add(entity.short_name);
        }
        // A new adapter is set on every refill, and setting an adapter clears the list's checked
        // rows, so the marks have to be made after fill.
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, names));
    }

    /** Marks the row of the given area as chosen. */
    private void check(ListView list, List<AreaEntity> entities, AreaEntity chosen) {
        for (int i = 0; i < entities.size(); i++) {
            // Areas are matched by id, not by object, because the current address holds entities
            // other than those just read from the database.
            if (entities.get(i).id == chosen.id) {
                list.setItemChecked(i, true);
            }
        }
    }
}
