/*
 * Plans a driving trip on an AMap map. The user picks a start and a destination (the start
 * defaults to the first location fix) and taps the destination marker's info window to run two
 * driving-route searches. They then choose one of the two resulting paths, enter maximum and
 * remaining range, and everything goes to RouteSelActivity. routeStep orders the two asynchronous
 * searches: the first result becomes highDrivePath and triggers the second, whose result becomes
 * slowDrivePath and starts drawing on a worker thread. The worker posts THREAD_STOP to handler,
 * which reveals the path panel. pathFlag holds the chosen path and is reset to 1 whenever an
 * endpoint moves.
 */
package com.selrobex.chargepile.ui.routeplan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.selrobex.chargepile.App;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.DensityUtil;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.entity.DisEntity;
import com.selrobex.chargepile.ui.planhis.RoutePlanHisActivity;
import com.selrobex.chargepile.ui.routesel.RouteSelActivity;
import com.selrobex.chargepile.ui.startpoint.StartPointActivity;
import com.selrobex.chargepile.view.dialog.CustomeDialog;
import com.selrobex.chargepile.view.map.MyDrivingRouteOverlay;
import com.google.gson.Gson;

public class RoutePlanActivity extends BaseActivity<RoutePlanPresenter, RoutePlanModel> implements
        RoutePlanContract.View, LocationSource, AMapLocationListener, RouteSearch.OnRouteSearchListener {

    /**
     * Request code for RouteSelActivity. Its result re-adds both markers and hides both panels.
     */
    private static final int SEL_START=0x9FE;


    /**
     * Request codes for StartPointActivity picking the start or the destination. onActivityResult
     * reads the chosen DisEntity from the "dis" extra.
     */
    private static final int START_FLAG=0x4ae;
    private static final int STOP_FLAG=0x4af;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.title_rig)
    TextView titleRig;
    @Bind(R.id.routeplan_start)
    TextView routeplanStart;
    @Bind(R.id.routeplan_stop)
    TextView routeplanStop;
    @Bind(R.id.routeplan_map)
    MapView mapView;
    @Bind(R.id.routeplan_locate)
    ImageView routeplanLocate;
    @Bind(R.id.routesel_high)
    ImageView routeselHigh;
    @Bind(R.id.routesel_slow)
    ImageView routeselSlow;
    @Bind(R.id.routesel_highname)
    TextView routeselHighname;
    @Bind(R.id.routesel_hightime)
    TextView routeselHightime;
    @Bind(R.id.routesel_highlin)
    LinearLayout routeselHighlin;
    @Bind(R.id.routesel_slowname)
    TextView routeselSlowname;
    @Bind(R.id.routesel_slowtime)
    TextView routeselSlowtime;
    @Bind(R.id.routesel_slowlin)
    LinearLayout routeselSlowlin;
    @Bind(R.id.routesel_ok)
    TextView routeselOk;
    @Bind(R.id.milinput_max)
    EditText milinputMax;
    @Bind(R.id.milinput_surplus)
    EditText milinputSurplus;
    @Bind(R.id.milinput_ok)
    TextView milinputOk;
    @Bind(R.id.routeplan_milinput)
    View milinputView;
    @Bind(R.id.routeplan_speedsel)
    View speedselView;

    private LocationSource.OnLocationChangedListener mListener;//定位监听器
    /**
     * Created lazily in activate or by the locate button, and destroyed by deactivate on every
     * pause, so it can be null between those calls.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Stays true until the first route search starts. While it is false, back and the title ask
     * for confirmation through CustomeDialog instead of finishing.
     */
    private  boolean isExit=true;
    /**
     * Last successful fix, passed on to the history and selection screens. It is null until a fix
     * arrives.
     */
    private  NaviLatLng myNaviLatLng;
    /**
     * Overlays for highDrivePath and slowDrivePath, rebuilt from scratch on every draw.
     */
    private MyDrivingRouteOverlay drivingRouteOverlay;
    private MyDrivingRouteOverlay drivingRouteOverlay2;
    private AMap aMap;
    /**
     * Chosen endpoints. startDis is also filled from the first location fix, and a route search
     * refuses to start unless both are set.
     */
    private DisEntity startDis;
    private DisEntity stopDis;
    private Marker startMarker;
    private Marker stopMarker;
    private RouteSearch mRouteSearch;
    /**
     * Value 2 means waiting for the first search result, 1 means waiting for the second, and 0
     * means idle or failed.
     */
    private int routeStep=0;//当前规划步骤，与线路选择无关
    private int pathFlag=1;//当前路径显示1 高速优先2   低速优先
    private DrivePath highDrivePath;//当前高速路径
    private DrivePath slowDrivePath;//当前
    private DriveRouteResult myRouteResult;//当前

    /**
     * Cleared by the first successful fix, which is the only fix that sets the start point.
     */
    private Boolean isFirst=true;
    /**
     * Set by the locate button so that a later fix re-centres the camera, then cleared.
     */
    private boolean relocate=false;

    /**
     * Posted by drawRoutesRunnable once both overlays have been drawn.
     */
    final private static int THREAD_STOP=0xa69;

    /**
     * Created while the activity is constructed, so handleMessage runs on that thread even when
     * drawRoutesRunnable sends from its worker thread. The handler is also given to CustomeDialog;
     * message 40 closes the activity.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 40:
                    finish();
                    break;
                case THREAD_STOP:
                    dissDialog();
                    ToastUtil.show("路线规划成功！");
                    // The panel is shown and reset to the fast path only on the first draw after
                    // planning. Redraws started from the path rows find it already visible and
                    // keep the user's choice.
                    if(speedselView.getVisibility()!=View.VISIBLE){
                        speedselView.setVisibility(View.VISIBLE);
                        setSpeed();
                    }
                    break;
            }
        }
    };


    /**
     * Needs highDrivePath, slowDrivePath and myRouteResult, which are all set once the second
     * search succeeds. The selected path always gets colour flag 1 and the other path gets 2. For
     * example, pathFlag 2 gives the fast overlay flag 2 and the slow overlay flag 1.
     */
    Runnable drawRoutesRunnable=new Runnable() {
        @Override
        public void run() {
            drivingRouteOverlay = new MyDrivingRouteOverlay(
                    mContext, aMap, highDrivePath,
                    myRouteResult.getStartPos(),
                    myRouteResult.getTargetPos());
            drivingRouteOverlay.setColorFlag(pathFlag);
            drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
            drivingRouteOverlay.removeFromMap();

            drivingRouteOverlay2 = new MyDrivingRouteOverlay(
                    mContext, aMap, slowDrivePath,
                    myRouteResult.getStartPos(),
                    myRouteResult.getTargetPos());
            drivingRouteOverlay2.setNodeIconVisibility(false);//设置节点marker是否显示
            drivingRouteOverlay2.removeFromMap();
            // The selected overlay is added and zoomed last, so it lies over the other route and
            // the camera ends up fitted to it.
            if(pathFlag==1){
                drivingRouteOverlay2.setColorFlag(2);
                drivingRouteOverlay2.addToMap();
                drivingRouteOverlay2.zoomToSpan();

                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
            }else{
                drivingRouteOverlay2.setColorFlag(1);
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();

                drivingRouteOverlay2.addToMap();
                drivingRouteOverlay2.zoomToSpan();

            }

            // The dialog and panel changes go through handler instead of being done from this
            // worker thread.
            handler.sendEmptyMessage(THREAD_STOP);
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_routeplan;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        LogManager.LogShow("-----------","xingxingl ------init"+getLocalClassName(),112);
        // The map view must receive its onCreate with the saved state before it is resumed or its
        // map is used.
        mapView.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        titleTitle.setText("行程规划");
        titleRig.setText("历史行程");
        titleRig.setVisibility(View.VISIBLE);
        // getMap and map setup run only once. setUpMap makes this activity the location source,
        // which leads the map to call activate.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        // One RouteSearch serves both queries, and both results arrive in onDriveRouteSearched.
        mRouteSearch=new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }
    /**
     * Resets the selection to the fast path and fills both rows with duration and distance. It
     * needs both paths, so it runs only after a successful plan.
     */
    private  void  setSpeed(){
        routeselHigh.setVisibility(View.VISIBLE);
        routeselSlow.setVisibility(View.INVISIBLE);
        routeselHighname.setSelected(true);
        routeselSlowname.setSelected(false);
        routeselHightime.setSelected(true);
        routeselSlowtime.setSelected(false);
        routeselHightime.setText(getTimeBySeconds(highDrivePath.getDuration())+"\n"+getKmByM(highDrivePath.getDistance()));
        routeselSlowtime.setText(getTimeBySeconds(slowDrivePath.getDuration())+"\n"+getKmByM(slowDrivePath.getDistance()));

    }

    /**
     * Truncates to whole minutes. For example, 3725 s gives h = 1 and min = (3725 - 3600) / 60 =
     * 2, so the text is 1小时2分钟; the remaining 5 seconds are dropped.
     */
    private String getTimeBySeconds(long seconds){
        int h= (int) (seconds/(60*60));
        int min= (int) ((seconds-h*60*60)/60);
        return h+"小时"+min+"分钟";

    }
    /**
     * Below 1000 m the value is shown in whole metres. Otherwise integer division truncates:
     * 1999.5 m gives im = 1999, and 1999 / 1000 = 1, shown as 1千米.
     */
    private  String  getKmByM(float m){
        int im= (int) m;
        if(m<1000){
            return im+"米";
        }else{
            return  im/1000+"千米";
        }
    }

    private void setUpMap() {
        aMap.setLocationSource(this);//设置定位监听
        aMap.getUiSettings().setZoomControlsEnabled(false);//控件属性
        // Enabling the location layer with this activity as source is what triggers activate and
        // so the first location fix.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        UiSettings uiSettings = aMap.getUiSettings(); //控制UI
        uiSettings.setRotateGesturesEnabled(false);   //控制旋转手势
        etupLocationStyle();
    }

    private void etupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location));
        // The accuracy circle uses one translucent colour for both fill and stroke, with a stroke
        // width of zero.
        int FILL_COLOR = Color.argb(51,21,162,177);
        myLocationStyle.strokeColor(FILL_COLOR);
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(FILL_COLOR);
        aMap.setMyLocationStyle(myLocationStyle);

        //自定义标记
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            // Only markers that carry an object get the custom window. Only the stop marker is
            // given one, so the start marker gets null here.
            @Override
            public View getInfoWindow(Marker marker) {
                View infoWindow=null;
                if(marker.getObject()!=null){
                    infoWindow = View.inflate(RoutePlanActivity.this, R.layout.map_infowindow, null);
                }
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                View infoWindow=null;
                if(marker.getObject()!=null){
                    infoWindow = View.inflate(RoutePlanActivity.this, R.layout.map_infowindow, null);
                }
                return infoWindow;
            }
        });

        // Tapping the destination marker's info window is what starts planning. The first query is
        // sent with mode 0; the second, with mode 6, is sent from onDriveRouteSearched.
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if(startDis==null){
                    ToastUtil.show("请选择出发地！");
                    return;
                }
                if(stopDis==null){
                    ToastUtil.show("请选择目的地！");
                    return;
                }
                // Setting routeStep to 2 makes the first result be stored as highDrivePath.
                routeStep=2;
                showDialog();
                isExit=false;
                RouteSearch.FromAndTo fromAndTo=new RouteSearch.FromAndTo(
                        new LatLonPoint(startDis.lat,startDis.lng),
                        new LatLonPoint(stopDis.lat,stopDis.lng));
                RouteSearch.DriveRouteQuery query=new RouteSearch.DriveRouteQuery(
                        fromAndTo,0,null,null,"");
                mRouteSearch.calculateDriveRouteAsyn(query);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
    @Override
    protected void onPause() {
        // deactivate destroys the location client on every pause. A later fix needs activate or
        // the locate button to build a new client.
        super.onPause();
        mapView.onPause();
        deactivate();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mapView != null){
            mapView.onDestroy();
        }
        // The client is usually already null here, because deactivate ran in onPause.
        if(mlocationClient != null){
            mlocationClient.onDestroy();
        }
        if(mListener != null){
            mListener = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The confirmation dialog receives handler, whose message 40 finishes the activity.
        if(isExit){
            finish();
        }else{
            new CustomeDialog(this,handler,"是否退出本次行程规划？",-1,-1);
        }
    }

    /**
     * One method serves all nine clickable views wired by the view binder, and the view id picks
     * the action.
     */
    @OnClick({R.id.title_rig, R.id.title_title, R.id.routeplan_start, R.id.routeplan_stop, R.id.routeplan_locate,
            R.id.routesel_highlin,R.id.routesel_slowlin,R.id.routesel_ok,R.id.milinput_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_rig:
                    Intent intent6=new Intent(this, RoutePlanHisActivity.class);
                    // myNaviLatLng is still null if no fix has arrived yet.
                    intent6.putExtra("myNaviLatLng",myNaviLatLng);
                    startActivity(intent6);
                break;
            case R.id.title_title:
                if(isExit){
                    finish();
                }else{
                    new CustomeDialog(this,handler,"是否退出本次行程规划？",-1,-1);
                }
                break;
            case R.id.routeplan_start:
                // Both endpoint pickers use StartPointActivity. The flag extra and the request
                // code tell start and destination apart.
                Intent intent=new Intent(this, StartPointActivity.class);
                intent.putExtra("flag","start");
                startActivityForResult(intent,START_FLAG);
                break;
            case R.id.routeplan_stop:
                Intent intent2=new Intent(this, StartPointActivity.class);
                intent2.putExtra("flag","stop");
                startActivityForResult(intent2,STOP_FLAG);
                break;
            case R.id.routeplan_locate://重定位
                // relocate makes the next fix re-centre the camera. onLocationChanged stops the
                // client after each successful fix, so each tap gives at most one fix. That fix is
                // handled only while mListener is set.
                relocate=true;
                if (mlocationClient == null) {
                    mlocationClient = new AMapLocationClient(this);
                    mLocationOption = new AMapLocationClientOption();
                    mlocationClient.setLocationListener(this);
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    mlocationClient.setLocationOption(mLocationOption);
                }
                LogManager.LogShow("--------------","dianjil ....",112);
                mlocationClient.startLocation();
                break;
            case R.id.milinput_ok://里程确定
                // Both fields must hold whole numbers of at least 60, and the remaining range may
                // not exceed the maximum. For example, a maximum of 300 with a remaining range of
                // 350 is rejected. A parse failure shows the message asking for a correct value.
                if(ToosUtils.isTextEmpty(milinputMax)){
                    ToastUtil.show("请输入最大行驶里程！");
                    return;
                }
                int max=0;
                try {
                     max=Integer.valueOf(ToosUtils.getTextContent(milinputMax));
                    if(max<60){
                        ToastUtil.show("最大行驶里程不能小于60公里");
                        return;
                    }
                }catch (Exception e){
                    ToastUtil.show("请输入正确的最大行驶里程！");
                    return;
                }
                //输入剩余里程
                int surplus=0;
                if(ToosUtils.isTextEmpty(milinputSurplus)){
                    ToastUtil.show("请输入剩余行驶里程！");
                    return;
                }
                try {
                    surplus=Integer.valueOf(ToosUtils.getTextContent(milinputSurplus));
                    if(surplus<60){
                        ToastUtil.show("剩余行驶里程不能少于60公里！");
                        return;
                    }
                    if(surplus>max){
                        ToastUtil.show("剩余行驶里程不能大于最大行驶里程");
                        return;
                    }
                }catch (Exception e){
                    ToastUtil.show("请输入正确的剩余行驶里程！");
                    return;
                }
                Intent intent1=new Intent(this, RouteSelActivity.class);
                intent1.putExtra("start",startDis);
                intent1.putExtra("stop",stopDis);
                intent1.putExtra("max",max);
                intent1.putExtra("surplus",surplus);
                intent1.putExtra("pathFlag",pathFlag);
                intent1.putExtra("myNaviLatLng",myNaviLatLng);
                // The chosen path is stored on the App object rather than in the intent.
                if(pathFlag==1){
                    ((App)getApplication()).setPath(highDrivePath);
                }else{
                    ((App)getApplication()).setPath(slowDrivePath);
                }
                startActivityForResult(intent1,SEL_START);
                break;
            // Selecting a row sets pathFlag and redraws both routes on a worker thread, so the
            // chosen path takes colour flag 1 and is drawn on top.
            case R.id.routesel_highlin:
                 routeselHigh.setVisibility(View.VISIBLE);
                 routeselSlow.setVisibility(View.INVISIBLE);
                 routeselHighname.setSelected(true);
                 routeselSlowname.setSelected(false);
                 routeselHightime.setSelected(true);
                 routeselSlowtime.setSelected(false);
                 pathFlag=1;
                showDialog();
                 aMap.clear();
                 new Thread(drawRoutesRunnable).start();
                break;
            // Mirrors the fast row, with pathFlag 2.
            case R.id.routesel_slowlin:
                routeselHigh.setVisibility(View.INVISIBLE);
                routeselSlow.setVisibility(View.VISIBLE);
                routeselHighname.setSelected(false);
                routeselSlowname.setSelected(true);
                routeselHightime.setSelected(false);
                routeselSlowtime.setSelected(true);
                pathFlag=2;
                showDialog();
                aMap.clear();
                new Thread(drawRoutesRunnable).start();
                break;
            // Swaps the path panel for the range form, with both fields cleared of earlier
            // entries.
            case R.id.routesel_ok:
                milinputView.setVisibility(View.VISIBLE);
                milinputMax.setText("");
                milinputSurplus.setText("");
                speedselView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * When moveCenter is true the endpoint has changed, so checkAddressRefush drops the routes and
     * redraws the stop marker before the new start marker is added. Any old start marker is
     * removed first, so only one exists at a time.
     */
    private void  addStartMarker(boolean moveCenter){
        if(startDis!=null){
            if(startMarker!=null){
                startMarker.remove();
                startMarker.destroy();
                startMarker=null;
            }
            if(moveCenter){
                checkAddressRefush(1);
            }
            final MarkerOptions markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.plan_start))
                    .position(new LatLng(startDis.lat, startDis.lng))
                    .draggable(true);//设置Marker可拖动
            startMarker = aMap.addMarker(markerOption);
        }
    }
    /**
     * Works like addStartMarker, but the stop marker also carries an object and opens its info
     * window, the control that starts planning.
     */
    private  void  addStopMarker(boolean moveCenter){
        if(stopDis!=null){
            if(stopMarker!=null){
                stopMarker.remove();
                stopMarker.destroy();
                stopMarker=null;
            }
            if(moveCenter){
                checkAddressRefush(2);
            }
            final MarkerOptions markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.plan_stop))
                    .position(new LatLng(stopDis.lat, stopDis.lng))
                    .title("标题")
                    .setInfoWindowOffset(0, DensityUtil.dip2px(this,-8))
                    .draggable(true);//设置Marker可拖动
            stopMarker = aMap.addMarker(markerOption);
            // Without this object the info window adapter would return null for this marker too.
            stopMarker.setObject(1);
            stopMarker.showInfoWindow();
        }
    }

    /**
     * Reached only with moveCenter true. A moved endpoint makes the drawn routes stale, so both
     * panels are hidden, both overlays removed and the choice goes back to the fast route, which
     * setSpeed highlights after the next plan. The opposite marker is then redrawn with
     * moveCenter false; passing true there would recurse back here without end. Type 1 means the
     * start changed, anything else the stop.
     */
    private void checkAddressRefush(int type) {
        pathFlag=1;
        speedselView.setVisibility(View.GONE);
        milinputView.setVisibility(View.GONE);
        if(drivingRouteOverlay!=null){
            drivingRouteOverlay.removeFromMap();
        }
        if(drivingRouteOverlay2!=null){
            drivingRouteOverlay2.removeFromMap();
        }
        if(type==1){
            addStopMarker(false);
        }else{
            addStartMarker(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than RESULT_OK is ignored, so a cancelled picker keeps the previous
        // endpoint.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case START_FLAG:
                    startDis= (DisEntity) data.getSerializableExtra("dis");
                    routeplanStart.setText(startDis.name);
                    addStartMarker(true);
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(startDis.lat,startDis.lng)));
                    break;
                case STOP_FLAG:
                    stopDis= (DisEntity) data.getSerializableExtra("dis");
                    routeplanStop.setText(stopDis.name);
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(stopDis.lat,stopDis.lng)));
                    addStopMarker(true);
                    break;
                // Back from the selection screen. Re-adding both markers with moveCenter true
                // resets pathFlag and hides both panels through checkAddressRefush.
                case SEL_START:
                    addStartMarker(true);
                    addStopMarker(true);
                    milinputView.setVisibility(View.GONE);
                    speedselView.setVisibility(View.GONE);
                    drivingRouteOverlay.removeFromMap();
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(stopDis.lat,stopDis.lng)));

                    break;
            }
        }

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogManager.LogShow("--------------","huiqu l d;;;;;.",112);
        // Only successful fixes (error code 0) that arrive while mListener is set are used. The
        // client is stopped after each one, so each startLocation gives one handled fix.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                myNaviLatLng=new NaviLatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                if(isFirst){//第一次进入
                    isFirst=false;
                    // The first fix zooms to level 16 and becomes the default start. It is added
                    // without moveCenter because there are no routes to clear yet.
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude()), 16f, 0, 0)));
                    startDis=new DisEntity();
                    LogManager.LogShow("------------",new Gson().toJson(aMapLocation),112);
                    startDis.name=aMapLocation.getAoiName();
                    startDis.address=aMapLocation.getAddress();
                    startDis.city=aMapLocation.getCity();
                    startDis.lat=aMapLocation.getLatitude();
                    startDis.lng=aMapLocation.getLongitude();
                    routeplanStart.setText(startDis.name);
                    addStartMarker(false);
                }else{
                    if(relocate){
                        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude()), 16f, 0, 0)));
                        relocate=false;
                    }
                }
                if(mlocationClient!=null){
                    mlocationClient.stopLocation();
                }
            } else {
                // Failed fixes are only logged; the client keeps running and isFirst stays true,
                // so a later success can still set the start.
                String errText = "定位失败," + aMapLocation.getErrorCode()+ ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr",errText);
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //定位
            mlocationClient.startLocation();
        }
    }
    @Override
    public void deactivate() {
        if(mlocationClient != null){
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Any code other than 1000 is treated as failure: the dialog closes and routeStep goes
        // back to 0.
        if(errorCode!=1000){
            dissDialog();
            routeStep=0;
            LogManager.LogShow("---------规划失败",""+errorCode,112);
            ToastUtil.show("路程规划失败！");
            return;
        }
        // A null result or an empty path list is also a failure. Only the first path of each
        // result is used.
        if(result==null||result.getPaths()==null||result.getPaths().isEmpty()){
            dissDialog();
            routeStep=0;
            ToastUtil.show("路程规划失败！");
            return;
        }
        // The first path is kept as the fast one and the second query is sent at once. routeStep
        // drops to 1 so that its result takes the other branch.
        if(routeStep==2){//拿到了高速路线
            highDrivePath=result.getPaths().get(0);
            RouteSearch.FromAndTo fromAndTo=new RouteSearch.FromAndTo(
                    new LatLonPoint(startDis.lat,startDis.lng),
                    new LatLonPoint(stopDis.lat,stopDis.lng));
            RouteSearch.DriveRouteQuery query=new RouteSearch.DriveRouteQuery(
                    fromAndTo,6,null,null,"");
            mRouteSearch.calculateDriveRouteAsyn(query);
            routeStep--;
        }else if(routeStep==1){//拿到了低速路线
            // myRouteResult is filled only from the second search, and drawRoutesRunnable takes its start
            // and target positions from it.
            myRouteResult=result;
            slowDrivePath=result.getPaths().get(0);
            // The map is cleared before the worker thread draws both overlays again.
            aMap.clear();
            new Thread(drawRoutesRunnable).start();
        }
        LogManager.LogShow("---------规划成功",""+result.getPaths().size(),112);


    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
