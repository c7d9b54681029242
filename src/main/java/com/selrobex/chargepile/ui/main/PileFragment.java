/*
 * Shows charging stations on an AMap map for one city at a time, and reacts to location fixes,
 * marker clusters and results from the city, filter, search and QR-scan screens. The current city
 * is held in areaEntity. The first location fix, a city pick and reverse geocoding of a searched
 * or scanned station all end in setCity, which clears the map and asks the presenter for fees and
 * stations. The presenter answers through the callbacks whose names end in Suc or Error; these
 * rebuild the ClusterOverlay or fill the station dialog. Selection is shared between curStation,
 * the isChecked flags in stationEntities and the overlay's icons, and setDialog keeps these three
 * in step.
 */
package com.selrobex.chargepile.ui.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.selrobex.chargepile.App;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.BaseFragment;
import com.selrobex.chargepile.base.util.DensityUtil;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.data.db.AreaEntity;
import com.selrobex.chargepile.data.entity.ChargeFeeEntity;
import com.selrobex.chargepile.data.entity.ComFilterEntity;
import com.selrobex.chargepile.data.entity.StationDetailEntity;
import com.selrobex.chargepile.data.entity.StationEntity;
import com.selrobex.chargepile.data.entity.UserEntity;
import com.selrobex.chargepile.data.evententity.FilterEventClEntity;
import com.selrobex.chargepile.ui.citysel.CitySelActivity;
import com.selrobex.chargepile.ui.filter.FilterActivty;
import com.selrobex.chargepile.ui.mapsearch.MapSeachActivity;
import com.selrobex.chargepile.ui.qrcode.QRWebActivity;
import com.selrobex.chargepile.ui.qrcode.QRcodeActivity;
import com.selrobex.chargepile.view.dialog.PileInfoDialog;
import com.selrobex.chargepile.view.map.Cluster;
import com.selrobex.chargepile.view.map.ClusterClickListener;
import com.selrobex.chargepile.view.map.ClusterItem;
import com.selrobex.chargepile.view.map.ClusterOverlay;
import com.selrobex.chargepile.view.map.ClusterRender;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/*
* 充电桩地图
* */
public class PileFragment extends BaseFragment<PilePresenter, PileModel> implements PileContract.View, EasyPermissions.PermissionCallbacks, LocationSource, AMapLocationListener, AMap.OnMarkerClickListener, ClusterRender, AMap.OnMapLoadedListener, ClusterClickListener, GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {
    /**
     * Latest successful fix, null until the first one; station detail requests and the QR url only
     * include a position once it is set.
     */
    private NaviLatLng myNaviLatLng;

    /**
     * Request codes for startActivityForResult; onActivityResult picks its branch by matching
     * them, so they must stay distinct.
     */
    private final static int CITY_RESULT = 666;
    private final static int FIlTER_RESULT = 667;
    private final static int SEARCH_RESULT = 668;
    private final static int QR_RESULT = 669;

    @Bind(R.id.fpile_code)
    ImageView fpileCode;
    @Bind(R.id.fpile_city)
    TextView fpileCity;
    @Bind(R.id.fpile_serch)
    LinearLayout fpileSerch;
    @Bind(R.id.fpile_filter)
    ImageView fpileFilter;
    @Bind(R.id.fpile_charge)
    CheckBox fpileCharge;
    @Bind(R.id.fplie_locate)
    ImageView fplieLocate;
    @Bind(R.id.fpile_map)
    MapView fpileMap;

    private ClusterOverlay mClusterOverlay;
    private Marker marker;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private LocationSource.OnLocationChangedListener mListener;
    private AreaEntity areaEntity;

    private ComFilterEntity comFilterEntity;
    private PopupWindow menuWindow;
    private ChargeFeeEntity chargeFeeEntity;
    private List<StationEntity> stationEntities;
    private PileInfoDialog pileInfoDialog;

    /**
     * True until the first successful fix, which alone centres the map and chooses the city; later
     * fixes only move the camera when relocate is set.
     */
    private Boolean isFirst = true;
    /**
     * Set by the locate button and cleared by the next successful fix, which re-centres the map on
     * the user.
     */
    private boolean relocate = false;

    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    private boolean isSearchCity = false;
    /**
     * Station the user last selected; getStationByCityidSuc uses its id to keep it highlighted
     * after a reload, and the dialog's dismiss listener sets it back to null.
     */
    private StationEntity curStation;
    /**
     * Public and static, so other classes can read the name of the city that setCity last applied.
     */
    public static String curCityName = "";
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();
    /**
     * Area resolved from the first fix, passed to the city picker as "locateEntity" when known.
     */
    private AreaEntity curLocaAreaEntity;
    private boolean isCodeReq = false;
    private Marker searchPosMarker = null;

    /**
     * EventBus registration here is paired with unregister in onDestroy, so FilterEventClEntity is
     * only delivered between the two.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pile;
    }

    /**
     * The MapView needs the saved state forwarded through onCreate; its other lifecycle calls are
     * forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        fpileMap.onCreate(savedInstanceState);
        stationEntities = new ArrayList<>();
    }

    /**
     * Making the fragment the LocationSource and enabling my-location causes the map to call
     * activate, which starts the location client; the first fix then drives the choice of city.
     */
    @Override
    public void initView(View view) {
        requestCodeQrcodePermissions();
        if (aMap == null) {
            aMap = fpileMap.getMap();
        }
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setOnMarkerClickListener(this);
        aMap.getUiSettings().setRotateGesturesEnabled(false);

        // Reverse-geocoding answers come back to onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);

        etupLocationStyle();
    }

    private void etupLocationStyle() {

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.map_location));
        // Alpha 51 of 255 is about 20% opacity, so the accuracy circle tints the map without
        // hiding it; a stroke width of 0 draws no border.
        int FILL_COLOR = Color.argb(51, 21, 162, 177);
        myLocationStyle.strokeColor(FILL_COLOR);
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(FILL_COLOR);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded so EasyPermissions can call onPermissionsGranted or onPermissionsDenied and
        // re-run the method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //同意授权
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //拒绝授权
    }

    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

    /**
     * 使用二维码扫描--权限
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQrcodePermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }


    @OnClick({R.id.fpile_code, R.id.fpile_city, R.id.fpile_serch, R.id.fpile_filter, R.id.fpile_charge, R.id.fplie_locate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fpile_city:
                Intent intent = new Intent(getActivity(), CitySelActivity.class);
                // Only present once a first fix has resolved an area.
                if (curLocaAreaEntity != null) {
                    intent.putExtra("locateEntity", curLocaAreaEntity);
                }
                startActivityForResult(intent, CITY_RESULT);
                break;
            case R.id.fpile_code:
                Intent qrIntent = new Intent(getActivity(), QRcodeActivity.class);
                startActivityForResult(qrIntent, QR_RESULT);
                break;
            case R.id.fpile_serch:
                startActivityForResult(new Intent(getActivity(), MapSeachActivity.class), SEARCH_RESULT);
                break;
            case R.id.fpile_filter:
                Intent fintent = new Intent(getActivity(), FilterActivty.class);
                if (comFilterEntity != null) {
                    fintent.putExtra("comfilter", comFilterEntity);
                }
                startActivityForResult(fintent, FIlTER_RESULT);
                break;
            case R.id.fpile_charge:
                // While no fee data has arrived, the toggle the click already made to the CheckBox
                // is undone and a toast asks the user to retry; with data the fee popup is toggled
                // instead.
                if (chargeFeeEntity == null) {
                    fpileCharge.setChecked(!fpileCharge.isChecked() ? true : false);
                    ToastUtil.show("正在获取收费信息，请稍后再试");
                } else {
                    menu_press();
                }
                break;
            case R.id.fplie_locate:
                // The client may have been destroyed by deactivate in onPause; when it is null a
                // new high-accuracy client is built before startLocation.
                relocate = true;
                if (mlocationClient != null || mlocationClient != null) {

                } else {
                    mlocationClient = new AMapLocationClient(getActivity());
                    mLocationOption = new AMapLocationClientOption();
                    mlocationClient.setLocationListener(this);
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    mlocationClient.setLocationOption(mLocationOption);
                }
                mlocationClient.startLocation();

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored; on RESULT_OK each branch reads the extras from
        // data.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == CITY_RESULT) {
                areaEntity = (AreaEntity) data.getSerializableExtra("areaEntity");
                // Zoom 10 frames the picked city, closer views use 16; setCity then reloads its
                // stations.
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.valueOf(areaEntity.lat), Double.valueOf(areaEntity.lng)), 10, 0, 0)));
                setCity();
            } else if (requestCode == FIlTER_RESULT) {
                comFilterEntity = (ComFilterEntity) data.getSerializableExtra("comfilter");
                // Before a city is known the filter is only kept; setCity applies it.
                if (areaEntity == null) {
                    return;
                }
                // A null filter requests every station of the city.
                if (comFilterEntity != null) {
                    mPresenter.getStationByCityid(String.valueOf(areaEntity.id), comFilterEntity.connectorStandardChecked, comFilterEntity.chargingSpeedChecked, comFilterEntity.operatorChecked);
                } else {
                    mPresenter.getStationByCityid(String.valueOf(areaEntity.id), null, null, null);
                }
            } else if (requestCode == SEARCH_RESULT) {
                curStation = (StationEntity) data.getSerializableExtra("station");
                // A missing extra counts as a station. A plain place gets a search marker at zoom
                // 13; a station is selected and its position reverse-geocoded, which switches the
                // city to the one it lies in.
                boolean isStation = data.getBooleanExtra("isStation", true);
                if (!isStation) {
                    addPos(curStation);
                } else {
                    addMark(curStation);
                    LatLonPoint latLonPoint = new LatLonPoint(curStation.stationLat, curStation.stationLng);
                    // The query uses radius 200 and AMap coordinates; the answer arrives in
                    // onRegeocodeSearched.
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                    geocoderSearch.getFromLocationAsyn(query);
                }
            } else if (requestCode == QR_RESULT) {
                String qrUrl = (String) data.getSerializableExtra("qrUrl");
                // Appends lon and lat only after a fix, then mobile, a millisecond timestamp and a
                // source tag, giving for example scanned&lon=..&lat=..&mobile=..&t=..&src=android.
                qrUrl = qrUrl + (myNaviLatLng == null ? "" : "&lon=" + myNaviLatLng.getLongitude() + "&lat=" + myNaviLatLng.getLatitude()) + "&mobile=" + UserEntity.userMobile + "&t=" + System.currentTimeMillis() + "&src=android";
                Intent intent = new Intent(getActivity(), QRWebActivity.class);
                if (qrUrl != null) {
                    intent.putExtra("qrUrl", qrUrl);
                }
                startActivity(intent);
            }
        }
    }

    /**
     * EventBus calls this on the main thread when a FilterEventClEntity is posted; it drops the
     * filter and reloads all stations, but only once a city is known.
     */
    public void onEventMainThread(FilterEventClEntity event){
        comFilterEntity = null;
        if (areaEntity != null) {
            mPresenter.getStationByCityid(String.valueOf(areaEntity.id), null, null, null);
        }
    }

    /**
     * Toggles the fee popup: a press while it shows dismisses it, and its dismiss listener then
     * unchecks the CheckBox.
     */
    public void menu_press() {
        if (null != menuWindow && menuWindow.isShowing()) {
            menuWindow.dismiss();
        } else {
            // 获取自定义布局文件charge_pop.xml的视图

            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            View popupWindow_view = layoutInflater.inflate(R.layout.charge_pop, null);
            TextView chargeCosText = (TextView) popupWindow_view.findViewById(R.id.chargepop_chargecost);
            TextView serviceCosText = (TextView) popupWindow_view.findViewById(R.id.chargepop_servicecost);
            ImageView pickupImage = (ImageView) popupWindow_view.findViewById(R.id.chargepop_pickup);
            pickupImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuWindow.dismiss();
                }
            });
            if (chargeCosText != null) {
                chargeCosText.setText("充电费平均标准：" + chargeFeeEntity.chargingFee);
                serviceCosText.setText("服务费平均标准：" + chargeFeeEntity.serviceFee);
            }
            // 创建PopupWindow实例，宽度为屏幕宽度的4/5，高度自适应
            menuWindow = new PopupWindow(popupWindow_view, DensityUtil.getScreenWidth(getActivity()) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that touches outside the popup can dismiss it.
            menuWindow.setBackgroundDrawable(new BitmapDrawable());
            menuWindow.setFocusable(true);
            menuWindow.setOutsideTouchable(true);
            menuWindow.update();
            menuWindow.showAsDropDown(fpileCharge,
                    -DensityUtil.getScreenWidth(getActivity()) / 5 * 4 + fpileCharge.getWidth(), 2);
            //监听消失
            menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    fpileCharge.setChecked(false);
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        fpileMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        fpileMap.onPause();
        // deactivate destroys the location client, so no fixes arrive while the fragment is
        // paused.
        deactivate();
    }

    @Override
    public void onDestroy() {
        // Releases the map, the location client and the overlay, then ends event delivery.
        super.onDestroy();
        if (fpileMap != null) {
            fpileMap.onDestroy();
        }
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        if (mListener != null) {
            mListener = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fpileMap.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                Log.e("---------------", "定位chenggong," + aMapLocation.getAdCode() + "----: " + aMapLocation.getErrorInfo());
                mListener.onLocationChanged(aMapLocation);
                myNaviLatLng = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (isFirst) {
                    isFirst = false;
                    // Zoom 16 centres closely on the user; the city picker uses 10.
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 16, 0, 0)));
                    // The presenter maps the fix's ad code to an area; with no match areaEntity
                    // stays null, setCity does nothing and no stations load.
                    areaEntity = mPresenter.getAreaByCode(aMapLocation.getAdCode());
                    if (areaEntity != null) {
                        ((App) getActivity().getApplication()).setAreaId(String.valueOf(areaEntity.id));
                    }
                    curLocaAreaEntity = areaEntity;
                    setCity();
                } else if (relocate) {
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 16, 0, 0)));
                    relocate = false;
                }
                if (mlocationClient != null) {
                    // Every successful fix stops the client, so a startLocation runs until one fix
                    // arrives.
                    mlocationClient.stopLocation();
                }
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("---------------", errText);
            }
        }
    }

    /**
     * Does nothing while areaEntity is null. Otherwise it shows the short name, clears every
     * marker but the my-location layer, saves the city id, and requests fees and stations with the
     * current filter; the answers arrive in getChargeSuc and getStationByCityidSuc.
     */
    private void setCity() {
        if (areaEntity != null) {
            curCityName = areaEntity.short_name;
            fpileCity.setText(areaEntity.short_name);
            aMap.clear(true);
            SpUtil.saveLatelyCity(getActivity(), String.valueOf(areaEntity.id));
            mPresenter.getChargeByCityId(String.valueOf(areaEntity.id));
            if (comFilterEntity != null) {
                mPresenter.getStationByCityid(String.valueOf(areaEntity.id), comFilterEntity.connectorStandardChecked, comFilterEntity.chargingSpeedChecked, comFilterEntity.operatorChecked);
            } else {
                mPresenter.getStationByCityid(String.valueOf(areaEntity.id), null, null, null);
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void getChargeSuc(ChargeFeeEntity feeEntity) {
        // The fee popup is offered only while this is non-null; getChargeError resets it to null.
        this.chargeFeeEntity = feeEntity;
    }

    @Override
    public void getChargeError(String message) {
        chargeFeeEntity = null;
    }

    @Override
    public void getStationByCityidSuc(List<StationEntity> entities) {
        aMap.clear(true);
        if (mClusterOverlay != null) {
            mClusterOverlay.clearMarks();
        }
        stationEntities.clear();
        for (int i = 0; i < entities.size(); i++) {
            if (curStation != null && entities.get(i).stationId.equals(curStation.stationId)) {
                entities.get(i).isChecked = true;
            }
            stationEntities.add(entities.get(i));
        }
        addMarkList(stationEntities);

    }

    @Override
    public void getStationByCityidError(String message) {
        isSearchCity = false;
    }

    @Override
    public void getStationDetailSuc(StationDetailEntity detailEntity) {
        ((BaseActivity) getActivity()).dissDialog();
        if (detailEntity != null && pileInfoDialog != null && pileInfoDialog.isShowing()) {
            pileInfoDialog.setStationDetail(detailEntity);
        }
        if (isCodeReq) {
            isCodeReq = false;
            StationEntity stationEntity = new StationEntity();
            stationEntity.icon = detailEntity.icon;
            stationEntity.stationLng = detailEntity.stationLng;
            stationEntity.stationLat = detailEntity.stationLat;
            stationEntity.address = detailEntity.address;
            stationEntity.stationId = detailEntity.stationId;
            stationEntity.stationName = detailEntity.stationName;
            addMark(stationEntity);
            LatLonPoint latLonPoint = new LatLonPoint(detailEntity.stationLat, detailEntity.stationLng);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void getStationDetailError(String message) {
        ((BaseActivity) getActivity()).dissDialog();
        ToastUtil.show(message);
        isCodeReq = false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Log.e("---------------", "mark---diandian");
        return false;
    }

    private void addMarkList(List<StationEntity> entities) {
        addOverLay(entities);
    }

    /**
     * Each StationEntity goes into the list as a ClusterItem; the fragment serves as both the
     * renderer and the cluster click listener of the new overlay.
     */
    private void addOverLay(List<StationEntity> entities) {
        List<ClusterItem> items = new ArrayList<ClusterItem>();
        for (StationEntity stationEntity : entities) {
            items.add(stationEntity);
        }
        mClusterOverlay = new ClusterOverlay(aMap, items, getActivity());
        mClusterOverlay.setClusterRenderer(this);
        mClusterOverlay.setOnClusterClickListener(this);
    }

    /**
     * At most one search marker exists, since the previous one is removed first; its position
     * comes from curStation, which onActivityResult set to this same entity.
     */
    private void addPos(StationEntity entity) {
        if (searchPosMarker != null) {
            searchPosMarker.remove();
        }
        LatLng latLng = new LatLng(curStation.stationLat, curStation.stationLng);
        searchPosMarker = aMap.addMarker(new MarkerOptions().position(latLng).title(entity.stationName)
                .snippet(entity.address));
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                latLng, 13, 0, 0));
        aMap.animateCamera(mCameraUpdate);
    }

    @Override
    public Drawable getDrawAble(int clusterNum, Cluster cluster) {
        return null;
    }

    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (ClusterItem clusterItem : clusterItems) {
            builder.include(clusterItem.getPosition());
        }
        LatLngBounds latLngBounds = builder.build();
        if (clusterItems.size() == 1) {
            this.marker = marker;
            StationEntity stationEntity = (StationEntity) clusterItems.get(0);
            setDialog(stationEntity);
            // The detail is asked for with my position, so not before the first fix.
            if (myNaviLatLng != null) {
                mPresenter.getStationDetail(stationEntity.stationId, null, myNaviLatLng.getLongitude(), myNaviLatLng.getLatitude());
            }
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()), new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    aMap.animateCamera(CameraUpdateFactory.scrollBy(0, DensityUtil.dip2px(getActivity(), 25)));
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0));

        }
    }

    private void addMark(StationEntity entity) {
        // Same selection as a single-station cluster click, but with no follow-up scroll.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(entity.stationLat, entity.stationLng)));
        setDialog(entity);
        if (myNaviLatLng != null) {
            mPresenter.getStationDetail(entity.stationId, null, myNaviLatLng.getLongitude(), myNaviLatLng.getLatitude());
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode != 1000 || regeocodeResult == null) {
            return;
        }
        areaEntity = mPresenter.getAreaByCode(regeocodeResult.getRegeocodeAddress().getAdCode());
        isSearchCity = true;
        setCity();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Makes stationEntity the only checked station and refreshes the overlay's icons. Any showing
     * dialog is replaced by a new PileInfoDialog built with the latest fix. When that dialog is
     * dismissed, every flag, curStation and the overlay's highlight are cleared.
     */
    public void setDialog(final StationEntity stationEntity) {
        curStation = stationEntity;
        for (int i = 0; i < stationEntities.size(); i++) {
            if (stationEntities.get(i).stationId.equals(stationEntity.stationId)) {
                stationEntities.get(i).isChecked = true;
            } else {
                stationEntities.get(i).isChecked = false;
            }
        }
        if (mClusterOverlay != null) {
            mClusterOverlay.checkIcon(stationEntity);
        }
        if (mClusterOverlay != null) {
            mClusterOverlay.refushMark();
        }
        if (pileInfoDialog != null && pileInfoDialog.isShowing()) {
            pileInfoDialog.dismiss();
            pileInfoDialog = null;
        }
        pileInfoDialog = new PileInfoDialog(getActivity(), stationEntity, myNaviLatLng, handler);
        pileInfoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                for (int i = 0; i < stationEntities.size(); i++) {
                    stationEntities.get(i).isChecked = false;
                }
                if (mClusterOverlay != null) {
                }
                curStation = null;
                if (mClusterOverlay != null) {
                    mClusterOverlay.clearIcon();
                    mClusterOverlay.refushMark();
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };
}
