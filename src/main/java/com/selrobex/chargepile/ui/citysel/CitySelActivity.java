/*
 * Screen for picking a city. initView reads the optional located city from the "locateEntity"
 * extra and loads every city synchronously through the presenter. It then shows them in
 * CityListAdapter, where the side letter bar jumps to the first row of each letter. Typing in the
 * search box queries the presenter on every change and shows the matches in a second list. Picking
 * a city from either list returns it as RESULT_OK under the "areaEntity" extra and closes the
 * screen.
 */
package com.selrobex.chargepile.ui.citysel;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.data.db.AreaEntity;
import com.selrobex.chargepile.view.widget.SideLetterBar;

import java.util.List;

/**
 * 选择城市
 */
public class CitySelActivity extends BaseActivity<CitySelPresenter, CitySelModel> implements CitySelContract.View {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.citysel_find)
    ImageView cityselFind;
    @Bind(R.id.citysel_cancel)
    ImageView cityselCancel;
    @Bind(R.id.citysel_findtext)
    EditText cityselFindtext;
    @Bind(R.id.citysel_city)
    ListView cityselCity;
    @Bind(R.id.citysel_overlay)
    TextView cityselOverlay;
    @Bind(R.id.citysel_bar)
    SideLetterBar cityselBar;
    @Bind(R.id.citysel_result)
    ListView cityselResult;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    private CityListAdapter mCityAdapter;
    private ResultListAdapter mResultAdapter;
    private List<AreaEntity> areaEntities;
    private AreaEntity curLocateAreaEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_citysel;
    }

    @Override
    public void initView() {

        titleTitle.setText("选择城市");

        // Null when the caller sent no located city; the adapter then shows its failure text.
        curLocateAreaEntity = (AreaEntity) getIntent().getSerializableExtra("locateEntity");

        // An empty key asks for the full, letter-sorted list. The adapter later inserts its two
        // header entries into this same list.
        areaEntities = mPresenter.getCitys("");

        // Must run after the two assignments above, because the adapter is built from them.
        initData();
    }

    @Override
    public void getCitysSuc(List<AreaEntity> areaEntities) {

    }

    @Override
    public void getCitysError(String msg) {

    }

    @Override
    public void getCitysTokenError(String msg) {

    }

    @OnClick({R.id.citysel_cancel, R.id.title_back, R.id.citysel_find})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.title_back:
                finish();
                break;
            // Clearing the text also fires afterTextChanged with an empty string, which hides the
            // same views.
            case R.id.citysel_cancel:
                cityselFindtext.setText("");
                cityselCancel.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                cityselResult.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Wires both lists, the letter bar and the search box.
     */
    private void initData() {

        // The activity's city list becomes the adapter's list, header placeholders included.
        mCityAdapter = new CityListAdapter(this, areaEntities, curLocateAreaEntity);
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(AreaEntity areaEntity) {//city
                back(areaEntity);
            }

            @Override
            public void onLocateClick() {//Location
            }

        });
        // The adapter starts with no data; changeData gives it each search's matches.
        mResultAdapter=new ResultListAdapter(this,null);
        cityselCity.setAdapter(mCityAdapter);
        cityselBar.setOverlay(cityselOverlay);
        cityselBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                LogManager.LogShow("-------------", letter, 112);
                // -1 comes back for a letter that has no city.
                int position = mCityAdapter.getLetterPosition(letter);
                LogManager.LogShow("-------------", position + "---", 112);
                cityselCity.setSelection(position);
            }
        });
        cityselFindtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Empty text returns the screen to the full list by hiding the cancel button, the
                // empty view and the result list.
                if(TextUtils.isEmpty(s)){
                    cityselCancel.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    cityselResult.setVisibility(View.GONE);
                }else{
                    cityselCancel.setVisibility(View.VISIBLE);
                    cityselResult.setVisibility(View.VISIBLE);
                    // Matches are read synchronously on every text change.
                    List<AreaEntity> citys = mPresenter.getCitys(s);
                    if(citys==null||citys.size()==0){
                        emptyView.setVisibility(View.VISIBLE);
                        // Nothing matches this key, so the cities found for an earlier one go.
                        mResultAdapter.changeData(citys);
                    }else{
                        emptyView.setVisibility(View.GONE);
                        mResultAdapter.changeData(citys);
                    }
                }
            }
        });
        // The result list gets its adapter here, after the text watcher; rows are filled only when
        // the text changes.
        cityselResult.setAdapter(mResultAdapter);
        cityselResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                back(mResultAdapter.getItem(position));


            }
        });
    }

    /**
     * Puts the chosen entity into the result intent under "areaEntity", sets RESULT_OK and
     * finishes.
     */
    private void back(AreaEntity areaEntity) {
        Intent intent=new Intent();
        intent.putExtra("areaEntity",areaEntity);
        setResult(RESULT_OK,intent);
        finish();
    }


}
