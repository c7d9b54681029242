/*
 * Reads the station and the user's position from the launching intent, asks the route service for
 * a driving route between them, and draws the first path it returns on the map taken in init. The
 * activity passes each lifecycle call on to the MapView. Only the driving callback does anything;
 * the bus, walk and ride callbacks are required by the listener interface and left empty. A
 * missing start position and a failed or empty search both end in the same toast, with nothing
 * drawn.
 */
package com.selrobex.chargepile.ui.navi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.data.entity.StationDetailEntity;
import com.selrobex.chargepile.view.map.MyDrivingRouteOverlay;

/**
 * 导航：在地图上画出从"myNaviLatLng"到"detailEntity"所指场站的驾车路线。
 */
public class GPSNaviAcyivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    private MapView mapView;
    private AMap aMap;
    private StationDetailEntity detailEntity;
    private NaviLatLng myNaviLatLng;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gpsnavi;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.gpsnavi_map);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
    }

    @Override
    public void initView() {
        // The station arrives as a Serializable and the position as a Parcelable. The title is set
        // from the station before the position is checked, so the title shows even when planning
        // fails.
        detailEntity = (StationDetailEntity) getIntent().getSerializableExtra("detailEntity");
        myNaviLatLng = getIntent().getParcelableExtra("myNaviLatLng");
        ((TextView) findViewById(R.id.title_title)).setText(detailEntity.stationName);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a location fix there is no start to plan from.
        if (myNaviLatLng == null) {
            ToastUtil.show("路线规划失败，请稍后重试！");
            return;
        }
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(myNaviLatLng.getLatitude(), myNaviLatLng.getLongitude()),
                new LatLonPoint(detailEntity.stationLat, detailEntity.stationLng));
        // The query is answered asynchronously through onDriveRouteSearched, because this activity
        // was registered as the listener just above.
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, ""));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Code 1000 is taken as success. A result with no paths is treated like an error, so the
        // map is drawn only when at least one path exists.
        if (errorCode == 1000 && result != null && result.getPaths() != null && result.getPaths().size() > 0) {
            MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(this, aMap, result.getPaths().get(0),
                    result.getStartPos(), result.getTargetPos());
            // Only the path line is drawn, without the per-step node icons. Once the overlay is on
            // the map, the camera is fitted to the route.
            overlay.setNodeIconVisibility(false);
            overlay.addToMap();
            overlay.zoomToSpan();
        } else {
            ToastUtil.show("路线规划失败，请稍后重试！");
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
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
        // The map view is torn down before the activity's own onDestroy runs.
        mapView.onDestroy();
        super.onDestroy();
    }
}
