/*
 * Drives the city list: it puts two header rows in front of the cities at positions 0 and 1, one
 * for the located city and one for a grid of recent cities. Every later row shows a city name,
 * with a letter heading wherever the pinyin first letter changes. The constructor builds a map
 * from each first letter to the row where it starts, and getLetterPosition reads that map for
 * side-bar jumps. Clicks in all three row kinds go to the listener set through
 * setOnCityClickListener, and are dropped while none is set.
 */
package com.selrobex.chargepile.ui.citysel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.base.util.PinyinUtils;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.data.db.AreaEntity;
import com.selrobex.chargepile.view.widget.WrapHeightGridView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_COUNT = 3;
    private Context mContext;
    /**
     * The same list object the caller passed in, so the caller's list also gains the two header
     * entries added below.
     */
    private List<AreaEntity> areaEntities;
    private List<AreaEntity> gridAreaEntities;
    private LayoutInflater inflater;

    private AreaEntity locatedCity;
    private OnCityClickListener onCityClickListener;
    private HashMap<String, Integer> letterIndexes;
    private String[] sections;

    public CityListAdapter(Context context, List<AreaEntity> areaEntities,
                           AreaEntity locatedCity) {
        mContext = context;
        this.areaEntities = areaEntities;
        this.locatedCity = locatedCity;

        inflater = LayoutInflater.from(mContext);
        if (areaEntities == null) {
            areaEntities = new ArrayList<>();
            this.areaEntities = areaEntities;
        }
        // The recent cities are read once, here; every later bind of row 1 shows this same
        // snapshot.
        gridAreaEntities = SpUtil.getLatelyCity(mContext);

        // These placeholders fill positions 0 and 1, which getItemViewType maps to the two header
        // row types, so city rows start at position 2.
        areaEntities.add(0, new AreaEntity("定位", "0"));
        areaEntities.add(1, new AreaEntity("最近", "1"));

        final int size = areaEntities.size();

        // Only the first row of each run of equal first letters is recorded. For letters A, A, B
        // at rows 2, 3 and 4, the map gets A→2 and B→4, and sections[3] stays null. If a letter
        // appeared again in a later run, that run's index would overwrite the earlier one.
        letterIndexes = new HashMap<>();
        sections = new String[size];
        for (int index = 0; index < size; index++) {
            // 当前汉语拼音首字母
            String currentStr = PinyinUtils.getFirstLetter(areaEntities.get(index).pinyin);
            // 上个汉语拼音首字母
            String previewStr = (index >= 1) ? PinyinUtils.getFirstLetter(areaEntities.get(index - 1).pinyin) : "";
            if (!TextUtils.equals(currentStr, previewStr)) {
                letterIndexes.put(currentStr, index);
                sections[index] = currentStr;
            }
        }
    }

    /**
     * Returns -1 for a letter that starts no run. The whole map is logged as JSON on every call.
     */
    public int getLetterPosition(String letter) {
        Integer position = letterIndexes.get(letter);
        LogManager.LogShow("-----", new Gson().toJson(letterIndexes), 112);
        return position == null ? -1 : position;
    }


    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 0 gives type 0, position 1 gives type 1, and position 5 gives type
        // 2.
        return position < 2 ? position : 2;// 2: normal item type
    }

    @Override
    public int getCount() {

        return areaEntities == null ? 0 : areaEntities.size();

    }

    @Override
    public AreaEntity getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from the list.
        return areaEntities == null ? null : areaEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int curType = getItemViewType(position);
        switch (curType) {
            case 0:// item with located city
                // The header rows inflate a fresh view on every call and ignore convertView; only
                // type 2 rows reuse views.
                convertView = inflater.inflate(R.layout.view_locate_city, parent, false);
                TextView lastCity = (TextView) convertView.findViewById(R.id.tv_located_city);

                // With no located city, a failure text is shown, and the click handler below then
                // does nothing.
                if (locatedCity != null) {
                    lastCity.setText(locatedCity.short_name);
                } else {
                    lastCity.setText("定位失败");
                }

                lastCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCityClickListener != null && locatedCity != null) {
                            onCityClickListener.onCityClick(locatedCity);
                        }
                    }
                });

                break;
            case 1:// item with recent cities
                convertView = inflater.inflate(R.layout.view_hot_city, parent, false);
                WrapHeightGridView hotCityGrid = (WrapHeightGridView) convertView.findViewById(R.id.gridview_hot_city);

                // A new grid adapter over the recent-city snapshot is created each time this row
                // is bound.
                final HotCityGridAdapter hotCityAdapter = new HotCityGridAdapter(mContext, gridAreaEntities);

                hotCityGrid.setAdapter(hotCityAdapter);
                hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (null != onCityClickListener) {
                            onCityClickListener.onCityClick(hotCityAdapter.getItem(position));
                        }
                    }

                });
                break;
            case 2:
                CityViewHolder holder;

                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_city_listview, parent, false);
                    holder = new CityViewHolder();
                    holder.letter = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
                    convertView.setTag(holder);
                } else {
                    holder = (CityViewHolder) convertView.getTag();
                }

                if (position >= 1) {
                    final String city = areaEntities.get(position).short_name;
                    holder.name.setText(city);

                    // 当前汉语拼音首字母
                    String currentStr = PinyinUtils.getFirstLetter(areaEntities.get(position).pinyin);
                    // 上个汉语拼音首字母
                    String previewStr = (position >= 1) ? PinyinUtils.getFirstLetter(areaEntities.get(position - 1).pinyin) : "";
                    if (!TextUtils.equals(currentStr, previewStr)) {
                        // Visibility is set in both branches because a recycled row may still
                        // carry the state of the city it showed before.
                        holder.letter.setVisibility(View.VISIBLE);
                        holder.letter.setText(currentStr);
                    } else {
                        holder.letter.setVisibility(View.GONE);
                    }

                    // The listener is attached again on every bind so that it captures this
                    // position rather than the one the recycled view last showed.
                    holder.name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != onCityClickListener) {
                                onCityClickListener.onCityClick(areaEntities.get(position));
                            }
                        }
                    });
                }
                break;
        }


        return convertView;
    }


    public void setOnCityClickListener(OnCityClickListener listener) {
        onCityClickListener = listener;
    }

    /**
     * This adapter only ever calls onCityClick.
     */
    public interface OnCityClickListener {
        void onCityClick(AreaEntity entity);

        void onLocateClick();
    }

    /**
     * Cached on each city row through setTag, so that recycled rows skip the findViewById lookups.
     */
    public static class CityViewHolder {
        TextView name;

        TextView letter;
    }
}
