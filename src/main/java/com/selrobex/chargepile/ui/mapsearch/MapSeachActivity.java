/*
 * Runs a station search screen. While the text box is empty it shows the saved search history, and
 * once text is typed it shows results that TRecyclerForSearchView fetches for that text. Picking a
 * result or a history entry puts the station in the result intent and closes the screen. Result
 * picks are saved to history only when they count as stations, and history picks are always saved
 * again. The history list is one list object shared with HisStationAdapter, and the handler clears
 * both the stored history and that list when it receives what 40.
 */
package com.selrobex.chargepile.ui.mapsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.entity.StationEntity;
import com.selrobex.chargepile.data.repository.MapRepository;
import com.selrobex.chargepile.view.layout.TRecyclerForSearchView;
import com.selrobex.chargepile.view.viewholder.MapSearchVH;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MapSeachActivity extends BaseActivity<MapSeachPresenter,MapSearchModel>implements MapSearchContract.View {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.mapsearch_search)
    ImageView mapsearchSearch;
    @Bind(R.id.mapsearch_cancel)
    ImageView mapsearchCancel;
    @Bind(R.id.mapsearch_text)
    EditText mapsearchText;
    @Bind(R.id.mapsearch_his)
    ListView mapsearchHis;
    @Bind(R.id.mapsearch_result)
    TRecyclerForSearchView mapsearchResult;

    /**
     * This is the same list object the adapter displays. It is cleared in place rather than
     * replaced so that the adapter sees the change.
     */
    private List<StationEntity> stationEntities;
    private HisStationAdapter hisAdapter;


    /**
     * Created without a looper argument, so it handles messages on the thread that constructed the
     * activity. It reaches the clear-history dialog through the adapter.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 40://确定
                    // Clears the stored history first, then the shared list, then refreshes the
                    // adapter. Once the list is empty, getCount drops to zero and the footer
                    // disappears as well.
                    mPresenter.delAllStations();
                    stationEntities.clear();
                    hisAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_mapsearch;
    }

    @Override
    public void initView() {
        // setView gives the result list its view holder class before any results are fetched.
        mapsearchResult.setView(MapSearchVH.class);
        // The adapter is built after the history is loaded because it keeps this exact list.
        stationEntities=mPresenter.getAllStations();
        hisAdapter=new HisStationAdapter(this,stationEntities,handler);
        mapsearchHis.setAdapter(hisAdapter);
        mapsearchText.setFocusable(true);
        mapsearchText.setFocusableInTouchMode(true);
        mapsearchText.requestFocus();
        // The soft keyboard is requested from a timer thread 700 ms after initView runs; the timer
        // then ends its thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask()
                       {
                           public void run()
                           {
                               InputMethodManager inputManager = (InputMethodManager)
                                       getSystemService(Context.INPUT_METHOD_SERVICE);
                               inputManager.showSoftInput(mapsearchText, 0);
                               timer.cancel();
                           }

                       },
                700);

        mapsearchResult.setOnItemClickLister(new TRecyclerForSearchView.onItemClickLister() {
            @Override
            public void onItemClick(int position) {
                List<MapRepository> resEntities =mapsearchResult.getAdapter().getDatas();
                StationEntity stationEntity=resEntities.get(position).data;
                // An updateTime of -1 marks a result as not a station: it is returned with
                // isStation false and is not saved to history. Any other value, such as 0, saves
                // the result and sets isStation to true.
                boolean isStaton=stationEntity.updateTime==-1?false:true;
                if (isStaton)   mPresenter.saveStations(MapSeachActivity.this,stationEntity);
                Intent intent=new Intent();
                intent.putExtra("station",resEntities.get(position).data);
                intent.putExtra("isStation",isStaton);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        mapsearchHis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size is the footer row, so a tap on it is ignored
                // here because the footer's own listener handles clearing. History picks are
                // returned without an isStation extra.
                if (position!=stationEntities.size()){
                    StationEntity stationEntity= stationEntities.get(position);
                    mPresenter.saveStations(MapSeachActivity.this,stationEntity);
                    Intent intent=new Intent();
                    intent.putExtra("station",stationEntity);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });

        mapsearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change chooses the view. Empty text hides the results and shows the
                // history; any other text sets the query parameter "type" to that text and fetches
                // again, once per change.
                String temp=s.toString();
                if (ToosUtils.isStringEmpty(temp)){
                    mapsearchResult.setVisibility(View.GONE);
                    mapsearchHis.setVisibility(View.VISIBLE);
                }else {
                    mapsearchResult.setVisibility(View.VISIBLE);
                    mapsearchHis.setVisibility(View.GONE);
                    mapsearchResult.setParam("type",temp);
                    mapsearchResult.reFetch();
                }
            }
        });
    }



    @OnClick({R.id.title_back,R.id.mapsearch_cancel})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.mapsearch_cancel:
                // Emptying the field fires afterTextChanged with empty text, which switches the
                // screen back to the history list.
                mapsearchText.setText("");
                break;
        }
    }
}
