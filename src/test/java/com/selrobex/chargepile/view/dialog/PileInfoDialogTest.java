/*
 * Robolectric tests of PileInfoDialog, the sheet that shows one charging station. Each test builds
 * the sheet from a bare StationEntity and Stations.ME. It then feeds it a detail through
 * setStationDetail and reads the resulting text fields, or clicks a button and inspects the Intent
 * the owning activity was asked to start. Before a detail arrives, the detail button only shows a
 * toast. After it arrives, the buttons start the detail and navigation screens with their extras.
 */
package com.selrobex.chargepile.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.Stations;
import com.selrobex.chargepile.data.entity.StationDetailEntity;
import com.selrobex.chargepile.data.entity.StationEntity;
import com.selrobex.chargepile.ui.navi.GPSNaviAcyivity;
import com.selrobex.chargepile.ui.piledetail.PileDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PileInfoDialogTest extends ServerTestBase {
    /**
     * A plain, set-up Activity serves two roles: it owns the dialog, and its shadow records the
     * activities the dialog starts.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private PileInfoDialog sheet() {
        StationEntity station = new StationEntity();
        station.stationId = "HZ001";
        station.stationName = "西湖文化广场充电站";
        station.address = "杭州市拱墅区中山北路西湖文化广场地下停车场";
        // The sheet is expected to be showing as soon as it is constructed, with no show() call.
        return new PileInfoDialog(activity, station, Stations.ME, new Handler());
    }

    private static String text(PileInfoDialog sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    private Intent tap(PileInfoDialog sheet, int id) {
        waitFor(() -> true);
        sheet.findViewById(id).performClick();
        // This returns null when the click started nothing, and it consumes the intent, so each
        // tap sees only what its own click started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sheetShowsTheStationAndOpensDetailAndNavigation() {
        PileInfoDialog sheet = sheet();
        assertTrue(sheet.isShowing());
        assertEquals("西湖文化广场充电站", text(sheet, R.id.pileinfo_name));
        assertNull(tap(sheet, R.id.pileinfo_detail));
        assertToast("正在获取站点信息，请耐心等待！");

        // The visibility, distance, operator, count and price checks below only hold once this
        // detail has been set.
        sheet.setStationDetail(Stations.detail("HZ001"));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.pileinfo_detailview).getVisibility());
        assertEquals("距您约1.2千米", text(sheet, R.id.pileinfo_distance));
        assertEquals("运营商：国家电网　去官网>", text(sheet, R.id.pileinfo_operate));
        assertEquals("快充：6个", text(sheet, R.id.pileinfo_kuaichong));
        assertEquals("2个", text(sheet, R.id.pileinfo_rzmanchong));
        assertEquals("1.05元/度", text(sheet, R.id.pileinfo_chargecost));

        Intent detail = tap(sheet, R.id.pileinfo_detail);
        assertEquals(PileDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("HZ001", ((StationDetailEntity) detail.getSerializableExtra("detailEntity")).stationId);
        // The normal sheet sends flag 0; after gpsVis the same extra is 1, as checked in the last
        // test.
        assertEquals(0, detail.getIntExtra("flag", -1));
        Intent navi = tap(sheet, R.id.pileinfo_gps);
        assertEquals(GPSNaviAcyivity.class.getName(), navi.getComponent().getClassName());
        assertEquals(30.2741, ((NaviLatLng) navi.getParcelableExtra("myNaviLatLng")).getLatitude(), 1e-9);
    }

    @Test
    public void beforeALocationFixTheSheetShowsTheDetailWithoutADistance() {
        PileInfoDialog sheet = sheet();
        // Clearing the sheet's own position stands for having no location fix yet. The distance
        // field then stays empty while the operator text is still filled.
        ReflectionHelpers.setField(sheet, "myNaviLatLng", null);
        sheet.setStationDetail(Stations.detail("HZ001"));
        assertEquals("运营商：国家电网　去官网>", text(sheet, R.id.pileinfo_operate));
        assertEquals("", text(sheet, R.id.pileinfo_distance));
    }

    @Test
    public void anOperatorLinkNoAppCanOpenOpensNothing() {
        PileInfoDialog sheet = sheet();
        StationDetailEntity detail = Stations.detail("HZ001");
        detail.stationUrl = "www.example.com";
        sheet.setStationDetail(detail);
        // With this setting, starting an intent that no activity resolves fails instead of being
        // recorded. A null result with no exception therefore means the tap started nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(tap(sheet, R.id.pileinfo_operate));
    }

    @Test
    public void planSheetHidesNavigationAndTellsTheDetailPage() {
        PileInfoDialog sheet = sheet();
        // gpsVis is called before the detail arrives; the gps button must still be GONE after
        // setStationDetail.
        sheet.gpsVis();
        sheet.setStationDetail(Stations.detail("HZ001"));
        assertEquals(View.GONE, sheet.findViewById(R.id.pileinfo_gps).getVisibility());
        assertEquals(1, tap(sheet, R.id.pileinfo_detail).getIntExtra("flag", -1));
    }
}
