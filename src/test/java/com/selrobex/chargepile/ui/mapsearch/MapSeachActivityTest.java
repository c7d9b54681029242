/*
 * Exercises the station search screen against the test server: typing a query fills a paged result
 * list of stations topped up with places, and tapping a row finishes the activity with that pick.
 * Results are read through the RecyclerView's bound view holders, so the helpers wait for rows to
 * be laid out before reading them. Picked stations, but not places, are saved to a history list.
 * That list shows when the search is cancelled and can be emptied after a confirm dialog.
 */
package com.selrobex.chargepile.ui.mapsearch;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.data.db.StationUtils;
import com.selrobex.chargepile.data.entity.StationEntity;
import com.selrobex.chargepile.ui.main.PileFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapSeachActivityTest extends ServerTestBase {

    /** No city located yet (the map tab may have set one in an earlier test): tips come from all areas. */
    @Before
    public void noCityYet() {
        PileFragment.curCityName = "";
    }

    /**
     * Each call builds a fresh activity through its full setup.
     */
    private MapSeachActivity open() {
        return Robolectric.buildActivity(MapSeachActivity.class).setup().get();
    }

    private static RecyclerView results(MapSeachActivity activity) {
        return activity.findViewById(R.id.recyclerview);
    }

    private static void type(MapSeachActivity activity, String text, int rows) {
        ((EditText) activity.findViewById(R.id.mapsearch_text)).setText(text);
        // The child count check makes sure rows are laid out, since
        // findViewHolderForAdapterPosition returns null for rows not yet bound.
        waitFor(() -> results(activity).getAdapter().getItemCount() == rows && results(activity).getChildCount() > 0);
    }

    /**
     * Only works for rows currently bound on screen, for the same reason.
     */
    private static String name(MapSeachActivity activity, int position) {
        View row = results(activity).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.item_mapsearch_name)).getText().toString();
    }

    /**
     * Fails unless the activity set RESULT_OK, then returns the station it put in the result.
     */
    private static StationEntity picked(MapSeachActivity activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (StationEntity) shadowOf(activity).getResultIntent().getSerializableExtra("station");
    }

    @Test
    public void stationsArePagedAndThePickIsReturnedAndRemembered() {
        MapSeachActivity activity = open();
        type(activity, "充电站", 20);
        assertEquals("西湖文化广场充电站", name(activity, 0));
        // Scrolling far past the end reaches the last row and loads the next page: 20 rows become
        // 24, so that page held 4.
        results(activity).scrollBy(0, 100000);
        waitFor(() -> results(activity).getAdapter().getItemCount() == 24);
        // Back at the top, the first row must be bound again before it can be clicked.
        results(activity).scrollToPosition(0);
        waitFor(() -> results(activity).findViewHolderForAdapterPosition(0) != null);

        results(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("HZ001", picked(activity).stationId);
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isStation", false));
        // Only this pick is stored, so the history holds exactly one entry.
        List<StationEntity> history = StationUtils.getAllStation(activity);
        assertEquals(1, history.size());
        assertEquals("HZ001", history.get(0).stationId);
    }

    @Test
    public void aRowTappedAfterARowAboveItIsRemovedPicksItsOwnStation() {
        MapSeachActivity activity = open();
        type(activity, "充电站", 20);
        // The second row's name is read before the first row is removed; the tap then lands on the
        // row that moved up to position 0 and must return that station, not the one bound there
        // before.
        String second = name(activity, 1);
        activity.mapsearchResult.getAdapter().removeItem(0);
        waitFor(() -> results(activity).findViewHolderForAdapterPosition(0) != null);
        results(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(second, picked(activity).stationName);
    }

    @Test
    public void aShortFirstPageIsToppedUpWithPlacesThatAreNotStations() {
        MapSeachActivity activity = open();
        type(activity, "充电站", 20);
        // 越秀 finds one place and no station.
        type(activity, "越秀", 1);
        assertEquals("越秀区", name(activity, 0));
        // 西湖区 finds one station and one place, and the station comes first.
        type(activity, "西湖区", 2);
        assertEquals("黄龙体育中心充电站", name(activity, 0));
        assertEquals("西湖区", name(activity, 1));
        results(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        StationEntity place = picked(activity);
        assertEquals("浙江省杭州市西湖区", place.address);
        assertEquals(30.272934, place.stationLat, 1e-6);
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("isStation", true));
        // Places are not written to the history.
        assertTrue(StationUtils.getAllStation(activity).isEmpty());
    }

    @Test
    public void nothingFoundShowsTheEmptyViewEachTime() {
        MapSeachActivity activity = open();
        View empty = activity.findViewById(R.id.ll_emptyview);
        ((EditText) activity.findViewById(R.id.mapsearch_text)).setText("zzzz");
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.mapsearch_text)).setText("qqqq");
        // The empty view must show again for the second miss, not only for the first.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // Cancelling goes back to the history and hides the results.
        activity.findViewById(R.id.mapsearch_cancel).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mapsearch_his).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mapsearch_result).getVisibility());
    }

    @Test
    public void historyListsRecentStationsAndIsClearedAfterAsking() {
        StationEntity station = new StationEntity();
        station.stationId = "SH001";
        station.stationName = "人民广场充电站";
        // Saved before the activity opens, so its history list includes this station.
        StationUtils.saveStation(RuntimeEnvironment.getApplication(), station);
        MapSeachActivity activity = open();
        ListView his = activity.findViewById(R.id.mapsearch_his);
        assertEquals(2, his.getAdapter().getCount());
        his.performItemClick(null, 0, 0);
        assertEquals("SH001", picked(activity).stationId);

        // The first activity finished with its pick, so a new one is opened for the delete.
        activity = open();
        his = activity.findViewById(R.id.mapsearch_his);
        // getView builds a fresh row for position 1; its delete asks for confirmation, and the
        // dialog's OK empties both the list and the stored history.
        his.getAdapter().getView(1, null, his).findViewById(R.id.item_mapsearch_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.customedialog_ok).performClick();
        waitFor(() -> true);
        assertEquals(0, ((ListView) activity.findViewById(R.id.mapsearch_his)).getAdapter().getCount());
        assertTrue(StationUtils.getAllStation(activity).isEmpty());
    }
}
