/*
 * Drives the map tab of the main screen through locating, tapping stations, clustering, the fee
 * popup, re-centring, picking a city, filtering, searching and scanning. Each test opens the tab
 * with or without a location fix and acts through the fragment's own views. The screens the
 * fragment starts are answered with hand-made result intents through answer, which also checks the
 * request code. sheetOpensAt pans and taps to learn whether a station is drawn at a point, and
 * closes any sheet it opens so it can be retried inside waitFor. Stations, fees and cities come
 * from the test server, so several steps wait for late answers before asserting.
 */
package com.selrobex.chargepile.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.selrobex.chargepile.App;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.data.db.AreaEntity;
import com.selrobex.chargepile.data.entity.ComFilterEntity;
import com.selrobex.chargepile.data.entity.StationEntity;
import com.selrobex.chargepile.data.evententity.FilterEventClEntity;
import com.selrobex.chargepile.ui.citysel.CitySelActivity;
import com.selrobex.chargepile.ui.filter.FilterActivty;
import com.selrobex.chargepile.ui.mapsearch.MapSeachActivity;
import com.selrobex.chargepile.ui.qrcode.QRWebActivity;
import com.selrobex.chargepile.ui.qrcode.QRcodeActivity;
import com.selrobex.chargepile.view.dialog.PileInfoDialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Under native graphics, as the README's start command draws the map tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PileFragmentTest extends MainTestBase {
    /**
     * Station points the tests pan to and tap: HZ001 and HZ002 in 杭州, SH001 in 上海.
     */
    static final LatLng HZ001 = new LatLng(30.2776, 120.1665);
    static final LatLng HZ002 = new LatLng(30.2702, 120.1358);
    static final LatLng SH001 = new LatLng(31.2304, 121.4737);

    /**
     * The fragment under test, reassigned by each openMap call.
     */
    PileFragment map;

    /**
     * With a fix it waits until the city label reads 杭州, so later steps start from a known city;
     * without one the label is not awaited.
     */
    private void openMap(boolean located) {
        open(located);
        map = fragment(PileFragment.class);
        if (located) {
            waitFor(() -> "杭州".equals(map.fpileCity.getText().toString()));
        }
    }

    /** Pans to the point and taps it; true when that opened a station sheet, which is then closed. */
    private boolean sheetOpensAt(LatLng at) {
        // Moving first puts the point on screen so the tap lands on its marker.
        map.fpileMap.getMap().moveCamera(CameraUpdateFactory.changeLatLng(at));
        // getLatestDialog keeps returning the last dialog even when nothing new opens, so
        // comparing identities before and after tells whether this tap opened one.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(map.fpileMap, at);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A dialog of another type also counts as no sheet.
        if (sheet == before || !(sheet instanceof PileInfoDialog)) {
            return false;
        }
        // Closing it lets the next call, or the next retry, start with no sheet shown.
        sheet.dismiss();
        return true;
    }

    /**
     * Reads from the most recent dialog, so it is only meaningful right after a sheet opened.
     */
    private static String sheetText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Taps the button and answers the screen it opened, checking the request code, with the result. */
    private Intent answer(int button, Class<? extends Activity> screen, int requestCode, Intent result) {
        waitFor(() -> true);
        map.getView().findViewById(button).performClick();
        // The screen is never really started: its intent is taken from the shadow and the result
        // is fed straight back through the activity.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Request codes used here: 666 city picker, 667 filter, 668 search, 669 scan.
        assertEquals(requestCode, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        // The started intent is returned so callers can check what the fragment sent, such as the
        // located city or the filter in force.
        return started.intent;
    }

    /**
     * Coordinates are strings, as AreaEntity holds them; the id is the area code, for example
     * 330100 for 杭州.
     */
    private static AreaEntity city(int id, String name, String lat, String lng) {
        AreaEntity area = new AreaEntity();
        area.id = id;
        area.short_name = name;
        area.lat = lat;
        area.lng = lng;
        return area;
    }

    @Test
    public void locatesLoadsMyCityAndATapOnAStationOpensItsSheet() {
        openMap(true);
        // The fix resolved to area 330100, the same code the later city picks use for 杭州.
        assertEquals("330100", ((App) activity.getApplication()).getAreaId());
        CameraPosition camera = map.fpileMap.getMap().getCameraPosition();
        // Locating centres on ME at exactly zoom 16.
        assertEquals(16, camera.zoom, 0);
        assertEquals(ME.latitude, camera.target.latitude, 1e-6);

        map.fpileMap.getMap().moveCamera(CameraUpdateFactory.changeLatLng(HZ001));
        // The tap is repeated on each check, since the stations may not be drawn yet.
        waitFor(() -> {
            tap(map.fpileMap, HZ001);
            return ShadowDialog.getLatestDialog() instanceof PileInfoDialog;
        });
        assertEquals("西湖文化广场充电站", sheetText(R.id.pileinfo_name));
        // The distance is filled in after the sheet shows, so it is awaited before its text is
        // compared.
        waitFor(() -> !sheetText(R.id.pileinfo_distance).isEmpty());
        assertEquals("距您约1.2千米", sheetText(R.id.pileinfo_distance));
        assertEquals("运营商：国家电网　去官网>", sheetText(R.id.pileinfo_operate));
    }

    @Test
    public void nearbyStationsShowAsOneMarkerWhoseTapZoomsIn() {
        openMap(true);
        // Seeing HZ002's sheet first proves the stations are drawn before the zoomed-out tap.
        waitFor(() -> sheetOpensAt(HZ002));
        // At zoom 11 HZ001 and HZ002, 3 km apart, share one marker.
        map.fpileMap.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(HZ001, 11, 0, 0)));
        Dialog before = ShadowDialog.getLatestDialog();
        tap(map.fpileMap, HZ001);
        assertTrue(before == ShadowDialog.getLatestDialog());
        // Instead of a sheet, the shared marker zooms past 13, where HZ001 opens alone.
        assertTrue(map.fpileMap.getMap().getCameraPosition().zoom > 13);
        assertTrue(sheetOpensAt(HZ001));
    }

    @Test
    public void feePopupWaitsForTheCityFeeAndShowsIt() {
        openMap(false);
        // Before any city is known the fee is not loaded: the checkbox is turned back off and a
        // toast asks to retry.
        map.fpileCharge.performClick();
        assertFalse(map.fpileCharge.isChecked());
        assertToast("正在获取收费信息，请稍后再试");

        answer(R.id.fpile_city, CitySelActivity.class, 666,
                new Intent().putExtra("areaEntity", city(330100, "杭州", "30.274", "120.155")));
        // Clicks repeat until a popup appears, since 杭州's fee arrives from the server after the
        // pick.
        waitFor(() -> {
            map.fpileCharge.performClick();
            return shadowOf(activity.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals("充电费平均标准：1.05元/度", ((TextView) content.findViewById(R.id.chargepop_chargecost)).getText().toString());
        assertEquals("服务费平均标准：0.80元/度", ((TextView) content.findViewById(R.id.chargepop_servicecost)).getText().toString());
        // Closing the popup also clears the checkbox.
        content.findViewById(R.id.chargepop_pickup).performClick();
        assertFalse(popup.isShowing());
        assertFalse(map.fpileCharge.isChecked());
    }

    @Test
    public void reCentreMovesTheMapBackToMe() {
        openMap(true);
        // Panning away moves the camera but must leave the city label as it was, which is checked
        // at the end.
        map.fpileMap.getMap().moveCamera(CameraUpdateFactory.changeLatLng(SH001));
        map.fplieLocate.performClick();
        // Longitude within 1e-6 of ME is taken as the camera having returned.
        waitFor(() -> Math.abs(map.fpileMap.getMap().getCameraPosition().target.longitude - ME.longitude) < 1e-6);
        assertEquals("杭州", map.fpileCity.getText().toString());
    }

    @Test
    public void aPickedCityReplacesTheStationsAndItsFees() {
        openMap(true);
        // The located city's stations first, so that their late answer does not replace the picked city's.
        waitFor(() -> sheetOpensAt(HZ001));
        Intent picker = answer(R.id.fpile_city, CitySelActivity.class, 666,
                new Intent().putExtra("areaEntity", city(310100, "上海", "31.2304", "121.4737")));
        // The picker is told which city the fix found, here 杭州.
        assertEquals("杭州", ((AreaEntity) picker.getSerializableExtra("locateEntity")).short_name);
        assertEquals("上海", map.fpileCity.getText().toString());
        waitFor(() -> sheetOpensAt(SH001));
        // HZ001 no longer opens a sheet, so the picked city's stations replaced the located ones.
        assertFalse(sheetOpensAt(HZ001));

        // 佛山 has no fee on the server: the popup does not show 上海's.
        answer(R.id.fpile_city, CitySelActivity.class, 666, new Intent().putExtra("areaEntity", city(440600, "佛山", "23.0218", "113.1219")));
        // Retried until the wait toast shows.
        waitFor(() -> {
            map.fpileCharge.performClick();
            return "正在获取收费信息，请稍后再试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void aFilterNarrowsTheStationsUntilALoginReloadsThemAll() {
        openMap(true);
        waitFor(() -> sheetOpensAt(HZ001));
        ComFilterEntity filter = new ComFilterEntity();
        // Operator 2 keeps HZ002 and drops HZ001, as the next waits check.
        filter.operatorChecked = Collections.singletonList("2");
        Intent first = answer(R.id.fpile_filter, FilterActivty.class, 667, new Intent().putExtra("comfilter", filter));
        // No filter is in force yet, so the first opening passes none.
        assertNull(first.getSerializableExtra("comfilter"));
        // Retried until HZ001 is gone, since the filtered load arrives late.
        waitFor(() -> !sheetOpensAt(HZ001));
        assertTrue(sheetOpensAt(HZ002));
        // The filter screen opens with the filter in force (left without an answer, so no load races the reload below).
        waitFor(() -> true);
        map.getView().findViewById(R.id.fpile_filter).performClick();
        Intent again = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(filter.operatorChecked, ((ComFilterEntity) again.getSerializableExtra("comfilter")).operatorChecked);

        // This event, which the test name ties to a login, reloads the stations without the
        // filter, so HZ001 returns.
        EventBus.getDefault().post(new FilterEventClEntity());
        waitFor(() -> sheetOpensAt(HZ001));
    }

    /** SH001 as the search screen hands it back. */
    private static StationEntity sh001() {
        StationEntity station = new StationEntity();
        station.stationId = "SH001";
        station.stationName = "人民广场充电站";
        station.stationLat = SH001.latitude;
        station.stationLng = SH001.longitude;
        return station;
    }

    @Test
    public void aSearchedStationOpensItsSheetInItsCityAndAPlaceIsMarked() {
        openMap(true);
        answer(R.id.fpile_serch, MapSeachActivity.class, 668, new Intent().putExtra("station", sh001()));
        // The sheet opens straight from the returned station, before the city switch or the
        // operator text arrive.
        assertEquals("人民广场充电站", sheetText(R.id.pileinfo_name));
        waitFor(() -> "上海".equals(map.fpileCity.getText().toString()));
        waitFor(() -> !sheetText(R.id.pileinfo_operate).isEmpty());
        // The city's stations are drawn (a reload clears the map's markers).
        waitFor(() -> sheetOpensAt(SH001));

        StationEntity place = new StationEntity();
        place.stationName = "外滩";
        place.address = "上海市黄浦区中山东一路";
        place.stationLat = 31.2400;
        place.stationLng = 121.4900;
        place.updateTime = -1;
        // isStation false marks a place rather than a station: it gets zoom 13 and an info window
        // instead of a sheet.
        answer(R.id.fpile_serch, MapSeachActivity.class, 668, new Intent().putExtra("station", place).putExtra("isStation", false));
        assertEquals(13, map.fpileMap.getMap().getCameraPosition().zoom, 0);
        tap(map.fpileMap, new LatLng(place.stationLat, place.stationLng));
        // The info window is read as the map view's first child.
        TextView window = (TextView) map.fpileMap.getChildAt(0);
        assertEquals("外滩\n上海市黄浦区中山东一路", window.getText().toString());
        // Stations still load after a place was picked.
        answer(R.id.fpile_city, CitySelActivity.class, 666, new Intent().putExtra("areaEntity", city(330100, "杭州", "30.274", "120.155")));
        waitFor(() -> sheetOpensAt(HZ001));
    }

    @Test
    public void beforeAFixAndACityTheMapStillFiltersScansAndOpensStations() {
        openMap(false);
        // An unknown area code yields null.
        assertNull(new PileModel().getAreaByCode(activity, "999999"));
        answer(R.id.fpile_filter, FilterActivty.class, 667, new Intent().putExtra("comfilter", new ComFilterEntity()));
        // A reverse geocode with a null result is delivered directly; the steps after it check
        // that the tab keeps working.
        map.onRegeocodeSearched(null, 1900);
        answer(R.id.fpile_code, QRcodeActivity.class, 669, new Intent().putExtra("qrUrl", "http://pile.example/equipmentDetail?id=7"));
        String url = shadowOf(activity).getNextStartedActivity().getStringExtra("qrUrl");
        // With no fix the URL gets no lon or lat, so mobile follows the scanned id directly.
        assertTrue(url, url.startsWith("http://pile.example/equipmentDetail?id=7&mobile="));

        answer(R.id.fpile_city, CitySelActivity.class, 666, new Intent().putExtra("areaEntity", city(330100, "杭州", "30.274", "120.155")));
        waitFor(() -> sheetOpensAt(HZ001));
        answer(R.id.fpile_serch, MapSeachActivity.class, 668, new Intent().putExtra("station", sh001()));
        assertEquals("人民广场充电站", sheetText(R.id.pileinfo_name));
    }

    @Test
    public void aScannedPileOpensItsPageWithMyPosition() {
        openMap(true);
        answer(R.id.fpile_code, QRcodeActivity.class, 669, new Intent().putExtra("qrUrl", "http://pile.example/equipmentDetail?id=7"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(QRWebActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("qrUrl");
        // With a fix, lon then lat are inserted before mobile, unlike the no-fix case where mobile
        // follows id=7 at once.
        assertTrue(url, url.startsWith("http://pile.example/equipmentDetail?id=7&lon=120.1551&lat=30.2741&mobile="));
        assertTrue(url.endsWith("&src=android"));
    }
}
