/*
 * Plans charging stops along a drive on an AMap map. It starts from a drive path handed over
 * through App and from the range left in km (`surplus`). While that range, in metres, is shorter
 * than the leg still to drive, it asks the presenter for search points along the path and shows
 * nearby stations as clusters. The user picks a station and how many km to charge. Each pick runs
 * asynchronous drive searches whose results are drawn on a worker thread; `handler` then updates
 * `drivePointEntities` on the main thread and checks the range again. Once the destination is
 * reachable, or a station is made the end, the plan is saved, the camera frames the trip and a
 * screenshot is taken for sharing.
 */
package com.selrobex.chargepile.ui.routesel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.selrobex.chargepile.App;
import com.selrobex.chargepile.C;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.AMapUtil;
import com.selrobex.chargepile.base.util.DensityUtil;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.entity.DisEntity;
import com.selrobex.chargepile.data.entity.DrivePointEntity;
import com.selrobex.chargepile.data.entity.LatLngPoi;
import com.selrobex.chargepile.data.entity.PlacePoint;
import com.selrobex.chargepile.data.entity.RoutePlanEntity;
import com.selrobex.chargepile.data.entity.RoutePointEntity;
import com.selrobex.chargepile.data.entity.StationDetailEntity;
import com.selrobex.chargepile.data.entity.StationEntity;
import com.selrobex.chargepile.ui.navi.GPSNaviAcyivity;
import com.selrobex.chargepile.ui.piledetail.PileDetailActivity;
import com.selrobex.chargepile.view.dialog.ShareDialog;
import com.selrobex.chargepile.view.dialog.TipDialog;
import com.selrobex.chargepile.view.map.Cluster;
import com.selrobex.chargepile.view.map.ClusterClickListener;
import com.selrobex.chargepile.view.map.ClusterItem;
import com.selrobex.chargepile.view.map.ClusterRender;
import com.selrobex.chargepile.view.map.MyDrivingRouteOverlay;
import com.selrobex.chargepile.view.map.RouteClusterOverlay;
import com.google.gson.Gson;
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

/**
 * 地图列表选择界面
 */
public class RouteSelActivity extends BaseActivity<RouteSelPresenter, RouteSelModel> implements RouteSelContract.View, ClusterRender, ClusterClickListener, RouteClusterOverlay.ClusterMapChangerLister, RouteSearch.OnRouteSearchListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Checkbox of the info window inflated most recently. It is replaced on every `getInfoWindow`
     * call and is null before the first one, so the click and dismiss paths check it for null.
     */
    private CheckBox checkBox;
    /**
     * Station panel views. `setPileInfo` fills them first from the list entity, and
     * `setStationDetail` fills them again once the fetched detail arrives.
     */
    @Bind(R.id.pileinfo_name)
    TextView pileinfoName;
    @Bind(R.id.pileinfo_distance)
    TextView pileinfoDistance;
    @Bind(R.id.pileinfo_address)
    TextView pileinfoAddress;
    @Bind(R.id.pileinfo_kuaichong)
    TextView pileinfoKuaichong;
    @Bind(R.id.pileinfo_manchong)
    TextView pileinfoManchong;
    @Bind(R.id.pileinfo_rzkuaichong)
    TextView pileinfoRzkuaichong;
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
    @Bind(R.id.pileinfo_operate)
    TextView pileinfoOperate;
    @Bind(R.id.pileinfo_sulin)
    ImageView sulin;
    @Bind(R.id.pileinfo_pro)
    View pileinfoPro;
    @Bind(R.id.pileinfo_detailview)
    LinearLayout pileinfoDetailview;
    @Bind(R.id.pileinfo_gps)
    LinearLayout pileinfoGps;
    @Bind(R.id.pileinfo_detail)
    LinearLayout pileinfoDetail;
    /**
     * Header that holds the trip list; `showTop` and `disTop` slide it by the list's height.
     */
    @Bind(R.id.routesel_topview)
    LinearLayout topView;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_rig)
    TextView titleShare;


    /**
     * Overlay of the whole original route from start to destination. It is built on the worker
     * thread, and its start and stop markers seed `drivePointEntities` in `calRoute`.
     */
    private MyDrivingRouteOverlay drivingRouteOverlay;
    /**
     * Full range in km. `maxInput` is this value minus the km left on reaching the selected
     * station.
     */
    private int max;//最大可续航能力
    private int curChargeKm; //当前可续航
    /**
     * Mirrors the info-window checkbox. The info-window adapter copies it into each newly inflated
     * view, and `setDialog` and `infoDiss` reset it to false.
     */
    private boolean cbSelect = false;
    private GeocodeSearch geocoderSearch;
    /**
     * Reverse-geocode queries for the start and the stop. `onRegeocodeSearched` tells the two
     * answers apart by comparing a result's latitude with `query`'s.
     */
    RegeocodeQuery query, query2;
    /**
     * Path of the leg that still has to be covered. It starts as the route taken from App and is
     * replaced by each new leg that ends at the destination.
     */
    private DrivePath drivePath;
    /**
     * File of the last successful screenshot. The share button refuses to share while it is empty.
     */
    private String imagePath;
    /**
     * Detail of the selected station. `setDialog` sets it to null, and the detail and navigation
     * buttons wait until it is set again.
     */
    private StationDetailEntity detailEntity;

    /**
     * Station panel; `infoDiss` and the charge-entry panel hide it.
     */
    @Bind(R.id.routesel_infoview)
    View infoView;
    @Bind(R.id.routesel_map)
    MapView mapView;
    /**
     * Charge-entry panel, shown while the info-window checkbox is checked.
     */
    @Bind(R.id.routesel_bom)
    View bomView;
    @Bind(R.id.routesel_bom_ok)
    TextView routeselBomOk;
    /**
     * Km to charge at the selected station, checked against `minInput` and `maxInput`.
     */
    @Bind(R.id.routesel_bom_km)
    EditText routeselBomKm;
    @Bind(R.id.routesel_bom_time)
    TextView routeselBomTime;
    @Bind(R.id.routesel_bom_continue)
    TextView routeselBomContinue;
    /**
     * Pin at the centre of the current search circle. It is removed together with `circle`
     * whenever a leg is planned or a stop is deleted.
     */
    Marker lastCirMark;

    @Bind(R.id.routeseltop_list)
    ListView routeseltopList;
    @Bind(R.id.routeseltop_close)
    ImageView routeseltopClose;
    @Bind(R.id.routesel_bom_inputlimit)
    TextView routeselInputlimit;
    /**
     * Overlays of the latest leg into a station and the latest leg out of it. Each confirmed stop
     * keeps references to both in `startOverlay` and `stopOverlay`, so they can be removed when
     * that stop is deleted.
     */
    MyDrivingRouteOverlay startDrivingRouteOverlay, endDrivingRouteOverlay;
    private AMap aMap;
    /**
     * Station chosen on the map. After a deletion it is instead the station of the point the route
     * is re-planned from.
     */
    private StationEntity curStation;
    /**
     * Start and destination from the intent. Their `city` fields are defaulted here and then
     * overwritten by reverse geocoding.
     */
    private DisEntity startDis, stopDis;
    /**
     * User location from the intent. It may be null, in which case no distance is shown in the
     * panel.
     */
    private NaviLatLng myNaviLatLng;

    /**
     * Results of the leg into the station (before) and of the leg after it (end); only path 0 of
     * each is ever read.
     */
    private DriveRouteResult myEndRouteResult, myBeforeRouteResult;
    private RouteSelAdapter adapter;
    /**
     * Ordered trip points. Index 0 is the start, the last index is the current destination, and
     * charging stops lie between. Each point after the start holds the drive path of the leg that
     * arrives at it.
     */
    private List<DrivePointEntity> drivePointEntities;
    /**
     * Cluster marker clicked for a single station. `setDialog` opens its info window and
     * `infoDiss` closes it.
     */
    private Marker marker;
    /**
     * Straight-line metres from the last point before the destination to the selected station, set
     * when that station's detail arrives.
     */
    private int curDis;


    private boolean isTopShow = true;
    /**
     * Drive search now pending: 1 is the leg into a new stop, 2 is the leg from that stop to the
     * destination, 3 is the leg into a station chosen as the end. It is set back to 0 after
     * drawing or on failure.
     */
    private int routeResFlag;
    private UMShareListener umShareListener;
    /**
     * Cluster overlay of the candidate stations, rebuilt for every station search.
     */
    private RouteClusterOverlay mClusterOverlay;
    private RouteSearch mRouteSearch;
    private List<StationEntity> stationEntities;
    /**
     * Route preference from the intent. Value 1 maps to drive mode 0 in every query; any other
     * value maps to 6.
     */
    private int pathFlag;

    /**
     * Range left in km at the last point before the destination. Comparisons with route distances
     * multiply it by 1000.
     */
    private int surplus;
    /**
     * Set by a deletion so that `SLAW_COM` re-plans from the restored point instead of adding a
     * stop. It is cleared before every new stop plan.
     */
    private boolean delFlag = false;
    /**
     * Coordinates of every step of the base path, collected by `drawBaseRouteRunnable`.
     */
    private List<LatLng> poilLin;
    /**
     * Handler codes. `THREAD_STOP` follows the base route drawing, `SLAW_COM` follows both legs of
     * a new stop, `BEFO_COM` follows the leg into a station chosen as the end, and `TOAST_FLAG` is
     * the delayed "reachable" toast.
     */
    private static final int THREAD_STOP = 2665;
    private static final int SLAW_COM = 2666;
    private static final int BEFO_COM = 2667;
    private static final int TOAST_FLAG = 2668;
    /**
     * Allowed range for the km entry. It is recomputed each time the info-window checkbox gets
     * checked.
     */
    private int minInput;
    private int maxInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_routesel;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Hands the saved state to the MapView, whose own `onCreate` must run before it can draw.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Created before anything else because the worker thread and the search callbacks append
        // to them.
        stationEntities = new ArrayList<>();
        drivePointEntities = new ArrayList<>();
        titleTitle.setText("第一次停留");
        sulin.setVisibility(View.GONE);
        pileinfoGps.setVisibility(View.GONE);
        Intent intent = getIntent();
        // Both extras are dereferenced below without a null check, so the intent must carry them.
        startDis = (DisEntity) intent.getSerializableExtra("start");
        stopDis = (DisEntity) intent.getSerializableExtra("stop");
        // Both ranges are in km and default to 0 when missing.
        max = intent.getIntExtra("max", 0);
        surplus = intent.getIntExtra("surplus", 0);
        pathFlag = intent.getIntExtra("pathFlag", 1);
        // The path is read from the Application object, whose reference is reset to null right
        // after reading.
        drivePath = ((App) getApplication()).getPath();
        ((App) getApplication()).setPath(null);
        myNaviLatLng = intent.getParcelableExtra("myNaviLatLng");

        poilLin = new ArrayList<>();

        //地图设置
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Fallback city for both ends if reverse geocoding fails; a successful answer overwrites
        // it.
        startDis.city = "北京";
        stopDis.city = "北京";
        // Both lookups use a 200 m radius and the AMap coordinate type. They run concurrently and
        // may answer in either order.
        query = new RegeocodeQuery(new LatLonPoint(startDis.lat, startDis.lng), 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
        query2 = new RegeocodeQuery(new LatLonPoint(stopDis.lat, stopDis.lng), 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query2);

        // A successful share is silent; errors and cancellations show the platform in a toast.
        umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(RouteSelActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(RouteSelActivity.this, platform + " 分享取消", Toast.LENGTH_SHORT).show();
            }
        };

        // A new view is inflated on every call, so the checkbox state is copied from `cbSelect`
        // each time. Markers without an attached object get null instead of the checkbox view.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                LogManager.LogShow("-------------getInfoWindow", "dianjil --------", 112);
                View view = null;
                if (marker.getObject() != null) {
                    view = View.inflate(RouteSelActivity.this, R.layout.map_selinfo, null);
                    checkBox = (CheckBox) view.findViewById(R.id.mapselinfo_cb);
                    checkBox.setChecked(cbSelect);
                } else {
                    LogManager.LogShow("-------------getInfoWindow", "万恶的空了，啊啊啊 --------", 112);
                }
                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        // The progress dialog stays up until the first station search answers, the route proves
        // reachable, or a search fails.
        showDialog();
        // The base overlay is built off the main thread; `calRoute` then runs on the main thread
        // through `THREAD_STOP`.
        new Thread(drawBaseRouteRunnable).start();

        // One `RouteSearch` serves all three kinds of leg request; `routeResFlag` tells their
        // answers apart.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

        // Each click toggles the selection. Checking swaps the station panel for the km entry and
        // computes its limits; unchecking brings the station panel back.
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                cbSelect = !cbSelect;
                if (marker != null && checkBox != null) {
                    checkBox.setChecked(cbSelect);
                }
                if (cbSelect) {
                    infoView.setVisibility(View.GONE);
                    bomView.setVisibility(View.VISIBLE);
                    routeselBomKm.setText("");
                    // `cha` is the km left on arriving at the station (`curDis` is in metres).
                    // Charging must bring the range to at least 60 km and no more than `max`.
                    // Example: with surplus 150, curDis 100000 and max 300, cha is 50, so the
                    // limits are 10 to 250. With cha 80 they would be 0 to 220.
                    int cha = surplus - curDis / 1000;
                    if (cha > 60) {
                        minInput = 0;
                        maxInput = max - cha;
                    } else {
                        minInput = 60 - cha;
                        maxInput = max - cha;
                    }
                    LogManager.LogShow("---------------", surplus+"*****"+curDis, 112);
                    routeselInputlimit.setText("(" + minInput + "~" + maxInput+")");
                    routeselBomTime.setText("快充约0小时/慢充约0小时");
                } else {
                    infoView.setVisibility(View.VISIBLE);
                    bomView.setVisibility(View.GONE);
                }
            }
        });

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                LogManager.LogShow("---------------", "点击地图。。--mark---", 112);
                infoDiss();
            }
        });

        // Shows an estimate of the charging hours while the km value is typed.
        routeselBomKm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (ToosUtils.isStringEmpty(s)) {
                    routeselBomTime.setText("快充约0小时/慢充约0小时");
                } else {
                    try {
                        // Hours round up at 30 km per hour for fast charging and 15 km per hour
                        // for slow charging. For example, 45 km gives 2 and 3 hours, and 60 km
                        // gives 2 and 4. Text that does not parse as an int falls back to zero.
                        int km = Integer.valueOf(s);
                        int kcTime;
                        if (km % 30 == 0) {
                            kcTime = km / 30;
                        } else {
                            kcTime = km / 30 + 1;
                        }
                        int slowTime;
                        if (km % 15 == 0) {
                            slowTime = km / 15;
                        } else {
                            slowTime = km / 15 + 1;
                        }
                        routeselBomTime.setText("快充约" + kcTime + "小时/慢充约" + slowTime + "小时");
                    } catch (Exception e) {
                        routeselBomTime.setText("快充约0小时/慢充约0小时");
                    }
                }
            }
        });
    }

    /**
     * Runs on a worker thread. If `drivePath` is null only the coordinate collection is skipped.
     * The overlay is drawn without step icons and the camera frames both ends. `THREAD_STOP` then
     * lets `calRoute` read the overlay's markers on the main thread.
     */
    Runnable drawBaseRouteRunnable = new Runnable() {
        @Override
        public void run() {
            //轨迹
            if (drivePath != null) {
                java.util.List<DriveStep> driveSteps = drivePath.getSteps();
                for (int i = 0; i < driveSteps.size(); i++) {
                    List<LatLng> latLngs = AMapUtil.convertArrList(driveSteps.get(i).getPolyline());
                    poilLin.addAll(latLngs);
                }
            }
            drivingRouteOverlay = new MyDrivingRouteOverlay(mContext, aMap, drivePath,
                    new LatLonPoint(startDis.lat, startDis.lng),
                    new LatLonPoint(stopDis.lat, stopDis.lng));
            drivingRouteOverlay.setColorFlag(1);
            drivingRouteOverlay.setNodeIconVisibility(false);
            drivingRouteOverlay.removeFromMap();
            drivingRouteOverlay.addToMap();
            zoomFirst();
            handler.sendEmptyMessage(THREAD_STOP);
        }
    };

    /**
     * Seeds the trip list with the start and destination, taken from the base overlay's markers.
     * Both carry the initial surplus and the full path, plus a `StationEntity` with coordinates
     * and a name but no id, which `commitPlan` uses to tell them from real stations. The method
     * then decides whether a stop is needed at all.
     */
    private void calRoute() {
        Marker startMarker = drivingRouteOverlay.getStartMarker();
        Marker stopMarker = drivingRouteOverlay.getStopMark();
        DrivePointEntity startDrivePointEntity = new DrivePointEntity();
        startDrivePointEntity.lat = startMarker.getPosition().latitude;
        startDrivePointEntity.lng = startMarker.getPosition().longitude;
        startDrivePointEntity.marker = startMarker;
        startDrivePointEntity.surplus = surplus;
        startDrivePointEntity.drivePath = drivePath;
        startDrivePointEntity.name = startDis.name;
        StationEntity stationEntity = new StationEntity();
        stationEntity.stationLat = startMarker.getPosition().latitude;
        stationEntity.stationLng = startMarker.getPosition().longitude;
        stationEntity.stationName = startDis.name;
        startDrivePointEntity.stationEntity = stationEntity;

        DrivePointEntity stopDrivePointEntity = new DrivePointEntity();
        stopDrivePointEntity.lat = stopMarker.getPosition().latitude;
        stopDrivePointEntity.lng = stopMarker.getPosition().longitude;
        stopDrivePointEntity.marker = stopMarker;
        stopDrivePointEntity.surplus = surplus;
        stopDrivePointEntity.drivePath = drivePath;
        stopDrivePointEntity.name = stopDis.name;
        StationEntity stationEntity2 = new StationEntity();
        stationEntity2.stationLat = stopMarker.getPosition().latitude;
        stationEntity2.stationLng = stopMarker.getPosition().longitude;
        stationEntity2.stationName = stopDis.name;
        stopDrivePointEntity.stationEntity = stationEntity2;

        drivePointEntities.add(startDrivePointEntity);
        drivePointEntities.add(stopDrivePointEntity);
        adapter = new RouteSelAdapter(this, drivePointEntities,handler);
        routeseltopList.setAdapter(adapter);
        // Metres are compared with km times 1000. Example: with surplus 120, a 100000 m route
        // needs no stop and a 150000 m route does.
        int totalDis = (int) drivePath.getDistance();
        int surplusDis = surplus * 1000;
        LogManager.LogShow("----------------buzougaosu", totalDis+"-----------------" +surplusDis, 112);
        if (surplusDis >= totalDis) {
            // Reachable without charging: the trip is finished and saved, and the toast shows now
            // and again one second later.
            comRoute();
            dissDialog();
            handler.sendEmptyMessageDelayed(TOAST_FLAG, 1000);
            ToastUtil.show("您无需充电可以抵达目的地！");
        } else {
            // The presenter turns the path and range into search points. Only the last point is
            // drawn as pin and circle, and all of them go to the station search.
            List<RoutePointEntity> routePointEntities = mPresenter.getRoutePoints(drivePath, surplusDis);
            addCricle(routePointEntities);
            mPresenter.getEquipmentsByLatLngs(routePointEntities);
        }


    }

    /**
     * Switches to the finished-trip state: title, share button, adapter flag 1 and list height.
     * `commitPlan` then saves the trip, and its camera move leads to the screenshot.
     */
    private void comRoute() {
        titleTitle.setText("我的行程");
        titleShare.setVisibility(View.VISIBLE);
        titleShare.setText("分享");
        adapter.setDelFlag(1);
        adapter.notifyDataSetChanged();
        setLisViewtHeight();
        commitPlan();
    }

    /**
     * A null or empty list draws nothing. The point's radius is multiplied by 1000 for the map's
     * metres, and the fill is 51 of 255 alpha. The camera frames the circle centre only when a
     * station was already chosen, so framing starts with the second search or after a deletion.
     */
    private void addCricle(List<RoutePointEntity> routePointEntities) {
        if (routePointEntities != null&&routePointEntities.size()>0) {
            RoutePointEntity routePointEntity = routePointEntities.get(routePointEntities.size() - 1);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location)).position(new com.amap.api.maps.model.LatLng(routePointEntity.lat, routePointEntity.lng));
            lastCirMark = aMap.addMarker(markerOptions);
            int FILL_COLOR = Color.argb(51, 21, 162, 177);
            circle = aMap.addCircle(new CircleOptions().center(new com.amap.api.maps.model.LatLng(routePointEntity.lat, routePointEntity.lng))
                    .radius(routePointEntity.radius * 1000).fillColor(FILL_COLOR).strokeColor(FILL_COLOR).strokeWidth(0));
            if (curStation != null) {
                zoomMapSel(routePointEntity.lat, routePointEntity.lng);
            }
        }
    }


    /**
     * Closes the station panel and the charge-input panel and resets the checkbox state. It runs
     * on any map tap or zoom change.
     */
    private void infoDiss() {
        if (infoView != null && infoView.getVisibility() == View.VISIBLE) {
            infoView.setVisibility(View.GONE);
        }
        cbSelect = false;
        if (marker != null) {
            if (checkBox != null) {
                checkBox.setChecked(false);
            }
            marker.hideInfoWindow();
        }
        if (bomView != null && bomView.getVisibility() == View.VISIBLE) {
            routeselBomKm.setText("");
            routeselBomTime.setText("快充约0小时/慢充约0小时");
            bomView.setVisibility(View.GONE);
        }

    }

    /**
     * Worker-thread drawing once both legs of a new stop are known. Each line runs from the
     * result's start position through every step polyline to its target position. Only the first
     * stop's incoming leg gets a start marker; later legs begin at a stop that already has its own
     * marker.
     */
    Runnable drawRouteRunnadble = new Runnable() {
        @Override
        public void run() {
            routeResFlag = 0;
            DrivePath myBeforePath = myBeforeRouteResult.getPaths().get(0);
            startDrivingRouteOverlay = new MyDrivingRouteOverlay(
                    mContext, aMap, myBeforePath,
                    myBeforeRouteResult.getStartPos(),
                    myBeforeRouteResult.getTargetPos());
            startDrivingRouteOverlay.setColorFlag(1);
            startDrivingRouteOverlay.setNodeIconVisibility(false);
            startDrivingRouteOverlay.removeFromMap();
            List<LatLng> beforePoints = new ArrayList<>();
            beforePoints.add(AMapUtil.convertToLatLng(myBeforeRouteResult.getStartPos()));
            int i;
            for (i = 0; i < myBeforePath.getSteps().size(); i++) {
                beforePoints.addAll(AMapUtil.convertArrList(myBeforePath.getSteps().get(i).getPolyline()));
            }
            beforePoints.add(AMapUtil.convertToLatLng(myBeforeRouteResult.getTargetPos()));
            if (drivePointEntities.size() > 2) {
                startDrivingRouteOverlay.addLineNoMark(beforePoints);
            } else {
                startDrivingRouteOverlay.addLineStartMark(beforePoints);
            }

            //画末端
            DrivePath myEndPath = myEndRouteResult.getPaths().get(0);
            endDrivingRouteOverlay = new MyDrivingRouteOverlay(
                    mContext, aMap, myEndPath,
                    myEndRouteResult.getStartPos(),
                    myEndRouteResult.getTargetPos());
            endDrivingRouteOverlay.setColorFlag(1);
            endDrivingRouteOverlay.setNodeIconVisibility(false);
            endDrivingRouteOverlay.removeFromMap();
            List<LatLng> endPoints = new ArrayList<>();
            endPoints.add(AMapUtil.convertToLatLng(myEndRouteResult.getStartPos()));
            for (i = 0; i < myEndPath.getSteps().size(); i++) {
                endPoints.addAll(AMapUtil.convertArrList(myEndPath.getSteps().get(i).getPolyline()));
            }
            endPoints.add(AMapUtil.convertToLatLng(myEndRouteResult.getTargetPos()));
            endDrivingRouteOverlay.addLineEndMark(endPoints);
            handler.sendEmptyMessage(SLAW_COM);
        }
    };

    /**
     * Worker-thread drawing of the leg into a station chosen as the end. With stops present it
     * gets an end marker, otherwise a plain line; `BEFO_COM` follows.
     */
    Runnable drawRouteComRunnadble = new Runnable() {
        @Override
        public void run() {
            //画末端
            DrivePath myEndPath = myEndRouteResult.getPaths().get(0);
            endDrivingRouteOverlay = new MyDrivingRouteOverlay(
                    mContext, aMap, myEndPath,
                    myEndRouteResult.getStartPos(),
                    myEndRouteResult.getTargetPos());
            endDrivingRouteOverlay.setColorFlag(1);
            endDrivingRouteOverlay.setNodeIconVisibility(false);
            endDrivingRouteOverlay.removeFromMap();
            List<LatLng> endPoints = new ArrayList<>();
            endPoints.add(AMapUtil.convertToLatLng(myEndRouteResult.getStartPos()));
            for (int i = 0; i < myEndPath.getSteps().size(); i++) {
                endPoints.addAll(AMapUtil.convertArrList(myEndPath.getSteps().get(i).getPolyline()));
            }
            endPoints.add(AMapUtil.convertToLatLng(myEndRouteResult.getTargetPos()));
            if (drivePointEntities.size() > 2) {
                endDrivingRouteOverlay.addLineEndMark(endPoints);
            } else {
                endDrivingRouteOverlay.addLine(endPoints);
            }
            handler.sendEmptyMessage(BEFO_COM);
        }
    };


    /**
     * Every list and overlay change that follows a search or a drawing runs here on the main
     * thread. The same handler is also given to the adapter, `TipDialog` and `ShareDialog`.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted by `zommMap` once the final framing has finished.
                case 12642:
                    getScreent();
                    break;
                // Returns `RESULT_OK` with an empty intent and closes the screen.
                case 400:
                    Intent intent = new Intent();
                    RouteSelActivity.this.setResult(RouteSelActivity.RESULT_OK, intent);
                    RouteSelActivity.this.finish();
                    break;
                // Deletes the last stop, the entry just before the destination, and rolls range
                // and charge back to the point before it. That point becomes `curStation`, so
                // `planBeforeRoute` plans from it to itself and `planEndRoute` then plans on to
                // the destination. At least one stop must exist, meaning three entries. Example:
                // [start, A, B, dest] becomes [start, A, dest] with A's surplus.
                case 40:
                    DrivePointEntity delPointEntity = drivePointEntities.get(drivePointEntities.size() - 2);
                    if (delPointEntity.marker != null) {
                        delPointEntity.marker.remove();
                    }
                    DrivePointEntity predelPointEntity = drivePointEntities.get(drivePointEntities.size() - 3);
                    curChargeKm = predelPointEntity.chargeKm;
                    surplus = predelPointEntity.surplus;
                    if (lastCirMark != null) {
                        lastCirMark.remove();//删除图钉
                    }
                    if (circle != null) {
                        circle.remove();
                    }
                    if (startDrivingRouteOverlay != null) {
                        startDrivingRouteOverlay.removeFromMap();
                    }
                    if (endDrivingRouteOverlay != null) {
                        endDrivingRouteOverlay.removeFromMap();
                    }
                    if (delPointEntity.startOverlay != null) {
                        delPointEntity.startOverlay.removeFromMap();
                    }
                    if (delPointEntity.stopOverlay != null) {
                        delPointEntity.stopOverlay.removeFromMap();
                    }
                    // This makes `SLAW_COM` take the re-plan branch instead of adding a stop.
                    delFlag = true;
                    //计算，重新规划路线
                    drivePointEntities.remove(drivePointEntities.size() - 2);
                    curStation = predelPointEntity.stationEntity;
                    LogManager.LogShow("---------))))))pre", predelPointEntity.toString(), 112);
                    LogManager.LogShow("---------))))))del", delPointEntity.toString(), 112);
                    LogManager.LogShow("---------))))))curStation", curStation.toString(), 112);
                    planBeforeRoute();
                    break;
                case THREAD_STOP:
                    calRoute();
                    break;
                // After a deletion, the destination takes the new leg from the restored point, the
                // title counts stops, and a new circle and station search start from the restored
                // range. The dialog stays up until that search answers.
                case SLAW_COM:
                    if (delFlag) {
                        drivePointEntities.get(drivePointEntities.size() - 1).drivePath = myEndRouteResult.getPaths().get(0);
                        drivePath = myEndRouteResult.getPaths().get(0);
                        adapter.notifyDataSetChanged();
                        setLisViewtHeight();
                        int surplusDis = surplus * 1000;
                        titleTitle.setText("第" + C.NUMS[drivePointEntities.size() - 2] + "次停留");
                        delFlag = false;
                        List<RoutePointEntity> routePointEntities = mPresenter.getRoutePoints(drivePath, surplusDis);
                        addCricle(routePointEntities);
                        mPresenter.getEquipmentsByLatLngs(routePointEntities);
                    } else {
                        // Range after charging at the new stop: the previous range plus km
                        // charged, minus straight-line km to the station (integer division).
                        // Example: 150 + 100 - 100000/1000 = 150; with curDis 99500 the
                        // subtraction is 99.
                        surplus = surplus + curChargeKm - curDis / 1000;
                        Marker routePonitMarker = addRouteMark(curStation);
                        DrivePointEntity drivePointEntity = new DrivePointEntity();
                        drivePointEntity.drivePath = myBeforeRouteResult.getPaths().get(0);
                        drivePointEntity.name = curStation.stationName;
                        drivePointEntity.stationEntity = curStation;
                        drivePointEntity.lat = curStation.stationLat;
                        drivePointEntity.lng = curStation.stationLng;
                        drivePointEntity.marker = routePonitMarker;
                        drivePointEntity.chargeKm = curChargeKm;
                        drivePointEntity.surplus = surplus;
                        drivePointEntity.startOverlay = startDrivingRouteOverlay;
                        drivePointEntity.stopOverlay = endDrivingRouteOverlay;
                        // Inserting at `size-1` keeps the destination last.
                        drivePointEntities.add(drivePointEntities.size() - 1, drivePointEntity);
                        //刷新界面参数
                        drivePointEntities.get(drivePointEntities.size() - 1).drivePath = myEndRouteResult.getPaths().get(0);
                        adapter.notifyDataSetChanged();
                        setLisViewtHeight();
                        drivePath = myEndRouteResult.getPaths().get(0);
                        int totalDis = (int) drivePath.getDistance();
                        int surplusDis = surplus * 1000;
                        if (surplusDis >= totalDis) {
                            //可以到达终点
                            handler.sendEmptyMessageDelayed(TOAST_FLAG, 1000);
                            comRoute();
                            dissDialog();
                        } else {
                            //需要充电
                            titleTitle.setText("第" + C.NUMS[drivePointEntities.size() - 2] + "次停留");
                            LogManager.LogShow("---------totle", totalDis + "---------" + surplusDis, 112);
                            List<RoutePointEntity> routePointEntities = mPresenter.getRoutePoints(drivePath, surplusDis);
                            addCricle(routePointEntities);
                            mPresenter.getEquipmentsByLatLngs(routePointEntities);
                        }
                    }
                    break;
                // A station chosen as the end. The new entry takes the leg into it and that
                // overlay's stop marker; it goes in before the old destination, which is then
                // removed, so the station becomes the last point. Its city also goes to `stopDis`
                // for the saved record.
                case BEFO_COM:
                    surplus = surplus + curChargeKm - curDis / 1000;
                    stopDis.city = curStation.cityName;
                    DrivePointEntity drivePointEntity = new DrivePointEntity();
                    drivePointEntity.drivePath = myEndRouteResult.getPaths().get(0);
                    drivePointEntity.name = curStation.stationName;
                    drivePointEntity.stationEntity = curStation;
                    drivePointEntity.lat = curStation.stationLat;
                    drivePointEntity.lng = curStation.stationLng;
                    drivePointEntity.marker = endDrivingRouteOverlay.getStopMark();
                    drivePointEntity.chargeKm = curChargeKm;
                    drivePointEntity.surplus = surplus;
                    drivePointEntity.startOverlay = endDrivingRouteOverlay;
                    drivePointEntity.stopOverlay = endDrivingRouteOverlay;
                    drivePointEntities.add(drivePointEntities.size() - 1, drivePointEntity);
                    drivePointEntities.remove(drivePointEntities.size() - 1);
                    adapter.notifyDataSetChanged();
                    setLisViewtHeight();
                    drivePath = myEndRouteResult.getPaths().get(0);
                    comRoute();
                    dissDialog();
                    break;
                // Second toast, posted one second after the reachable check.
                case TOAST_FLAG:
                    ToastUtil.show("您无需充电可以抵达目的地！",1);
                    break;

            }
        }
    };

    /**
     * Frames `curStation` and the given point with 50 px padding; with no station it frames only
     * the point.
     */
    private void zoomMapSel(double lat, double lng) {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        if (curStation != null) {
            bounds.include(new com.amap.api.maps.model.LatLng(curStation.stationLat, curStation.stationLng));
        }
        bounds.include(new com.amap.api.maps.model.LatLng(lat, lng));// 存入经纬度
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));


    }

    /**
     * Frames the start and the stop with padding of 15, 15, 100 and 10 dp in AMap's left, right,
     * top, bottom order. It is first called from the worker thread.
     */
    private void zoomFirst() {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        bounds.include(new com.amap.api.maps.model.LatLng(startDis.lat, startDis.lng));// 存入经纬度
        bounds.include(new com.amap.api.maps.model.LatLng(stopDis.lat, stopDis.lng));// 存入经纬度
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds.build(), DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15),
                DensityUtil.dip2px(this, 100), DensityUtil.dip2px(this, 10)));
    }

    /**
     * Slides the header down by the list height. `fillAfter` holds it there visually, and on end
     * the animation is cleared and `topMargin` is reset to 0 so the layout matches without a jump.
     * `topView` must sit in a `RelativeLayout`.
     */
    private void showTop() {
        if (!isTopShow) {
            isTopShow = true;
            Animation anim = new TranslateAnimation(0, 0,
                    0, routeseltopList.getHeight());
            anim.setFillAfter(true);
            anim.setDuration(500);
            topView.startAnimation(anim);
            routeseltopClose.setImageResource(R.mipmap.top_close_up);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {


                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    topView.clearAnimation();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    layoutParams.topMargin = 0;
                    topView.setLayoutParams(layoutParams);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Mirror of `showTop`: it slides up by the list height and then fixes `topMargin` at minus
     * that height.
     */
    private void disTop() {
        if (isTopShow) {
            isTopShow = false;
            Animation anim = new TranslateAnimation(0, 0,
                    0, -routeseltopList.getHeight());
            anim.setFillAfter(true);
            anim.setDuration(500);
            topView.startAnimation(anim);
            routeseltopClose.setImageResource(R.mipmap.top_close_dowm);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {


                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    topView.clearAnimation();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    layoutParams.topMargin = -routeseltopList.getHeight();
                    topView.setLayoutParams(layoutParams);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    @OnClick({R.id.title_back, R.id.title_rig, R.id.pileinfo_detail, R.id.pileinfo_gps, R.id.routesel_bom_ok, R.id.routesel_bom_continue, R.id.routeseltop_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_rig:
                // Sharing needs a saved screenshot. The title uses the user name when a token is
                // stored, and "我的行程" otherwise.
                if (ToosUtils.isStringEmpty(imagePath)) {
                    ToastUtil.show("地图正在加载，请稍等！");
                } else {
                    UMImage image = new UMImage(this, BitmapFactory.decodeFile(imagePath));
                    String temp = "我的行程";
                    if (!ToosUtils.isStringEmpty(SpUtil.getToken())) {
                        temp = SpUtil.getUsername() + "的行程";
                    }
                    new ShareDialog(this, handler, "充电联盟", temp, null, image, umShareListener);
                }
                break;
            // Both buttons need the fetched detail, which `setDialog` clears for each newly
            // selected station.
            case R.id.pileinfo_detail:
                if (detailEntity == null) {
                    ToastUtil.show("正在获取站点信息，请耐心等待！");
                } else {
                    Intent intent = new Intent(this, PileDetailActivity.class);
                    intent.putExtra("detailEntity", detailEntity);
                    intent.putExtra("myNaviLatLng", myNaviLatLng);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
                break;
            case R.id.pileinfo_gps:
                if (detailEntity == null) {
                    ToastUtil.show("正在获取站点信息，请耐心等待！");
                } else {
                    Intent intent2 = new Intent(this, GPSNaviAcyivity.class);
                    intent2.putExtra("detailEntity", detailEntity);
                    intent2.putExtra("myNaviLatLng", myNaviLatLng);
                    startActivity(intent2);
                }

                break;
            // Makes the selected station the trip's end: plans the leg into it with `routeResFlag`
            // 3.
            case R.id.routesel_bom_ok:
                delFlag = false;
                infoView.setVisibility(View.GONE);
                bomView.setVisibility(View.GONE);
                planbeforeComRoute();
                break;
            // Rejects empty input, text that does not parse, values above `maxInput` and values
            // below `minInput`. Each rejection returns before any state changes.
            case R.id.routesel_bom_continue:
                if (!ToosUtils.isTextEmpty(routeselBomKm)) {
                    int chargeKm = 0;
                    try {
                        chargeKm = Integer.parseInt(ToosUtils.getTextContent(routeselBomKm));
                        if (chargeKm > maxInput) {
                            ToastUtil.show("超过车辆最大里程，请重新输入！");
                            return;
                        }
                        if (chargeKm < minInput) {
                            ToastUtil.show("通常续航里程不少于60公里哦~");
                            return;
                        }
                    }catch (Exception e){
                        ToastUtil.show("请输入正确的公里数！");
                        return;
                    }

                    curChargeKm = chargeKm;
                    infoView.setVisibility(View.GONE);
                    bomView.setVisibility(View.GONE);
                    delFlag = false;
                    planBeforeRoute();
                } else {
                    ToastUtil.show("请输入充电公里数！");
                }


                break;
            // Toggles the trip-list header.
            case R.id.routeseltop_close:
                if (isTopShow) {
                    disTop();
                } else {
                    showTop();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds a fresh cluster overlay for the stations and registers this activity for rendering,
     * clicks and camera changes.
     */
    private void addOverLay(List<StationEntity> entities) {
        List<ClusterItem> items = new ArrayList<>();
        for (StationEntity stationEntity : entities) {
            items.add(stationEntity);
        }
        mClusterOverlay = new RouteClusterOverlay(aMap, items, this);
        mClusterOverlay.setClusterRenderer(this);
        mClusterOverlay.setOnClusterClickListener(this);
        mClusterOverlay.setClusterMapChangerLister(this);
    }

    /**
     * A cluster holding one station selects it, fetches its detail and centres it. A larger
     * cluster zooms to fit its stations with 45 dp padding.
     */
    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        LogManager.LogShow("---------------", "聚合mark点击--", 112);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (ClusterItem clusterItem : clusterItems) {
            builder.include(clusterItem.getPosition());
        }
        LatLngBounds latLngBounds = builder.build();
        if (clusterItems.size() == 1) {
            // Stored before `setDialog`, which opens this marker's info window.
            this.marker = marker;
            StationEntity stationEntity = (StationEntity) clusterItems.get(0);
            setDialog(stationEntity);
            mPresenter.getStationDetail(stationEntity.stationId);
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
        } else {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, DensityUtil.dip2px(this, 45)));
        }
    }

    /**
     * Search circle for the current range, drawn by `addCricle`.
     */
    Circle circle;

    /**
     * A zoom change closes the open panels. The overlay reports no pans, so the move started by
     * selecting a station keeps them open.
     */
    @Override
    public void mapChanger(CameraPosition cameraPosition) {
        infoDiss();
    }

    @Override
    public Drawable getDrawAble(int clusterNum, Cluster cluster) {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        if (mapView != null) {
            mapView.onDestroy();
        }
        // A screenshot still waiting would use the destroyed map.
        handler.removeMessages(12642);
    }

    /**
     * Clears the old candidate markers and drops entries whose id matches `curStation`, so the
     * stop just chosen is not offered again. An empty result opens `TipDialog` instead of building
     * an overlay.
     */
    @Override
    public void getEquipmentsByLatLngsSuc(List<StationEntity> entities) {
        LogManager.LogShow("---------------", "获取站点成功" + new Gson().toJson(entities), 112);
        dissDialog();
        //去除重复数据
        if (mClusterOverlay != null) {
            mClusterOverlay.clearMarks();
        }
        if (curStation != null) {
            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i).stationId.equals(curStation.stationId)) {
                    entities.remove(i);
                }
            }
        }
        stationEntities.clear();
        for (int i = 0; i < entities.size(); i++) {
            stationEntities.add(entities.get(i));
        }
        if (entities.size() == 0) {
            new TipDialog(this, handler);
        } else {
            addOverLay(stationEntities);
        }

    }

    @Override
    public void getEquipmentsByLatLngsError(String s) {
        dissDialog();
        ToastUtil.show(s);
    }

    /**
     * A null detail is ignored and the panel keeps its progress view.
     */
    @Override
    public void getStationDetailSuc(StationDetailEntity detailEntity) {
        LogManager.LogShow("---------------", "获取站点详情成功" + new Gson().toJson(detailEntity), 112);
        if (detailEntity != null) {
            this.detailEntity = detailEntity;
            setStationDetail(detailEntity);
        }

    }

    @Override
    public void getStationDetailError(String s) {
        dissDialog();
        ToastUtil.show(s);
    }

    @Override
    public void savePlanSuc(String s) {
        LogManager.LogShow("--------------", "路线保存成功了。，。。。。", 112);
    }

    /**
     * Builds the saved plan from `drivePointEntities`: the first and last points as ends, the
     * middle stations' ids, and the totals and polyline of every leg.
     */
    private void commitPlan() {
        RoutePlanEntity planEntity = new RoutePlanEntity();

        DrivePointEntity startDri = drivePointEntities.get(0);
        DrivePointEntity endDri = drivePointEntities.get(drivePointEntities.size() - 1);

        PlacePoint startPoint = new PlacePoint();
        startPoint.name = startDri.name;
        startPoint.lat = startDri.lat;
        startPoint.lng = startDri.lng;
        startPoint.cityName = startDis.city;
        planEntity.startPoint = startPoint;

        PlacePoint endPoint = new PlacePoint();
        endPoint.name = endDri.name;
        endPoint.lat = endDri.lat;
        endPoint.lng = endDri.lng;
        LogManager.LogShow("---------------", new Gson().toJson(endDri.stationEntity), 112);
        // A last point with a station id is a station chosen as the end and uses that station's
        // city; the original destination has no id and uses `stopDis.city`.
        if (!ToosUtils.isStringEmpty(endDri.stationEntity.stationId)) {
            endPoint.cityName = endDri.stationEntity.cityName;
        } else {
            endPoint.cityName = stopDis.city;
        }
        planEntity.endPoint = endPoint;

        List<String> staIds = new ArrayList<>();
        // Only points between the ends are listed, and only those with a station id.
        for (int i = 1; i < drivePointEntities.size() - 1; i++) {
            DrivePointEntity dr = drivePointEntities.get(i);
            if (dr.stationEntity != null && !ToosUtils.isStringEmpty(dr.stationEntity.stationId)) {
                staIds.add(dr.stationEntity.stationId);
            }
        }
        planEntity.stationIds = staIds;
        // Frames the finished trip; the screenshot follows this camera move.
        zommMap(planEntity);
        LogManager.LogShow("-----------awdada", new Gson().toJson(planEntity), 112);


        // Index 0 is skipped because the start holds the whole base route rather than a leg.
        // Totals add each later point's incoming leg, in the units `DrivePath` returns.
        long totalDis = 0;
        long totalTime = 0;
        DrivePath dr;
        // The polyline is the start coordinate, each leg's step polylines in trip order, then the
        // end coordinate. Points where two pieces meet can repeat.
        List<LatLngPoi> latlngs = new ArrayList<>();
        latlngs.add(new LatLngPoi(startDri.lat, startDri.lng));
        for (int i = 1; i < drivePointEntities.size(); i++) {
            dr = drivePointEntities.get(i).drivePath;
            totalDis += dr.getDistance();
            totalTime += dr.getDuration();
            List<DriveStep> driveSteps = dr.getSteps();
            for (int j = 0; j < driveSteps.size(); j++) {
                latlngs.addAll(setLatPoiToPoi(driveSteps.get(j).getPolyline()));
            }
        }
        latlngs.add(new LatLngPoi(endDri.lat, endDri.lng));
        planEntity.totalDistance = totalDis;
        planEntity.totalTime = totalTime;
        planEntity.polylinePois = latlngs;

        mPresenter.savePlan(planEntity);

    }

    /**
     * Converts search-API points to the entity type one by one, keeping their order.
     */
    private List<LatLngPoi> setLatPoiToPoi(List<LatLonPoint> points) {
        List<LatLngPoi> las = new ArrayList<>();
        for (LatLonPoint latlon : points) {
            las.add(new LatLngPoi(latlon.getLatitude(), latlon.getLongitude()));
        }
        return las;
    }

    @Override
    public void savePlanErr(String s) {
        LogManager.LogShow("--------------", "路线保存失败了。，。。。。" + s, 112);
    }

    /**
     * Selecting a station always starts with the checkbox unchecked, and without the previous
     * station's detail until this one's arrives.
     */
    public void setDialog(StationEntity stationEntity) {
        curStation = stationEntity;
        cbSelect = false;
        detailEntity = null;
        pileinfoPro.setVisibility(View.VISIBLE);
        pileinfoDetailview.setVisibility(View.GONE);
        infoView.setVisibility(View.VISIBLE);
        setPileInfo(stationEntity, myNaviLatLng);
        // `marker` must already hold the clicked cluster marker.
        LogManager.LogShow("---------yigemarkdianji", "-----------"+marker.getTitle(), 112);
        marker.showInfoWindow();
    }

    /**
     * Fills only the name and address from the list entity, so the panel shows something before
     * the detail arrives.
     */
    public void setPileInfo(StationEntity stationEntity, NaviLatLng myNaviLatLng) {
        pileinfoName.setText(stationEntity.stationName);
        pileinfoAddress.setText(stationEntity.address);
    }

    public void setStationDetail(final StationDetailEntity detailEntity) {
        // Hides the progress view and shows the detail block, even for a null detail.
        pileinfoPro.setVisibility(View.INVISIBLE);
        pileinfoDetailview.setVisibility(View.VISIBLE);
        if (detailEntity != null) {
            // `BEFO_COM` and `commitPlan` later read the station's city from `curStation`.
            curStation.cityName = detailEntity.cityName;
            pileinfoName.setText(detailEntity.stationName);
            pileinfoAddress.setText(detailEntity.address);
            // The shown distance is measured from the user's own location, not from the previous
            // trip point; before a location fix none is shown.
            if (myNaviLatLng != null) {
                detailEntity.distance = ToosUtils.
                        getDistance(new LatLng(myNaviLatLng.getLatitude(), myNaviLatLng.getLongitude()), new LatLng(detailEntity.stationLat, detailEntity.stationLng));
            }
            // Measured from the last point before the destination, which is where the next leg
            // starts. Example: a stop 100 km away in a straight line gives a `curDis` of about
            // 100000.
            DrivePointEntity predrivePointEntity = drivePointEntities.get(drivePointEntities.size() - 2);
            curDis = (int) AMapUtils.calculateLineDistance(new LatLng(predrivePointEntity.lat, predrivePointEntity.lng), new LatLng(detailEntity.stationLat, detailEntity.stationLng));
            pileinfoDistance.setText(myNaviLatLng == null ? "" : "距您约" + detailEntity.distance);
            // With a URL the operator text becomes a link; a device without a browser only logs
            // the exception.
            if (!ToosUtils.isStringEmpty(detailEntity.stationUrl)) {
                pileinfoOperate.setText("运营商：" + detailEntity.operatorName + "　去官网>");
                pileinfoOperate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri uri = Uri.parse(detailEntity.stationUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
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

            pileinfoKuaichong.setText("快充：" + detailEntity.chargingSpeedFast + "个");
            pileinfoRzkuaichong.setText(detailEntity.fastVerified + "个");
            pileinfoManchong.setText("慢充：" + detailEntity.chargingSpeedSlow + "个");
            pileinfoRzmanchong.setText(detailEntity.slowVerified + "个");
            // Optional fields left empty keep whatever text the views showed for the previously
            // selected station.
            if (!ToosUtils.isStringEmpty(detailEntity.businessHours))
                pileinfoTime.setText("开放时间：" + detailEntity.businessHours);
            if (!ToosUtils.isStringEmpty(detailEntity.electricityFee))
                pileinfoChargecost.setText(detailEntity.electricityFee);
            if (!ToosUtils.isStringEmpty(detailEntity.serviceFee))
                pileinfoServicecost.setText(detailEntity.serviceFee);
            if (!ToosUtils.isStringEmpty(detailEntity.parkFee))
                pileinfoPartcost.setText(detailEntity.parkFee);
            if (!ToosUtils.isStringEmpty(detailEntity.payment))
                pileinfoPaystyle.setText(detailEntity.payment);
        }
    }

    //保存路线
    private void planbeforeComRoute() {
        showDialog();
        routeResFlag = 3;
        int stepFlag;
        if (pathFlag == 1) {
            stepFlag = 0;
        } else {
            stepFlag = 6;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(drivePointEntities.get(drivePointEntities.size() - 2).lat,
                        drivePointEntities.get(drivePointEntities.size() - 2).lng),
                new LatLonPoint(curStation.stationLat, curStation.stationLng));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                stepFlag, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);
    }


    /**
     * Leg from the last point before the destination to `curStation`. The answer triggers
     * `planEndRoute` through flag 1.
     */
    private void planBeforeRoute() {
        showDialog();
        routeResFlag = 1;
        int stepFlag;
        if (pathFlag == 1) {
            stepFlag = 0;
        } else {
            stepFlag = 6;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(drivePointEntities.get(drivePointEntities.size() - 2).lat,
                        drivePointEntities.get(drivePointEntities.size() - 2).lng),
                new LatLonPoint(curStation.stationLat, curStation.stationLng));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                stepFlag, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);
    }


    /**
     * Leg from `curStation` to the destination. No new dialog is shown because `planBeforeRoute`
     * already opened one.
     */
    private void planEndRoute() {
        routeResFlag = 2;
        int stepFlag;
        if (pathFlag == 1) {
            stepFlag = 0;
        } else {
            stepFlag = 6;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(curStation.stationLat, curStation.stationLng),
                new LatLonPoint(drivePointEntities.get(drivePointEntities.size() - 1).lat, drivePointEntities.get(drivePointEntities.size() - 1).lng));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                stepFlag, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Marker for a confirmed stop at the station's coordinates.
     */
    private Marker addRouteMark(StationEntity stationEntity) {
        return aMap.addMarker(new MarkerOptions()
                .position(new com.amap.api.maps.model.LatLng(stationEntity.stationLat, stationEntity.stationLng))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.mapsel_icon)));
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Only errorCode 1000 with a non-empty path list counts as success. Every path that is
        // read uses index 0.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
                // The first answer only stores the result and chains the second request.
                if (routeResFlag == 1) {
                    myBeforeRouteResult = result;
                    LogManager.LogShow("----------------------result1111", myBeforeRouteResult.getPaths().get(0).toString(), 112);
                    planEndRoute();
                } else if (routeResFlag == 2) {
                    LogManager.LogShow("--------------", "----------走到这了。。。。", 112);
                    myEndRouteResult = result;
                    LogManager.LogShow("----------------------result2222", myEndRouteResult.getPaths().get(0).toString(), 112);
                    // Before the new legs are drawn, this clears the full base route, the
                    // candidate station markers, the search pin and its circle, the previous end
                    // leg, and the leg into the last point that no stop keeps (the one re-planned
                    // after a stop was removed).
                    drivingRouteOverlay.removeFromMap();
                    if (mClusterOverlay != null) {
                        mClusterOverlay.clearMarks();//删除其他标记
                    }
                    // The overlay is kept when it is the one the previous stop owns. For the first
                    // stop both sides are null and nothing is removed.
                    if (startDrivingRouteOverlay != drivePointEntities.get(drivePointEntities.size() - 2).startOverlay) {
                        startDrivingRouteOverlay.removeFromMap();//删除移除停留后重新规划的线路
                    }
                    if (endDrivingRouteOverlay != null) {
                        endDrivingRouteOverlay.removeFromMap();//删除原线路
                    }
                    if (lastCirMark != null) {
                        lastCirMark.remove();//删除图钉
                    }
                    if (circle != null) {
                        circle.remove();
                    }
                    //规划路线覆盖层
                    new Thread(drawRouteRunnadble).start();

                } else if (routeResFlag == 3) {
                    // Unlike flag 2, no second leg is planned; this result is the final leg into
                    // the chosen station.
                    myEndRouteResult = result;
                    drivingRouteOverlay.removeFromMap();
                    if (mClusterOverlay != null) {
                        mClusterOverlay.clearMarks();//删除其他标记
                    }
                    if (startDrivingRouteOverlay != drivePointEntities.get(drivePointEntities.size() - 2).startOverlay) {
                        startDrivingRouteOverlay.removeFromMap();//删除移除停留后重新规划的线路
                    }
                    if (endDrivingRouteOverlay != null) {
                        endDrivingRouteOverlay.removeFromMap();//删除原线路
                    }
                    if (lastCirMark != null) {
                        lastCirMark.remove();//删除图钉
                    }
                    if (circle != null) {
                        circle.remove();//删除圆
                    }
                    //规划路线覆盖层
                    new Thread(drawRouteComRunnadble).start();

                }
            } else {
                // On failure the dialog closes and the flag resets, while the list, range and
                // overlays stay as they were.
                dissDialog();
                routeResFlag = 0;
                ToastUtil.show("路程规划失败！");
            }
        } else {
            dissDialog();
            routeResFlag = 0;
            ToastUtil.show("路程规划失败！");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Sets the start's or the stop's city from the address, using the province when the city field
     * is empty.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // Matching only on latitude: a stop answer with the same latitude as the start
                // would be stored as the start's city.
                if (result.getRegeocodeQuery().getPoint().getLatitude() == query.getPoint().getLatitude()) {
                    if (ToosUtils.isStringEmpty(result.getRegeocodeAddress().getCity())) {
                        startDis.city = result.getRegeocodeAddress().getProvince();
                    } else {
                        startDis.city = result.getRegeocodeAddress().getCity();
                    }
                    // A trailing "市" is cut off, so "北京市" becomes "北京".
                    if (startDis.city.endsWith("市")) {
                        startDis.city = startDis.city.substring(0, startDis.city.length() - 1);
                    }
                    LogManager.LogShow("-----------------", "起点泛解析成功了。。。。"+ result.getRegeocodeAddress().getCityCode(), 112);
                } else {
                    LogManager.LogShow("-----------------", "终点析成功了。。。。"+ result.getRegeocodeAddress(), 112);
                    if (ToosUtils.isStringEmpty(result.getRegeocodeAddress().getCity())) {
                        stopDis.city = result.getRegeocodeAddress().getProvince();
                    } else {
                        stopDis.city = result.getRegeocodeAddress().getCity();
                    }
                    if (stopDis.city.endsWith("市")) {
                        stopDis.city = stopDis.city.substring(0, stopDis.city.length() - 1);
                    }

                }
            }
        } else {
            LogManager.LogShow("_________-,", "反地址解析失败了。。。", 112);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Includes every stop's marker between the two ends. Only a finished animation posts the
     * screenshot, two seconds later; a cancelled one leaves sharing unavailable.
     */
    private void zommMap(RoutePlanEntity planEntity) {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        bounds.include(new com.amap.api.maps.model.LatLng(planEntity.startPoint.lat, planEntity.startPoint.lng));
        for (int i = 0; i < drivePointEntities.size(); i++) {
            if (drivePointEntities.get(i).marker != null) {
                bounds.include(drivePointEntities.get(i).marker.getPosition());
            }
        }
        bounds.include(new com.amap.api.maps.model.LatLng(planEntity.endPoint.lat, planEntity.endPoint.lng));
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50), new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                handler.sendEmptyMessageDelayed(12642, 2000);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * A null bitmap returns early. The PNG is written to the app's data directory under a
     * timestamp name, and `imagePath` is set only when compression succeeded. The status is only
     * logged.
     */
    private void getScreent() {
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                if (null == bitmap) {
                    return;
                }
                try {
                    String path = "/data/data/com.selrobex.chargepile/" + sdf.format(new Date()) + ".png";
                    FileOutputStream fos = new FileOutputStream(
                            path);
                    boolean compressed = bitmap.compress(
                            Bitmap.CompressFormat.PNG, 100, fos);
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
                    if (compressed) {
                        imagePath = path;
                        buffer.append("截屏成功 ");
                    } else {
                        buffer.append("截屏失败 ");
                    }
                    if (status != 0) {
                        buffer.append("地图渲染完成，截屏无网格");
                    } else {
                        buffer.append("地图未渲染完成，截屏有网格");
                    }
                    LogManager.LogShow("-----------------", buffer.toString(), 112);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards share results to `UMShareAPI` so the share callbacks can fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the height from the last layout pass, not from the data just changed. Taller than 130
     * dp caps the list at 130 dp; otherwise it wraps its content.
     */
    private void setLisViewtHeight() {
        int height = routeseltopList.getHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) routeseltopList.getLayoutParams();
        if (height > DensityUtil.dip2px(this, 130)) {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtil.dip2px(this, 130);
        } else {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        routeseltopList.setLayoutParams(layoutParams);
    }

}
