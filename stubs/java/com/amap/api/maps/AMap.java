/*
 * Stand-in for AMap's AMap (AMap's SDK can't be had here): the map behind a MapView. It draws no
 * tiles or overlays; it keeps the markers, circles, lines and the camera in memory and calls its
 * listeners as a map would: camera changes are applied at once and reported (camera change
 * listener, then the update's callback) on the main thread after a post, as after an animation;
 * a tap on the MapView is a click on the top marker within a touch radius of it, or else a click
 * on the map; the info window is the adapter's view (or the title and snippet), shown on the
 * MapView above its marker, and a click on it goes to the OnInfoWindowClickListener. With
 * my-location enabled the map activates its LocationSource (posted) and deactivates it when
 * disabled or destroyed. Overlays may be added and removed from any thread.
 */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int LOCATION_TYPE_LOCATE = 1;

    /** Touch radius of a marker, in dp. */
    private static final int TOUCH_RADIUS_DP = 24;
    /** Height left between the marker's point and its info window, in dp (about a marker icon). */
    private static final int INFO_WINDOW_LIFT_DP = 32;

    private final MapView mapView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Circle> circles = new CopyOnWriteArrayList<>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    /** The map opens on Beijing at zoom 10. */
    private volatile CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private MyLocationStyle myLocationStyle;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationSourceActive;
    private boolean destroyed;
    /** Camera changes asked for before the view had a size. */
    private final java.util.List<Runnable> pending = new java.util.ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private Marker infoWindowMarker;
    private View infoWindow;

    /** The map draws no my-location point: the reports need no handling. */
    private final LocationSource.OnLocationChangedListener myLocationListener = location -> {
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setLocationSource(LocationSource source) {
        deactivateSource();
        locationSource = source;
        updateLocationSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    /** Activates the source (posted, as once the map is up) or deactivates it at once. */
    private void updateLocationSource() {
        if (myLocationEnabled && locationSource != null) {
            main.post(() -> {
                if (myLocationEnabled && locationSource != null && !locationSourceActive && !destroyed) {
                    locationSourceActive = true;
                    locationSource.activate(myLocationListener);
                }
            });
        } else {
            deactivateSource();
        }
    }

    private void deactivateSource() {
        if (locationSourceActive) {
            locationSourceActive = false;
            locationSource.deactivate();
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker, circle and line. */
    public void clear() {
        clear(false);
    }

    /** As clear(); there is no my-location point to keep or drop. */
    public void clear(boolean keepMyLocation) {
        markers.clear();
        circles.clear();
        polylines.clear();
        onMain(() -> removeInfoWindow(infoWindowMarker));
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, mapView.getWidth(), mapView.getHeight());
    }

    /** Metres on the ground per view pixel at the camera target. */
    public float getScalePerPixel() {
        CameraPosition position = camera;
        return Projection.scalePerPixel(position.target.latitude, position.zoom);
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        changeCamera(update, callback);
    }

    private void changeCamera(CameraUpdate update, final CancelableCallback callback) {
        final CameraPosition position;
        synchronized (this) {
            if (mapView.getWidth() == 0 || mapView.getHeight() == 0) {
                // Not laid out yet: a map applies the change once it has its size.
                pending.add(() -> changeCamera(update, callback));
                return;
            }
            position = update.change.apply(camera, mapView.getWidth(), mapView.getHeight());
            camera = position;
        }
        main.post(() -> {
            if (destroyed) {
                return;
            }
            mapView.requestLayout();
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(position);
                cameraChangeListener.onCameraChangeFinish(position);
            }
            if (callback != null) {
                callback.onFinish();
            }
        });
    }

    /** Applies the camera changes that waited for the view's size (MapView calls it after layout). */
    void applyPending() {
        java.util.List<Runnable> waiting;
        synchronized (this) {
            waiting = new java.util.ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable change : waiting) {
            change.run();
        }
    }

    /** Hands the listener a bitmap of the MapView's drawing (posted), by both of its methods. */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        main.post(() -> {
            if (destroyed) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mapView.getWidth()), Math.max(1, mapView.getHeight()),
                    Bitmap.Config.ARGB_8888);
            mapView.draw(new Canvas(bitmap));
            listener.onMapScreenShot(bitmap);
            // Status 1: the drawing is complete.
            listener.onMapScreenShot(bitmap, 1);
        });
    }

    /** Stand-in plumbing for Marker, Circle and Polyline: takes one off the map. */
    public void removeOverlay(Object overlay) {
        markers.remove(overlay);
        circles.remove(overlay);
        polylines.remove(overlay);
        if (overlay instanceof Marker) {
            onMain(() -> removeInfoWindow((Marker) overlay));
        }
    }

    /** Stand-in plumbing for Marker.showInfoWindow. */
    public void showInfoWindow(Marker marker) {
        onMain(() -> addInfoWindow(marker));
    }

    /** Stand-in plumbing for Marker.hideInfoWindow. */
    public void hideInfoWindow(Marker marker) {
        onMain(() -> removeInfoWindow(marker));
    }

    /**
     * Shows the adapter's window (else its contents), or without an adapter the title and
     * snippet; nothing when there is no view to show.
     */
    private void addInfoWindow(Marker marker) {
        removeInfoWindow(infoWindowMarker);
        if (!markers.contains(marker)) {
            return;
        }
        View view;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        } else if (marker.getTitle() != null) {
            TextView text = new TextView(mapView.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            text.setBackgroundColor(0xFFFFFFFF);
            text.setPadding(16, 8, 16, 8);
            view = text;
        } else {
            view = null;
        }
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        infoWindowMarker = marker;
        infoWindow = view;
        mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private void removeInfoWindow(Marker marker) {
        if (marker != null && marker == infoWindowMarker) {
            mapView.removeView(infoWindow);
            infoWindowMarker = null;
            infoWindow = null;
        }
    }

    /** Puts the info window centred above its marker; MapView calls it when laid out. */
    void placeInfoWindow() {
        if (infoWindow != null) {
            Point point = getProjection().toScreenLocation(infoWindowMarker.getPosition());
            float density = mapView.getResources().getDisplayMetrics().density;
            infoWindow.setTranslationX(point.x - infoWindow.getWidth() / 2f);
            infoWindow.setTranslationY(point.y - infoWindow.getHeight() - INFO_WINDOW_LIFT_DP * density);
        }
    }

    /** A tap at (x, y) on the MapView. */
    void tap(float x, float y) {
        Projection projection = getProjection();
        float radius = TOUCH_RADIUS_DP * mapView.getResources().getDisplayMetrics().density;
        Marker hit = null;
        for (Marker marker : markers) {
            Point point = projection.toScreenLocation(marker.getPosition());
            if (Math.hypot(point.x - x, point.y - y) <= radius) {
                hit = marker;
            }
        }
        if (hit != null) {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) {
                hit.showInfoWindow();
            }
        } else {
            removeInfoWindow(infoWindowMarker);
            if (mapClickListener != null) {
                mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
            }
        }
    }

    /** MapView.onDestroy: stops the location source and drops pending reports. */
    void destroy() {
        destroyed = true;
        deactivateSource();
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main.post(runnable);
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }
}
