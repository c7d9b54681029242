/*
 * Shows one charging station's details, taken from the Intent that starts the screen, and links to
 * navigation, feedback, the equipment list and the operator's website. initView reads the station
 * entity, the caller's position and a flag from the extras, sizes the header image and fills each
 * text view. Where an optional field is empty, the layout's default text is left in place. Clicks
 * reach onClick through the binder and start other screens, passing on the entity or its station
 * id. PileDetailPresenter and PileDetailModel add nothing, so the screen's state is the three
 * fields read from the Intent.
 */
package com.selrobex.chargepile.ui.piledetail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.DensityUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.entity.StationDetailEntity;
import com.selrobex.chargepile.ui.equipment.EquipmentActivity;
import com.selrobex.chargepile.ui.feedback.FeedbackActivity;
import com.selrobex.chargepile.ui.navi.GPSNaviAcyivity;

/**
 * 场站详情
 */
public class PileDetailActivity extends BaseActivity<PileDetailPresenter, PileDetailModel> implements
        PileDetailContract.View {

    /**
     * The bound fields stay package-private because the binder in this package assigns them
     * directly; making them private breaks binding.
     */
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.piledetail_name)
    TextView piledetailName;
    @Bind(R.id.piledetail_gps)
    TextView piledetailGps;
    @Bind(R.id.piledetail_address)
    TextView piledetailAddress;
    @Bind(R.id.piledetail_distance)
    TextView piledetailDistance;
    @Bind(R.id.piledetail_operate)
    TextView piledetailOperate;
    @Bind(R.id.piledetail_kuaichong)
    TextView piledetailKuaichong;
    @Bind(R.id.piledetail_rzkuaichong)
    TextView piledetailRzkuaichong;
    @Bind(R.id.piledetail_manchong)
    TextView piledetailManchong;
    @Bind(R.id.piledetail_rzmanchong)
    TextView piledetailRzmanchong;
    @Bind(R.id.piledetail_time)
    TextView piledetailTime;
    @Bind(R.id.piledetail_chargecost)
    TextView piledetailChargecost;
    @Bind(R.id.piledetail_servicecost)
    TextView piledetailServicecost;
    @Bind(R.id.piledetail_partcost)
    TextView piledetailPartcost;
    @Bind(R.id.piledetail_paystyle)
    TextView piledetailPaystyle;
    @Bind(R.id.piledetail_feedback)
    TextView piledetailFeedback;
    @Bind(R.id.piledetail_equipment)
    TextView piledetailEquipment;
    @Bind(R.id.piledetail_image)
    ImageView piledetailImage;

    private StationDetailEntity detailEntity;//场站详情实体类
    /**
     * The caller's position, or null when no extra was sent; null hides the distance and is passed
     * on unchanged to the navigation screen.
     */
    private NaviLatLng myNaviLatLng;
    private int flag;//判断是否显示导航

    @Override
    public int getLayoutId() {
        return R.layout.activity_piledetail;
    }

    @Override
    public void initView() {
        titleTitle.setText("充电站详情");

        // The image spans the full screen width at a 3:2 ratio. Multiplying before the integer
        // division keeps the height right: a width of 1080 gives 1080*2/3 = 720, whereas 2/3 alone
        // would be 0.
        int w = DensityUtil.getScreenWidth(this);
        int h = w * 2 / 3;
        // The cast assumes the image sits directly in a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) piledetailImage.getLayoutParams();
        ll.width = w;
        ll.height = h;
        piledetailImage.setLayoutParams(ll);

        // The entity extra is required: without it detailEntity is null and the first setText
        // below throws.
        detailEntity = (StationDetailEntity) getIntent().getSerializableExtra("detailEntity");
        myNaviLatLng = getIntent().getParcelableExtra("myNaviLatLng");
        // Any value other than 1, including the default 0 when the extra is missing, shows the
        // navigation link.
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {//隐藏导航
            piledetailGps.setVisibility(View.GONE);
        } else {
            piledetailGps.setVisibility(View.VISIBLE);
        }
        piledetailName.setText(detailEntity.stationName);
        piledetailAddress.setText(detailEntity.address);
        // The distance is recomputed from the caller's position and written back into the entity.
        // The navigation screen therefore receives this updated value. Without a position (no
        // location fix yet) none is shown.
        if (myNaviLatLng != null) {
            detailEntity.distance = ToosUtils.getDistance(new LatLng(myNaviLatLng.getLatitude(), myNaviLatLng.getLongitude())
                    , new LatLng(detailEntity.stationLat, detailEntity.stationLng));
        }
        // With a position the text is 距您约 followed by the recomputed distance. Without one it is
        // blank, rather than showing whatever distance the entity arrived with.
        piledetailDistance.setText(myNaviLatLng == null ? "" : "距您约" + detailEntity.distance);

        // A website address makes the operator line clickable and appends a link hint. The name is
        // then written as is, so an empty name is not replaced by the dash used below.
        if (!ToosUtils.isStringEmpty(detailEntity.stationUrl)) {
            piledetailOperate.setText("运营商：" + detailEntity.operatorName + "　去官网>");
            piledetailOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse(detailEntity.stationUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // If no app can open the address, the exception is printed and the click does
                    // nothing.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Without a website, an empty operator name shows a dash placeholder.
            if (ToosUtils.isStringEmpty(detailEntity.operatorName)) {
                piledetailOperate.setText("运营商：-");
            } else {
                piledetailOperate.setText("运营商：" + detailEntity.operatorName);
            }

        }

        // Charger counts are always written, each joined with its unit text. The verified counts
        // carry no label of their own.
        piledetailKuaichong.setText("快充：" + detailEntity.chargingSpeedFast + "个");
        piledetailRzkuaichong.setText(detailEntity.fastVerified + "个");
        piledetailManchong.setText("慢充：" + detailEntity.chargingSpeedSlow + "个");
        piledetailRzmanchong.setText(detailEntity.slowVerified + "个");
        // Each optional field is written only when it is non-empty; otherwise the layout's default
        // text stays visible.
        if (!ToosUtils.isStringEmpty(detailEntity.businessHours)) {
            piledetailTime.setText("开放时间：" + detailEntity.businessHours);
        }
        if (!ToosUtils.isStringEmpty(detailEntity.electricityFee)) {
            piledetailChargecost.setText(detailEntity.electricityFee);
        }
        if (!ToosUtils.isStringEmpty(detailEntity.serviceFee)) {
            piledetailServicecost.setText(detailEntity.serviceFee);
        }
        if (!ToosUtils.isStringEmpty(detailEntity.parkFee)) {
            piledetailPartcost.setText(detailEntity.parkFee);
        }
        if (!ToosUtils.isStringEmpty(detailEntity.payment)) {
            piledetailPaystyle.setText(detailEntity.payment);
        }
    }

    /**
     * Handles the four views the binder gives listeners to, told apart by id. A view added to this
     * list also needs a listener in the binder.
     */
    @OnClick({R.id.title_back, R.id.piledetail_gps, R.id.piledetail_feedback, R.id.piledetail_equipment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.piledetail_gps:
                Intent intent = new Intent(this, GPSNaviAcyivity.class);
                // The entity passed on carries the distance that initView set.
                intent.putExtra("detailEntity", detailEntity);
                // Passed on even when null.
                intent.putExtra("myNaviLatLng", myNaviLatLng);
                startActivity(intent);
                break;
            case R.id.piledetail_feedback://反馈
                Intent intent2 = new Intent(this, FeedbackActivity.class);
                // The feedback and equipment screens receive only the station id, under the key
                // id.
                intent2.putExtra("id", detailEntity.stationId);
                startActivity(intent2);
                break;
            case R.id.piledetail_equipment://设备
                Intent intent3 = new Intent(this, EquipmentActivity.class);
                intent3.putExtra("id", detailEntity.stationId);
                startActivity(intent3);
                break;
        }
    }

}
