/*
 * Feeds the search-history list: one text row for each stored DisEntity, followed by a single
 * footer row whose button opens a CustomeDialog asking whether to clear the history. The footer
 * sits at position entities.size(), so the row count is the size plus one. The Handler received
 * from the activity is passed on to that dialog.
 */
package com.selrobex.chargepile.ui.startpoint;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.data.entity.DisEntity;
import com.selrobex.chargepile.view.dialog.CustomeDialog;

import java.util.List;

public class HisStartPointAdapter extends BaseAdapter {
    private Context context;
    private List<DisEntity> entities;
    private Handler handler;

    public HisStartPointAdapter(Context context, List<DisEntity> entities, Handler handler) {
        this.context = context;
        this.entities = entities;
        this.handler = handler;
    }

    /**
     * There are two view types: 0 for entity rows and 1 for the footer.
     */
    private int type0 = 0;
    private int type1 = 1;

    @Override
    public int getItemViewType(int position) {
        // With three entities, positions 0 to 2 are type 0 and position 3 is the footer.
        return position == entities.size() ? type1 : type0;
    }

    @Override
    public int getCount() {
        // An empty history shows nothing at all, not even the footer; otherwise one extra row is
        // added, so 3 entities give 4 rows.
        return entities.size() == 0 ? 0 : entities.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Positions map straight onto the list, so the footer position has no matching entity
        // here.
        return entities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        ViewHolder1 viewHolder1 = null;
        int type = getItemViewType(position);
        if (type == type0) {
            // always inflate a fresh row instead of recycling
            convertView = null;
            if (null != convertView && convertView.getTag().getClass().equals(ViewHolder.class)) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(
                        context, R.layout.item_startpoint_his, null);
                viewHolder = new ViewHolder();
                viewHolder.name = (TextView) convertView.findViewById(R.id.startpoint_hisitem_name);
                convertView.setTag(viewHolder);
            }
        } else if (type == type1) {
            // The footer row is likewise inflated anew on every call.
            convertView = null;
            if (null != convertView && convertView.getTag().getClass().equals(ViewHolder1.class)) {
                viewHolder1 = (ViewHolder1) convertView.getTag();
            } else {
                convertView = View.inflate(
                        context, R.layout.item_mapsearch_del, null);
                viewHolder1 = new ViewHolder1();
                viewHolder1.del = (TextView) convertView.findViewById(R.id.item_mapsearch_del);
                convertView.setTag(viewHolder1);
            }
        }
        if (type == type0) {
            viewHolder.name.setText(entities.get(position).name);
        } else {
            // The click only creates the confirmation dialog; this adapter never changes entities
            // itself.
            viewHolder1.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CustomeDialog(context, handler, "确定要清空历史记录吗？", -1, -1);
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        public TextView name;
    }

    class ViewHolder1 {
        public TextView del;
    }
}
