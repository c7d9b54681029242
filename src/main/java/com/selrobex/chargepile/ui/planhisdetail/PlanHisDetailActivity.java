/*
 * Shows one saved route plan. It loads the plan by the id in the intent and lists the start, the
 * stations and the end in a collapsible top panel. It puts station markers and the saved polyline
 * on the map, fits the camera and screenshots the map for sharing. Control runs from initView to
 * the presenter, to getPlanDetailSuc, to addRemark and drawRouteRunnadble, then to zommMap, the
 * delayed handler message and getScreent, which sets imagePath. Sharing works only after that. A
 * marker tap opens a PileInfoDialog and requests station detail, which fills the dialog only if it
 * is still showing.
 */
package com.selrobex.chargepile.ui.planhisdetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.DensityUtil;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.entity.LatLngPoi;
import com.selrobex.chargepile.data.entity.RoutePlanHis;
import com.selrobex.chargepile.data.entity.StationDetailEntity;
import com.selrobex.chargepile.data.entity.StationEntity;
import com.selrobex.chargepile.view.dialog.PileInfoDialog;
import com.selrobex.chargepile.view.dialog.ShareDialog;
import com.selrobex.chargepile.view.map.MyDrivingRouteOverlay;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlanHisDetailActivity extends BaseActivity<PlanHisDetailPresenter, PlanHisDetailModel> implements PlanHisDetailContract.View {


    @Bind(R.id.title_back)
    ImageView titleBack;

    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.title_rig)
    TextView titleShare;
    @Bind(R.id.routesel_map)
    MapView mapView;

    @Bind(R.id.routeseltop_list)
    ListView routeseltopList;
    @Bind(R.id.routeseltop_close)
    ImageView routeseltopClose;
    @Bind(R.id.routesel_topview)
    LinearLayout topView;

    /**
     * Plan id from the intent. It is 0 when the extra is missing, and that 0 is still sent to the
     * presenter.
     */
    private long id;
    private UMShareListener umShareListener;
    /**
     * Set only after a screenshot has been compressed to disk. Until then it is empty, which the
     * share click checks.
     */
    private String imagePath;
    /**
     * Rows for the top list: a name-only start entry, then the plan's stations, then a name-only
     * end entry. The adapter is given this same list, so it is filled in place rather than
     * replaced.
     */
    private List<StationEntity> stationEntities;
    private RouteHisDetailAdapter adapter;
    private RoutePlanHis routePlanHis;
    private AMap aMap;
    private NaviLatLng myNaviLatLng;
    private StationEntity curStation;
    private PileInfoDialog pileInfoDialog;
    /**
     * Starts true because the panel is laid out visible. showTop and disTop flip it before
     * animating, so the next tap on close always chooses the opposite move.
     */
    private boolean isTopShow = true;
    MyDrivingRouteOverlay startDrivingRouteOverlay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hisdetail;
    }

    @Override
    public void initView() {
        titleTitle.setText("我的行程");
        id = getIntent().getLongExtra("id", 0);
        myNaviLatLng= getIntent().getParcelableExtra("myNaviLatLng");
        titleShare.setVisibility(View.VISIBLE);
        titleShare.setText("分享");
        // The map is fetched only while the field is still null.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        stationEntities = new ArrayList<>();
        adapter = new RouteHisDetailAdapter(this, stationEntities);
        routeseltopList.setAdapter(adapter);
        // A marker with no StationEntity attached fails on the cast or on the field read, and the
        // catch then skips it. Returning false leaves the map's own marker handling active as
        // well.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                try {
                    StationEntity stationEntity = (StationEntity) marker.getObject();
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(stationEntity.stationLat, stationEntity.stationLng)));
                    setDialog(stationEntity);
                    mPresenter.getStationDetail(stationEntity.stationId);
                } catch (Exception e) {

                }
                return false;
            }
        });

        // The loading dialog opened here is closed after the route is drawn, or by the error
        // callbacks.
        showDialog();
        mPresenter.getPlanDetailById(id);
        umShareListener=new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(PlanHisDetailActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(PlanHisDetailActivity.this, platform + " 分享取消", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Caps the list at 130dp once it holds four or more rows, so the map stays visible. With fewer
     * rows, it wraps its content. For example, a plan with one station gives start, station and
     * end, which is three rows and WRAP_CONTENT, while two stations give four rows and 130dp. The
     * params are applied from a posted runnable, so they take effect on a later pass of the main
     * thread's queue.
     */
    private  void setLisViewtHeight(){
        routeseltopList.getHeight();
        LogManager.LogShow("----------------","刷新liste------"+ routeseltopList.getHeight()+"-----"+ routeseltopList.getMeasuredHeight()+"--"+DensityUtil.dip2px(this,130),112);
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) routeseltopList.getLayoutParams();
        if (stationEntities.size() >= 4) {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtil.dip2px(this, 130);
        } else {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        routeseltopList.post(new Runnable() {
            @Override
            public void run() {
                routeseltopList.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 出场动画
     */
    private void showTop() {
        if (!isTopShow) {
            isTopShow = true;
            routeseltopClose.setImageResource(R.mipmap.top_close_up);
            // Slides the panel down by the list's current height from its hidden offset. On end
            // the animation is cleared, and the margins are reset to 0, so the real layout
            // position matches where the animation stopped.
            TranslateAnimation anim = new TranslateAnimation(0,0 ,0, routeseltopList.getHeight());
            anim.setFillAfter(true);
            anim.setDuration(500);
            topView.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // clearAnimation has to come before the margin change. Otherwise the
                    // fill-after translation would be added on top of the new margin and the panel
                    // would jump.
                    topView.clearAnimation();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topView.getLayoutParams();
                    params.leftMargin = 0;
                    params.topMargin = 0;
                    topView.setLayoutParams(params);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * 离场动画
     */
    private void disTop() {
        if (isTopShow) {
            isTopShow = false;
            routeseltopClose.setImageResource(R.mipmap.top_close_dowm);
            // Slides the panel up by the list's height. On end, topMargin is set to minus that
            // height, so the panel stays shifted up by exactly the list's height once the
            // animation is cleared.
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -routeseltopList.getHeight());
            anim.setFillAfter(true);
            anim.setDuration(500);
            topView.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    topView.clearAnimation();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topView.getLayoutParams();
                    params.leftMargin = 0;
                    params.topMargin = -routeseltopList.getHeight();
                    topView.setLayoutParams(params);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }
    @OnClick({R.id.title_back, R.id.title_rig, R.id.routeseltop_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_rig:
                // imagePath is set only after the delayed screenshot succeeds. A share tap before
                // then just shows a wait message.
                if (ToosUtils.isStringEmpty(imagePath)) {
                    ToastUtil.show("地图正在加载，请稍等！");
                    return;
                }
                UMImage image = new UMImage(this, BitmapFactory.decodeFile(imagePath));
                String temp="我的行程";
                // When a token is stored, the share title uses the stored username instead of the
                // default title.
                if (!ToosUtils.isStringEmpty(SpUtil.getToken())){
                    temp=SpUtil.getUsername()+"的行程";
                }
                // The dialog gets the screenshot as the share image. It also gets umShareListener,
                // which shows toasts on failure or cancel.
                new ShareDialog(this, handler, "充电联盟",temp, null, image, umShareListener);
                break;
            case R.id.routeseltop_close:
                if (isTopShow) {
                    disTop();
                } else {
                    showTop();
                }
                break;

        }
    }

    /**
     * Adds one marker per plan station, with the StationEntity attached for the marker click
     * listener to read back. Start and end get no marker here. The method returns at once when the
     * plan has no stations.
     */
    private void addRemark() {
        if (routePlanHis.stations==null)
            return;
        for (int i = 0; i <routePlanHis.stations.size() ; i++) {
            StationEntity stationEntity = routePlanHis.stations.get(i);
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(stationEntity.stationLat,stationEntity.stationLng))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.mapsel_icon))
                    );
            marker.setObject(stationEntity);
        }

    }

    @Override
    public void getPlanDetailSuc(RoutePlanHis sroutePlanHis) {
        routePlanHis = sroutePlanHis;
        // Start and end are wrapped in StationEntity objects that hold only a name. They appear as
        // the first and last rows, but addRemark reads routePlanHis.stations, so they get no
        // markers.
        StationEntity stationEntity = new StationEntity();
        stationEntity.stationName = routePlanHis.startPoint.name;
        stationEntities.add(stationEntity);
        if (routePlanHis.stations != null) {
            for (int i = 0; i < routePlanHis.stations.size(); i++) {
                stationEntities.add(routePlanHis.stations.get(i));
            }
        }
        StationEntity endEntity = new StationEntity();
        endEntity.stationName = routePlanHis.endPoint.name;
        stationEntities.add(endEntity);
        adapter.notifyDataSetChanged();
        setLisViewtHeight();

        addRemark();
        // routePlanHis must be set before this runs, because the runnable and zommMap read it.
        // Markers go on first, and the route line is drawn afterwards, on the main thread as the
        // map asks.
        handler.post(drawRouteRunnadble);
    }

    @Override
    public void getPlanDetailErr(String s) {
        dissDialog();
        ToastUtil.show(s);
    }

    @Override
    public void getPlanDetailTokenErr(String s) {
        // An expired token closes the loading dialog, sends the user to log in again and ends this
        // screen.
        dissDialog();
        ToastUtil.show(s);
        ToosUtils.goReLogin(this);
        finish();
    }

    @Override
    public void getStationDetailSuc(StationDetailEntity detailEntity) {
        dissDialog();
        // The detail is applied only while the dialog opened by the marker tap is still showing. A
        // reply that arrives after the dialog was dismissed is dropped.
        if (detailEntity != null && pileInfoDialog != null && pileInfoDialog.isShowing()) {
            pileInfoDialog.setStationDetail(detailEntity);
        }
    }


    /**
     * Replaces any showing dialog with a new one for the tapped station. Its dismiss listener
     * clears curStation, so curStation names a station only while its dialog is open.
     */
    public void setDialog(StationEntity stationEntity) {
        this.curStation = stationEntity;
        if (pileInfoDialog != null && pileInfoDialog.isShowing()) {
            pileInfoDialog.dismiss();
            pileInfoDialog = null;
        }
        pileInfoDialog = new PileInfoDialog(this, stationEntity, myNaviLatLng, handler);
        pileInfoDialog.gpsVis();
        pileInfoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                curStation = null;
            }
        });

    }

    @Override
    public void getStationDetailError(String s) {
        ToastUtil.show(s);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The MapView needs the saved state here, and each later activity lifecycle call is
        // forwarded to it below.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // A screenshot still waiting would use the destroyed map.
        handler.removeMessages(12642);
    }

    /**
     * Builds a route overlay between the plan's start and end points and clears anything it has on
     * the map. It then draws the saved polylinePois as one line. For example, a polyline of 120
     * points becomes a line through 120 LatLng vertices.
     */
    Runnable drawRouteRunnadble = new Runnable() {
        @Override
        public void run() {
            startDrivingRouteOverlay = new MyDrivingRouteOverlay(mContext, aMap, null, new LatLonPoint(routePlanHis.startPoint.lat, routePlanHis.startPoint.lng),
                    new LatLonPoint(routePlanHis.endPoint.lat, routePlanHis.endPoint.lng));
            startDrivingRouteOverlay.setColorFlag(1);
            startDrivingRouteOverlay.setNodeIconVisibility(false);
            startDrivingRouteOverlay.removeFromMap();
            List<LatLng> points = new ArrayList<>();
            List<LatLngPoi> latLngPois = routePlanHis.polylinePois;
            // A plan saved without a polyline draws no line, only its markers.
            if (latLngPois != null) {
                for (int i = 0; i < latLngPois.size(); i++) {
                    LatLngPoi latLngPoi = latLngPois.get(i);
                    points.add(new LatLng(latLngPoi.lat, latLngPoi.lng));
                }
            }
            startDrivingRouteOverlay.addLine(points);
            // zommMap only starts the camera move. The loading dialog is closed right after, while
            // the screenshot waits for the camera's finish callback.
            zommMap();
            handler.sendEmptyMessage(12563);
        }
    };

    private void zommMap() {
        // The bounds include the start, every station and the end, so all markers fit on screen,
        // with 50 pixels of padding around them.
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        bounds.include(new LatLng(routePlanHis.startPoint.lat,routePlanHis.startPoint.lng));
        if (routePlanHis.stations != null) {
            for (int i = 0; i < routePlanHis.stations.size(); i++) {
                bounds.include(new LatLng(routePlanHis.stations.get(i).stationLat, routePlanHis.stations.get(i).stationLng));
            }
        }
        bounds.include(new LatLng(routePlanHis.endPoint.lat,routePlanHis.endPoint.lng));
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50), new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                // The screenshot waits 2000 ms after the camera settles, giving the map time to
                // render. If the move is cancelled, no screenshot is taken and sharing stays
                // unavailable.
                handler.sendEmptyMessageDelayed(12642,2000);
            }

            @Override
            public void onCancel() {

            }
        });

    }

    // 12563: close the loading dialog, 12642: take the map screenshot
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 12563:
                    dissDialog();
                    break;
                case 12642:
                    getScreent();
                    break;
            }
        }
    };

    /**
     * Only the two-argument callback does any work. The bitmap is written as a PNG whose name is
     * the current time in yyyyMMddHHmmss form, which gives fourteen digits before .png.
     */
    private void getScreent() {
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {

            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");//格式化当前系统日期

                // A null bitmap writes nothing and leaves imagePath unset.
                if (bitmap != null) {
                    try {
                        String path= "/data/data/com.selrobex.chargepile/"+sdf.format(new Date())+".png";
                        FileOutputStream fos = new FileOutputStream(path);
                        boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        // flush and close are each tried on their own, so a failed flush still
                        // lets close run.
                        try {
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        StringBuffer buffer = new StringBuffer();
                        // imagePath changes only when compress reports success, so a failed write
                        // keeps sharing blocked.
                        if (compressed) {
                            imagePath=path;
                            buffer.append("截屏成功 ");
                        } else {
                            buffer.append("截屏失败 ");
                        }
                        // A nonzero status means the map had finished rendering. It is only logged and
                        // does not stop the path from being used.
                        if (status != 0) {
                            buffer.append("地图渲染完成，截屏无网格");
                        } else {
                            buffer.append("地图未渲染完成，截屏有网格");
                        }
                        LogManager.LogShow("-----------------", buffer.toString(),112);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so it can report the outcome of a share
        // started from ShareDialog to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
