/*
 * Robolectric tests of the city picker. Each test opens CitySelActivity with an optional located
 * AreaEntity extra and builds rows directly from a list's adapter. It then checks the AreaEntity
 * the activity puts in its result intent under areaEntity after a tap. The expected counts,
 * positions and names depend on the city data the activity loads.
 */
package com.selrobex.chargepile.ui.citysel;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.data.db.AreaEntity;
import com.selrobex.chargepile.view.widget.SideLetterBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CitySelActivityTest extends ServerTestBase {

    /**
     * Passing null leaves the activity without a located city; the first row then shows the
     * failure text.
     */
    private CitySelActivity open(AreaEntity located) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelActivity.class).putExtra("locateEntity", located);
        return Robolectric.buildActivity(CitySelActivity.class, intent).setup().get();
    }

    /**
     * Builds a fresh row from the adapter rather than reading an on-screen child, so rows that are
     * not laid out can be checked. The tests click these views, relying on the listeners the
     * adapter attaches in getView.
     */
    private static View row(CitySelActivity activity, int list, int position) {
        ListView view = activity.findViewById(list);
        return view.getAdapter().getView(position, null, view);
    }

    private static String picked(CitySelActivity activity) {
        return ((AreaEntity) shadowOf(activity).getResultIntent().getSerializableExtra("areaEntity")).short_name;
    }

    @Test
    public void citiesAreGroupedByLetterAndATapReturnsTheCity() {
        CitySelActivity activity = open(null);
        ListView list = activity.findViewById(R.id.citysel_city);
        // The 15 rows begin with the located row and the recent row, then the city rows. Row 6 is
        // the first H city and shows the letter header; row 8 shares its letter with the row
        // above, so its header is hidden.
        assertEquals(15, list.getAdapter().getCount());
        assertEquals("定位失败", ((TextView) row(activity, R.id.citysel_city, 0).findViewById(R.id.tv_located_city)).getText().toString());
        View hangzhou = row(activity, R.id.citysel_city, 6);
        assertEquals("H", ((TextView) hangzhou.findViewById(R.id.tv_item_city_listview_letter)).getText().toString());
        assertEquals(View.GONE, row(activity, R.id.citysel_city, 8).findViewById(R.id.tv_item_city_listview_letter).getVisibility());

        SideLetterBar bar = activity.findViewById(R.id.citysel_bar);
        waitFor(() -> bar.getHeight() > 0);
        // Touches the middle of cell 9 of the bar's 28 equal cells, which is H in the bar's label
        // order. The overlay text is set on the down event itself.
        float y = bar.getHeight() * 9.5f / 28;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        assertEquals("H", ((TextView) activity.findViewById(R.id.citysel_overlay)).getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        // The list may scroll after the touch through posted work, so the looper runs until H's
        // first row, position 6, is at the top.
        waitFor(() -> list.getFirstVisiblePosition() == 6);

        hangzhou.findViewById(R.id.tv_item_city_listview_name).performClick();
        assertEquals("杭州", picked(activity));
        // The result carries the whole entity, id included, not only its name.
        assertEquals(330100, ((AreaEntity) shadowOf(activity).getResultIntent().getSerializableExtra("areaEntity")).id);
    }

    @Test
    public void locatedAndRecentCitiesArePickedFromTheTop() {
        // Two recent cities are saved before the activity opens, so its recent grid holds exactly
        // two entries.
        SpUtil.saveLatelyCity(RuntimeEnvironment.getApplication(), "510100");
        SpUtil.saveLatelyCity(RuntimeEnvironment.getApplication(), "310100");
        // A located city handed in by the caller fills the first row, and tapping it returns that
        // same city.
        AreaEntity located = new AreaEntity("宁波市", "ningbo");
        located.short_name = "宁波";
        CitySelActivity activity = open(located);
        row(activity, R.id.citysel_city, 0).findViewById(R.id.tv_located_city).performClick();
        assertEquals("宁波", picked(activity));

        activity = open(null);
        GridView recent = row(activity, R.id.citysel_city, 1).findViewById(R.id.gridview_hot_city);
        assertEquals(2, recent.getAdapter().getCount());
        assertEquals("上海", ((TextView) recent.getAdapter().getView(0, null, recent)).getText().toString());
        // No view is passed, so the item listener must choose the city by position alone.
        recent.performItemClick(null, 1, 1);
        assertEquals("成都", picked(activity));
    }

    @Test
    public void searchFindsByPinyinOrNameAndShowsTheEmptyView() {
        CitySelActivity activity = open(null);
        EditText find = activity.findViewById(R.id.citysel_findtext);
        // "su" matches one city by its pinyin. "xyz" below matches none and brings up the empty
        // view.
        find.setText("su");
        ListView result = activity.findViewById(R.id.citysel_result);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(1, result.getAdapter().getCount());
        find.setText("xyz");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        // Cancel hides the result list. Typing a Chinese character then brings it back with a
        // match by name.
        activity.findViewById(R.id.citysel_cancel).performClick();
        assertEquals(View.GONE, result.getVisibility());
        find.setText("宁");
        result.performItemClick(null, 0, 0);
        assertEquals("宁波", picked(activity));
    }

    @Test
    public void aKeyThatNoLongerMatchesLeavesNoCityToTap() {
        EditText find = open(null).findViewById(R.id.citysel_findtext);
        find.setText("su");
        // Appending to a key that matched checks that the adapter drops the earlier result rather
        // than keeping it.
        find.append("x");
        assertEquals(0, ((ListView) find.getRootView().findViewById(R.id.citysel_result)).getAdapter().getCount());
    }
}
