/*
 * Turns the shared car list into ListView rows: one row per car, plus a trailing add row while the
 * list has fewer than three entries. Each car row shows brand, model and a default checkbox. Every
 * tap is posted to the activity's Handler as a Message whose what names the action and whose arg1
 * is the row position; the adapter never changes the list itself. The activity edits the list and
 * calls notifyDataSetChanged, which re-runs getCount and getView.
 */
package com.selrobex.chargepile.ui.mycar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.data.entity.MyCarEntity;

import java.util.List;

public class MyCarAdapter extends BaseAdapter {
    private Context context;
    /**
     * The same list instance the activity edits; the constructor keeps the reference.
     */
    private List<MyCarEntity> entities;
    private Handler handler;
    /**
     * View type values of a car row and of the add row.
     */
    private int carRowType = 1;
    private int addRowType = 2;

    public MyCarAdapter(Context context, List<MyCarEntity> entities, Handler handler) {
        this.context = context;
        this.entities = entities;
        this.handler = handler;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with two cars, positions 0 and 1 are car rows and position 2, equal to the
        // size, is the add row; with three or more cars every position is a car row.
        if (entities.size() >= 3 || position != entities.size()) {
            return carRowType;//正常
        } else {
            return addRowType;//添加
        }
    }

    @Override
    public int getCount() {
        // Three or more cars hides the add row; size 2 gives 3 rows, and size 3 also gives 3.
        if (entities.size() >= 3) {
            return entities.size();
        } else {
            return entities.size() + 1;
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        ViewHolder1 holder1 = null;
        int type = getItemViewType(position);
        if (type == carRowType) {
            // rows are always inflated anew instead of being recycled
            convertView = null;
            if (convertView != null && convertView.getTag().getClass().equals(ViewHolder.class)) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                // Each inflated row is tagged with a holder of its sub-views, which the binding
                // block below fills in.
                convertView = View.inflate(context, R.layout.mycar_item, null);
                holder = new ViewHolder();
                holder.brandLin = convertView.findViewById(R.id.mycaritem_brandlin);
                holder.brand = (TextView) convertView.findViewById(R.id.mycaritem_brand);
                holder.modelLin = convertView.findViewById(R.id.mycaritem_modellin);
                holder.model = (TextView) convertView.findViewById(R.id.mycaritem_model);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.mycaritem_cb);
                holder.del = (ImageView) convertView.findViewById(R.id.mycaritem_del);
                convertView.setTag(holder);
            }
        } else if (type == addRowType) {
            convertView = null;
            if (convertView != null && convertView.getTag().getClass().equals(ViewHolder1.class)) {
                holder1 = (ViewHolder1) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.mycar_additem, null);
                holder1 = new ViewHolder1();
                holder1.addView = (TextView) convertView.findViewById(R.id.mycaradditem_add);
                convertView.setTag(holder1);
            }
        }

        // holder is set exactly when type is carRowType and holder1 when it is addRowType, so the
        // else branch below relies on the add-row holder.
        if (type == carRowType) {
            MyCarEntity carEntity = entities.get(position);
            holder.brand.setText(carEntity.brandName);
            holder.model.setText(carEntity.modelName);
            if (carEntity.isDefault == 0) {
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setChecked(true);
            }
            // Listeners are replaced on every bind and capture the final position, so each message
            // names the row as it was at bind time.
            holder.brandLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Message message = new Message();
                    message.what = 1005;
                    message.arg1 = position;
                    handler.sendMessage(message);
                }
            });
            holder.modelLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Message message = new Message();
                    message.what = 1006;
                    message.arg1 = position;
                    handler.sendMessage(message);
                }
            });
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logging only; the default change itself happens in the activity on code
                    // 1007.
                    LogManager.LogShow("-------------","dianji=====",112);
                    Message message = new Message();
                    message.what = 1007;
                    message.arg1 = position;
                    handler.sendMessage(message);
                }
            });
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Message message = new Message();
                    message.what = 1008;
                    message.arg1 = position;
                    handler.sendMessage(message);
                }
            });
        } else {
            holder1.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //添加
                    Message message = new Message();
                    message.what = 1009;
                    // arg1 is filled here, but the activity ignores it for the add code.
                    message.arg1 = position;
                    handler.sendMessage(message);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches a car row's clickable brand and model areas, their labels, the default checkbox and
     * the delete icon.
     */
    class ViewHolder {
        public View brandLin;
        public TextView brand;
        public View modelLin;
        public TextView model;
        public CheckBox checkBox;
        public ImageView del;
    }

    /**
     * Holds the add row's single clickable label.
     */
    class ViewHolder1 {
        public TextView addView;
    }
}
