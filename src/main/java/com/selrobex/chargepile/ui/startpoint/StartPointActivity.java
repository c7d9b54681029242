/*
 * Picks a start point or a destination. The flag extra decides the labels, and the screen offers
 * four fixed city names, the stored history and live AMap input tips for the typed text. Typing
 * switches from the city and history panel to the result list and starts an asynchronous tips
 * query, whose reply refills disEntities through onGetInputtips; clearing the text switches back.
 * Choosing a history row or a result puts that DisEntity in the result intent under "dis", saves
 * it with DisDBUtils and finishes. The handler clears all stored history when it receives message
 * 40.
 */
package com.selrobex.chargepile.ui.startpoint;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.db.DisDBUtils;
import com.selrobex.chargepile.data.entity.DisEntity;
import com.selrobex.chargepile.view.widget.MyListView;
import com.selrobex.chargepile.view.widget.WrapHeightGridView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StartPointActivity extends BaseActivity<StartPointPresenter, StartPointModel> implements StartPointContract.View, Inputtips.InputtipsListener {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.startpoint_start)
    EditText startpointStart;
    @Bind(R.id.startpoint_stockcity)
    WrapHeightGridView startpointStockcity;
    @Bind(R.id.startpoint_hislist)
    MyListView startpointHislist;
    @Bind(R.id.startpoint_city)
    ScrollView startpointCity;
    @Bind(R.id.startpoint_result)
    ListView startpointResult;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.startpoint_stockname)
    TextView startpointStockname;
    @Bind(R.id.startpoint_startname)
    TextView startpointStartname;
    private StartPointGridAdapter gridAdapter;
    /**
     * These are the four fixed city names in the grid; a grid tap only copies the name into the
     * input, and that edit in turn starts a tips search.
     */
    private List<String> citys = new ArrayList<String>() {};
    /**
     * disEntities backs the result list and is cleared and refilled in place, so the adapter
     * created in initView keeps seeing the same list.
     */
    private List<DisEntity> disEntities;
    /**
     * hisEntities is loaded once from the database in initView and is shared with the history
     * adapter.
     */
    private List<DisEntity> hisEntities;
    private StartPointAdapter adapter;
    private HisStartPointAdapter hisStartPointAdapter;
    private String flag = "";
    private Inputtips curInputtips;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The database and the in-memory list are cleared together so they stay in step.
                // With an empty list the adapter then shows no rows, footer included.
                case 40:
                    DisDBUtils.delAllDis(StartPointActivity.this);
                    hisEntities.clear();
                    hisStartPointAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_startpoint;
    }

    @Override
    public void initView() {
        flag = getIntent().getStringExtra("flag");
        // Any flag other than start, including a missing one, selects the destination labels.
        if ("start".equals(flag)) {
            titleTitle.setText("出发地");
            startpointStockname.setText("常用出发地");
            startpointStartname.setText("出发地");
            startpointStart.setHint("请输入出发地");
        } else {
            titleTitle.setText("目的地");
            startpointStartname.setText("目的地");
            startpointStockname.setText("常用目的地");
            startpointStart.setHint("请输入目的地");
        }
        disEntities = new ArrayList<>();
        adapter = new StartPointAdapter(this, disEntities);
        startpointResult.setAdapter(adapter);
        citys.add("北京");
        citys.add("广州");
        citys.add("上海");
        citys.add("深圳");
        gridAdapter = new StartPointGridAdapter(this, citys);
        startpointStockcity.setAdapter(gridAdapter);
        hisEntities = DisDBUtils.getAllDis(this);
        LogManager.LogShow("----------ddd",new Gson().toJson(hisEntities),112);
        hisStartPointAdapter = new HisStartPointAdapter(this, hisEntities, handler);
        startpointHislist.setAdapter(hisStartPointAdapter);
        startpointStockcity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // setText fires the text watcher, so picking a city starts a tips search for that
                // name at once; the cursor is then placed at the end.
                startpointStart.setText(citys.get(position));
                startpointStart.setSelection(citys.get(position).length());
            }
        });
        startpointHislist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // the last row is the "clear history" footer
                if (position != hisEntities.size()) {
                    Intent intent = new Intent();
                    intent.putExtra("dis", hisEntities.get(position));
                    setResult(Activity.RESULT_OK, intent);
                    // The chosen history entry is passed to DisDBUtils.saveDis as well as
                    // returned, just as a search result is.
                    DisDBUtils.saveDis(StartPointActivity.this, hisEntities.get(position));
                    finish();
                }
            }
        });
        startpointResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent();
                intent.putExtra("dis", disEntities.get(position));
                setResult(Activity.RESULT_OK, intent);
                DisDBUtils.saveDis(StartPointActivity.this, disEntities.get(position));
                finish();
            }
        });
        startpointStart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String newText = editable.toString().trim();
                // Text that is empty after trimming shows the city and history panel, so
                // whitespace alone never starts a query.
                if (ToosUtils.isStringEmpty(newText)) {
                    startpointCity.setVisibility(View.VISIBLE);
                    startpointResult.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    // Old results are cleared at once, so tips for the previous text are not shown
                    // while the new query runs.
                    disEntities.clear();
                    adapter.notifyDataSetChanged();
                    // The second argument of InputtipsQuery is the city, which is left empty here.
                    InputtipsQuery inputquery = new InputtipsQuery(newText, "");
                    Inputtips inputTips = new Inputtips(StartPointActivity.this, inputquery);
                    // Each edit starts its own request; only the reply to the latest one refills
                    // the list in onGetInputtips, as an earlier one may come later.
                    curInputtips = inputTips;
                    inputTips.setInputtipsListener((list, code) -> {
                        if (inputTips == curInputtips) {
                            onGetInputtips(list, code);
                        }
                    });
                    inputTips.requestInputtipsAsyn();
                    // The panels switch before any reply arrives; emptyView keeps its state until
                    // onGetInputtips decides it.
                    startpointCity.setVisibility(View.GONE);
                    startpointResult.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int code) {
        // A reply with any other code changes nothing here, leaving the list as empty as the last
        // edit left it.
        if (code == 1000) {
            LogManager.LogShow("-----------", "----" + new Gson().toJson(list), 112);
            disEntities.clear();
            for (int j = 0; j < list.size(); j++) {
                DisEntity disEntity = new DisEntity();
                Tip t = list.get(j);
                disEntity.name = t.getName();
                // The district and the address are joined with no separator; district "A" and
                // address "B" give "AB".
                disEntity.address = t.getDistrict() + t.getAddress();
                // tips without a location cannot be used as a route point
                if (t.getPoint() != null) {
                    disEntity.lat = t.getPoint().getLatitude();
                    disEntity.lng = t.getPoint().getLongitude();
                    disEntities.add(disEntity);
                }
            }
            adapter.notifyDataSetChanged();
            // The empty view appears only when text is present and no tip had a point; for
            // example, five tips that all lack a point leave the list empty and show it.
            if (ToosUtils.isTextEmpty(startpointStart) || !disEntities.isEmpty()) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
