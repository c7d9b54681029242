/*
 * Tests the find tab, which shows news lists in sub-tabs, each a RecyclerView inside a refresh
 * layout, fed in pages with seeded news by the stub server. open adds the fragment to a bare
 * activity and keeps the activity for intent checks. shownList waits until the visible sub-tab's
 * list holds an expected row count and then lets layout run, and title scrolls a row into view to
 * read its text. seedTitle finds the expected title in the seed data by type and order, so the
 * checks hard-code no text.
 */
package com.selrobex.chargepile.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.data.entity.NewsEntity;
import com.selrobex.chargepile.data.repository.NewsRepository;
import com.selrobex.chargepile.ui.newdetail.NewDetailActivity;
import com.selrobex.chargepile.view.viewholder.FindItemVH;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindFragmentTest extends ServerTestBase {
    private Activity activity;

    private View open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FindFragment fragment = new FindFragment();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /** The list of the sub-tab shown, laid out once it holds count rows. */
    private static RecyclerView shownList(View root, int count) {
        ViewGroup box = root.findViewById(R.id.ffind_fragment);
        // A one-element array lets the lambda hand the found list back out, since captured locals
        // must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (int i = 0; i < box.getChildCount(); i++) {
                // Each sub-tab is a child of the box and only the shown one is visible; if several
                // were visible, the last would win.
                if (box.getChildAt(i).getVisibility() == View.VISIBLE) {
                    list[0] = box.getChildAt(i).findViewById(R.id.baselist_recycler);
                }
            }
            // Waiting on an exact count, not just on data, keeps a later page or a reload from
            // being mistaken for the earlier state.
            return list[0] != null && list[0].getAdapter().getItemCount() == count;
        });
        layout();
        return list[0];
    }

    private static void layout() {
        // Running the main looper for 100 ms lets RecyclerView finish its layout passes so rows
        // exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String title(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout();
        // findViewByPosition returns only laid-out rows, hence the scroll and layout first.
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.ffinditem_tip)).getText().toString();
    }

    private static String seedTitle(String type, int index) {
        int i = 0;
        for (JsonElement e : server.store.seedArray("news")) {
            // Because of the && order, i is incremented only for news of the given type, so index
            // counts positions within that type.
            if (e.getAsJsonObject().get("typeId").getAsString().equals(type) && i++ == index) {
                return e.getAsJsonObject().get("title").getAsString();
            }
        }
        // Reaching here means the seed has fewer news of that type than asked for.
        throw new AssertionError();
    }

    @Test
    public void firstTabListsNewsAndATapOpensTheDetail() {
        View root = open();
        assertEquals("发现", ((TextView) root.findViewById(R.id.title_title)).getText().toString());
        // The first sub-tab first shows a page of 15 rows.
        RecyclerView list = shownList(root, 15);
        assertEquals(seedTitle("0", 0), title(list, 0));

        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(seedTitle("0", 0), ((NewsEntity) intent.getSerializableExtra("newentity")).title);
    }

    @Test
    public void aRowShowingNewsWithoutSourceTitleOrTimeShowsNoneOfTheRowBefore() {
        RecyclerView list = shownList(open(), 15);
        // Rows are reused, so binding an entity with no fields over the first news must blank the
        // source, title and time texts rather than keep the old ones.
        FindItemVH row = (FindItemVH) list.findViewHolderForAdapterPosition(0);
        NewsRepository empty = new NewsRepository();
        empty.data = new NewsEntity();
        row.onBindViewHolder(row.itemView, empty);
        for (int id : new int[]{R.id.ffinditem_from, R.id.ffinditem_tip, R.id.ffinditem_time}) {
            assertEquals("", ((TextView) row.itemView.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void secondTabListsItsOwnType() {
        View root = open();
        shownList(root, 15);
        root.findViewById(R.id.ffind_buslin).performClick();
        // The second sub-tab holds its own type, with 4 rows.
        RecyclerView list = shownList(root, 4);
        assertEquals(seedTitle("1", 0), title(list, 0));
        assertTrue(root.findViewById(R.id.ffind_bus).isSelected());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.poldiv).getVisibility());
    }

    @Test
    public void scrollingLoadsTheLaterPageUntilTheEndAndAPullLoadsTheFirstAgain() {
        View root = open();
        RecyclerView list = shownList(root, 15);
        // Scrolling far past the end loads the next page: 15 plus 3 gives 18 rows, the last being
        // the type 0 news at index 17.
        list.scrollBy(0, 100000);
        shownList(root, 18);
        assertEquals(seedTitle("0", 17), title(list, 17));
        // The third page is empty: the list ends there, with nothing added or repeated.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
        // loadComplete is read by reflection from the list's parent; waiting on it shows the empty
        // third page has been handled before the count is checked.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(list.getParent(), "loadComplete"));
        layout();
        assertEquals(18, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        layout();
        View refresh = root.findViewById(R.id.baselist_refresh);
        long t = SystemClock.uptimeMillis();
        // A down, two moves and an up, 50 ms apart, drag 400 pixels down at the top of the list,
        // which the refresh layout takes as a pull; the list then returns to the first 15 rows.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 420}, {MotionEvent.ACTION_UP, 420}};
        for (int[] move : moves) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, move[0], 50, move[1], 0));
        }
        shownList(root, 15);
    }
}
