/*
 * Checks the filter screen, which shows three grids of options (connector standard, charging speed
 * and operator) and returns the ticked choices as a ComFilterEntity in the "comfilter" result
 * extra. open passes the previous filter in that same extra and waits until the operator grid has
 * its adapter. cell settles layout and reads a grid child by position. ok taps confirm, asserts
 * RESULT_OK and unpacks the entity, so each test ticks cells through cell and then reads the
 * outcome through ok.
 */
package com.selrobex.chargepile.ui.filter;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.data.entity.ComFilterEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FilterActivtyTest extends ServerTestBase {

    private FilterActivty open(ComFilterEntity previous) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivty.class).putExtra("comfilter", previous);
        FilterActivty activity = Robolectric.buildActivity(FilterActivty.class, intent).setup().get();
        // waitFor runs until the operator grid has an adapter; reading cells before that would
        // find no children.
        waitFor(() -> ((GridView) activity.findViewById(R.id.filter_operator)).getAdapter() != null);
        return activity;
    }

    /** The cell that the grid shows, once it has laid out. */
    private static TextView cell(FilterActivty activity, int grid, int position) {
        // getChildAt only sees laid-out children, so pending layout must run first. The position
        // is therefore a visible child index, valid while the grid is unscrolled.
        idle();
        GridView view = activity.findViewById(grid);
        return (TextView) view.getChildAt(position);
    }

    private static ComFilterEntity ok(FilterActivty activity) {
        // A condition that is already true is used as a settle step before the confirm click.
        waitFor(() -> true);
        activity.findViewById(R.id.filter_ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (ComFilterEntity) shadowOf(activity).getResultIntent().getSerializableExtra("comfilter");
    }

    @Test
    public void tickedOptionsAreReturned() {
        FilterActivty activity = open(null);
        assertEquals("特来电", cell(activity, R.id.filter_operator, 1).getText().toString());
        assertFalse(cell(activity, R.id.filter_operator, 1).isActivated());
        cell(activity, R.id.filter_stand, 1).performClick();
        cell(activity, R.id.filter_speed, 0).performClick();
        // Tapping operator cell 3 twice ticks and then unticks it, so only cell 1 stays ticked.
        cell(activity, R.id.filter_operator, 1).performClick();
        cell(activity, R.id.filter_operator, 3).performClick();
        cell(activity, R.id.filter_operator, 3).performClick();
        assertTrue(cell(activity, R.id.filter_operator, 1).isActivated());
        ComFilterEntity filter = ok(activity);
        // Standard and operator return codes equal to position plus one (cell 1 gives "2"), while
        // the speed grid returns the label of cell 0 itself.
        assertEquals(Collections.singletonList("2"), filter.connectorStandardChecked);
        assertEquals(Collections.singletonList("快充"), filter.chargingSpeedChecked);
        assertEquals(Collections.singletonList("2"), filter.operatorChecked);
    }

    @Test
    public void thePreviousChoiceShowsAndResetClearsIt() {
        ComFilterEntity previous = new ComFilterEntity();
        // By the same position plus one rule, codes "1" and "3" mark operator cells 0 and 2.
        previous.operatorChecked = Arrays.asList("1", "3");
        FilterActivty activity = open(previous);
        assertTrue(cell(activity, R.id.filter_operator, 0).isActivated());
        assertTrue(cell(activity, R.id.filter_operator, 2).isActivated());
        assertFalse(cell(activity, R.id.filter_stand, 0).isActivated());
        // title_rig acts as reset: it clears every grid, and ok then returns empty lists rather
        // than null.
        activity.findViewById(R.id.title_rig).performClick();
        assertFalse(cell(activity, R.id.filter_operator, 0).isActivated());
        ComFilterEntity filter = ok(activity);
        assertTrue(filter.operatorChecked.isEmpty());
        assertTrue(filter.connectorStandardChecked.isEmpty());
        assertTrue(filter.chargingSpeedChecked.isEmpty());
    }
}
