/*
 * Shows a two-tab find screen in which each tab holds a list fragment inside the ffind_fragment
 * container. A tap on a tab row passes through onClick, which updates the tab highlight with
 * changeSelect and swaps fragments with changeFragment. currentId stores the active tab's row id
 * and starts on the first tab, which initView opens.
 */
package com.selrobex.chargepile.ui.main;

import android.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseFragment;
import com.selrobex.chargepile.base.BaseListFragment;
import com.selrobex.chargepile.view.viewholder.FindItemVH;

public class FindFragment extends BaseFragment<FindPresenter, FindModel> implements FindContract.View {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.ffind_pol)
    TextView ffindPol;
    @Bind(R.id.ffind_pollin)
    LinearLayout ffindPollin;
    @Bind(R.id.ffind_bus)
    TextView ffindBus;
    @Bind(R.id.ffind_buslin)
    LinearLayout ffindBuslin;
    @Bind(R.id.poldiv)
    ImageView poldiv;
    @Bind(R.id.busdiv)
    ImageView busdiv;
    @Bind(R.id.ffind_fragment)
    FrameLayout ffindFragment;
    private BaseListFragment polFragment;
    private BaseListFragment busFragment;
    /**
     * Holds the id of a tab row, not of a fragment, and onClick compares taps against it.
     */
    private int currentId = R.id.ffind_pollin;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void initView(View view) {
        titleBack.setVisibility(View.GONE);
        titleTitle.setText("发现");
        ffindPol.setSelected(true);
        changeFragment(currentId);
    }


    @OnClick({R.id.ffind_pollin, R.id.ffind_buslin})
    public void onClick(View view) {
        // A tap on the already active tab is ignored, so no transaction is committed for it.
        if (view.getId() != currentId) {
            changeSelect(view.getId());
            changeFragment(view.getId());
            currentId = view.getId();
        }

    }

    /**
     * Each list fragment is created on first use, with argument "0" or "1", and after that it is
     * only shown or hidden. Example: the first tap on the second tab hides the first fragment,
     * then creates and adds busFragment; tapping back shows the existing polFragment again and
     * hides busFragment.
     */
    private void changeFragment(int id) {
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        hideFragments(beginTransaction);
        if (id == R.id.ffind_pollin) {
            if (polFragment == null) {
                polFragment = BaseListFragment.newInstance(FindItemVH.class, "0");
                beginTransaction.add(R.id.ffind_fragment, polFragment);
            } else {
                beginTransaction.show(polFragment);
            }
        } else if (id == R.id.ffind_buslin) {
            if (busFragment == null) {
                busFragment = BaseListFragment.newInstance(FindItemVH.class, "1");
                beginTransaction.add(R.id.ffind_fragment, busFragment);
            } else {
                beginTransaction.show(busFragment);
            }
        }
        beginTransaction.commit();
    }

    /**
     * Both fragments are hidden first, so the one shown afterwards is the only one visible.
     */
    private void hideFragments(FragmentTransaction beginTransaction) {
        if (polFragment != null) {
            beginTransaction.hide(polFragment);
        }
        if (busFragment != null) {
            beginTransaction.hide(busFragment);
        }
    }


    /**
     * Any id other than the first tab's row counts as the second tab.
     */
    private void changeSelect(int id) {
        if (id == R.id.ffind_pollin) {
            ffindPol.setSelected(true);
            ffindBus.setSelected(false);
            poldiv.setVisibility(View.VISIBLE);
            busdiv.setVisibility(View.INVISIBLE);
        } else {
            ffindPol.setSelected(false);
            ffindBus.setSelected(true);
            poldiv.setVisibility(View.INVISIBLE);
            busdiv.setVisibility(View.VISIBLE);
        }
    }
}
