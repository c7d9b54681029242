/*
 * Shows a dialog anchored to the bottom of the screen with a charging station's name, address,
 * distance, operator, charger counts, fees and payment method, and from it starts a detail screen
 * or in-app navigation. The constructor inflates the layout, binds the views, sizes and shows the
 * window, slides the content in, and fills in the name and address it already has. The caller
 * later passes the full details to setStationDetail, which swaps the progress view for the detail
 * block and fills every field through setShow. Until then detailEntity is null, and both action
 * rows only show a wait message.
 */
package com.selrobex.chargepile.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.entity.StationDetailEntity;
import com.selrobex.chargepile.data.entity.StationEntity;
import com.selrobex.chargepile.ui.navi.GPSNaviAcyivity;
import com.selrobex.chargepile.ui.piledetail.PileDetailActivity;

/**
 * 桩点详情
 */
public class PileInfoDialog extends Dialog {
    @Bind(R.id.pileinfo_name)
    TextView pileinfoName;
    @Bind(R.id.pileinfo_address)
    TextView pileinfoAddress;
    @Bind(R.id.pileinfo_distance)
    TextView pileinfoDistance;
    @Bind(R.id.pileinfo_operate)
    TextView pileinfoOperate;
    @Bind(R.id.pileinfo_kuaichong)
    TextView pileinfoKuaichong;
    @Bind(R.id.pileinfo_rzkuaichong)
    TextView pileinfoRzkuaichong;
    @Bind(R.id.pileinfo_manchong)
    TextView pileinfoManchong;
    @Bind(R.id.pileinfo_rzmanchong)
    TextView pileinfoRzmanchong;
    @Bind(R.id.pileinfo_time)
    TextView pileinfoTime;
    @Bind(R.id.pileinfo_chargecost)
    TextView pileinfoChargecost;
    @Bind(R.id.pileinfo_servicecost)
    TextView pileinfoServicecost;
    @Bind(R.id.pileinfo_partcost)
    TextView pileinfoPartcost;
    @Bind(R.id.pileinfo_paystyle)
    TextView pileinfoPaystyle;
    @Bind(R.id.pileinfo_detail)
    LinearLayout pileinfoDetail;
    @Bind(R.id.pileinfo_gps)
    LinearLayout pileinfoGps;
    @Bind(R.id.pileinfo_sulin)
    ImageView sulin;
    @Bind(R.id.pileinfo_detailview)
    LinearLayout pileinfoDetailview;
    /**
     * Progress view that is visible while details load and is hidden once setStationDetail runs.
     */
    @Bind(R.id.pileinfo_pro)
    View pileinfoPro;
    @Bind(R.id.root)
    LinearLayout root;

    private View view = null;

    private Context context = null;
    private NaviLatLng myNaviLatLng;
    private StationEntity stationEntity;
    private StationDetailEntity detailEntity;
    private Handler handler;
    /**
     * Starts at 0, is set to 1 by gpsVis, and is sent to the detail screen as the "flag" extra.
     */
    private int flag = 0;

    public PileInfoDialog(Context context, StationEntity stationEntity, NaviLatLng myNaviLatLng, Handler handler) {
        super(context, R.style.dialog2);
        // Android requires window features to be requested before content is set, so this call
        // comes ahead of inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.handler = handler;
        this.myNaviLatLng = myNaviLatLng;
        this.stationEntity = stationEntity;

        view = View.inflate(context, R.layout.pileinfo_pop, null);
        this.setContentView(view);
        // Binding must come before init and the setText calls below, because all of them read
        // bound fields such as root.
        ButterKnife.bind(this, view);
        // init calls show, so constructing the dialog is enough to display it.
        init();
        // The summary entity fills the top of the sheet before details arrive; setShow later
        // overwrites both fields from detailEntity.
        pileinfoName.setText(stationEntity.stationName);
        pileinfoAddress.setText(stationEntity.address);
    }

    /**
     * 隐藏导航按钮
     */
    public void gpsVis() {
        // GONE removes the navigation row and its companion image from the layout, so they take no
        // space.
        sulin.setVisibility(View.GONE);
        pileinfoGps.setVisibility(View.GONE);
        flag = 1;
    }

    /**
     * 获取桩点详情完后刷新界面
     */
    public void setStationDetail(StationDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
        // INVISIBLE, unlike GONE, keeps the progress view's space in the layout while the detail
        // block appears.
        pileinfoPro.setVisibility(View.INVISIBLE);
        pileinfoDetailview.setVisibility(View.VISIBLE);
        setShow();
    }

    public void setShow() {
        // Must run on the UI thread. Without myNaviLatLng (no location fix yet) no distance is
        // shown.
        if (detailEntity != null) {
            pileinfoName.setText(detailEntity.stationName);
            pileinfoAddress.setText(detailEntity.address);
            if (myNaviLatLng != null) {
                // The distance is recomputed on every call and written back into the entity, so
                // the entity carries the value shown here.
                detailEntity.distance = ToosUtils.getDistance(new LatLng(myNaviLatLng.getLatitude(), myNaviLatLng.getLongitude()), new LatLng(detailEntity.stationLat, detailEntity.stationLng));
            }
            pileinfoDistance.setText(myNaviLatLng == null ? "" : "距您约" + detailEntity.distance);
            // With a site link, the operator label gets a link suffix and becomes clickable;
            // without one, it shows a dash when the operator name is empty.
            if (!ToosUtils.isStringEmpty(detailEntity.stationUrl)) {
                pileinfoOperate.setText("运营商：" + detailEntity.operatorName + "　去官网>");
                pileinfoOperate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse(detailEntity.stationUrl);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            // If no app can open the link, the exception is only logged and the
                            // tap does nothing.
                            context.startActivity(it);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                if (ToosUtils.isStringEmpty(detailEntity.operatorName)) {
                    pileinfoOperate.setText("运营商：-");
                } else {
                    pileinfoOperate.setText("运营商：" + detailEntity.operatorName);
                }
            }
            // The four counts are set on every call, unlike the optional text fields below.
            pileinfoKuaichong.setText("快充：" + detailEntity.chargingSpeedFast + "个");
            pileinfoRzkuaichong.setText(detailEntity.fastVerified + "个");
            pileinfoManchong.setText("慢充：" + detailEntity.chargingSpeedSlow + "个");
            pileinfoRzmanchong.setText(detailEntity.slowVerified + "个");
            // Each optional text field is overwritten only when its value is non-empty, so an
            // empty value leaves whatever the layout or an earlier call put there.
            if (!ToosUtils.isStringEmpty(detailEntity.businessHours))
                pileinfoTime.setText("开放时间：" + detailEntity.businessHours);
            if (!ToosUtils.isStringEmpty(detailEntity.electricityFee)) {
                pileinfoChargecost.setText(detailEntity.electricityFee);
                // A scrolling movement method lets the user scroll fee text that does not fit the
                // view.
                pileinfoChargecost.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
            if (!ToosUtils.isStringEmpty(detailEntity.serviceFee)) {
                pileinfoServicecost.setText(detailEntity.serviceFee);
                pileinfoServicecost.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
            if (!ToosUtils.isStringEmpty(detailEntity.parkFee)) {
                pileinfoPartcost.setText(detailEntity.parkFee);
                pileinfoPartcost.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
            if (!ToosUtils.isStringEmpty(detailEntity.payment)) {
                pileinfoPaystyle.setText(detailEntity.payment);
            }
        }
    }

    private void init() {
        // The window is placed at the bottom-left with full width and content height, then shown
        // before the slide-in starts on root.
        Window dialogWindow = PileInfoDialog.this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);// 底部显示
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setBackgroundDrawableResource(R.drawable.background_dialog);
        this.show();
        // root starts offset downward by the screen width and moves to its place; on a screen 1080
        // pixels wide it starts 1080 pixels down. No dismiss is requested.
        dialogAnimation(this, root, getScreenWidth(), 0, false);
    }

    /**
     * 获取屏幕宽度，用作弹出动画的起点
     *
     * @return 宽度
     */
    private int getScreenWidth() {
        // context must be an Activity, because the cast below needs that Activity's window
        // manager.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * 设置view的移动动画
     *
     * @param d          dialog
     * @param v          动画作用的视图
     * @param fromY      移动起点Y坐标(相对自己)
     * @param toY        移动终点Y坐标(相对自己)
     * @param needDismiss 播放完动画后时候需要dismiss对话框？
     */
    private void dialogAnimation(final Dialog d, final View v, final int fromY, int toY, boolean needDismiss) {
        // The offsets are absolute pixels relative to the view: x stays at 0, and y moves from
        // fromY to toY over 500 ms.
        TranslateAnimation anim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, fromY, Animation.ABSOLUTE, toY);
        // Fill-after keeps the view at toY when the animation ends instead of returning it to its
        // laid-out position.
        anim.setFillAfter(true);
        anim.setDuration(500);
        // Only when needDismiss is set does the dialog close at the end, so a slide-out can finish
        // before the window goes away.
        if (needDismiss)
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    d.dismiss();
                }
            });
        v.startAnimation(anim);
    }

    @OnClick({R.id.pileinfo_detail, R.id.pileinfo_gps})
    public void onClick(View view) {
        // Both actions need the full details, so a tap before setStationDetail only shows a wait
        // toast.
        if (detailEntity == null) {
            ToastUtil.show("正在获取站点信息，请耐心等待！");
        } else {
            switch (view.getId()) {
                case R.id.pileinfo_detail:
                    // Only the detail screen receives flag; both screens get the entity and
                    // myNaviLatLng, which is passed even when it is null.
                    Intent intent = new Intent(context, PileDetailActivity.class);
                    intent.putExtra("detailEntity", detailEntity);
                    intent.putExtra("myNaviLatLng", myNaviLatLng);
                    intent.putExtra("flag", flag);
                    context.startActivity(intent);
                    break;
                case R.id.pileinfo_gps:
                    Intent intent2 = new Intent(context, GPSNaviAcyivity.class);
                    intent2.putExtra("detailEntity", detailEntity);
                    intent2.putExtra("myNaviLatLng", myNaviLatLng);
                    context.startActivity(intent2);
                    break;
            }
        }
    }
}
