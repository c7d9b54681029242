/*
 * Shows the user's saved route plans in a list and offers a two-step edit mode for deleting some
 * of them. initView wires the list and asks the presenter for the plans. Outcomes return through
 * the getPlanList and delPlan success, error and token-error callbacks. The right title label
 * holds the mode: the first tap switches to selection mode, and a second tap with items selected
 * opens a confirm dialog. Its message 40 on handler sends the selected ids to the presenter. hises
 * is the same list object the adapter renders, so it is changed in place and each change is
 * followed by notifyDataSetChanged.
 */
package com.selrobex.chargepile.ui.planhis;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.navi.model.NaviLatLng;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.entity.RoutePlanHis;
import com.selrobex.chargepile.ui.planhisdetail.PlanHisDetailActivity;
import com.selrobex.chargepile.view.dialog.CustomeDialog;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanHisActivity extends BaseActivity<RoutePlanHisPresenter, RoutePlanHisModel> implements RoutePlanHisContract.View {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.title_rig)
    TextView titleRig;
    @Bind(R.id.rplanhis_list)
    ListView rplanhisList;
    /**
     * Shared by reference with the adapter, so it is filled and trimmed in place and never
     * reassigned.
     */
    private List<RoutePlanHis> hises;
    private RoutePlanHisAdapter adapter;
    /**
     * Snapshot of the selected items, taken when delete is pressed. Both the handler and
     * delPlanSuc read it later.
     */
    private List<RoutePlanHis> delHises;
    /**
     * Caller's position, passed on to the detail screen as is.
     */
    private NaviLatLng myNaviLatLng;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rplanhis;
    }

    @Override
    public void initView() {
        titleTitle.setText("历史行程");
        titleRig.setText("编辑");
        myNaviLatLng=getIntent().getParcelableExtra("myNaviLatLng");
        titleRig.setVisibility(View.VISIBLE);
        hises = new ArrayList<>();
        adapter = new RoutePlanHisAdapter(this, hises);
        rplanhisList.setAdapter(adapter);
        rplanhisList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // In selection mode a tap toggles the row's isSelect and redraws the checkbox.
                // Otherwise the tap opens the detail screen for that plan's id.
                if (adapter.getDelFlag()) {
                    if (hises.get(i).isSelect) {
                        hises.get(i).isSelect = false;
                    } else {
                        hises.get(i).isSelect = true;
                    }
                    LogManager.LogShow("------------------------", hises.get(i).isSelect + "---", 112);
                    adapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent(RoutePlanHisActivity.this, PlanHisDetailActivity.class);
                    intent.putExtra("id", hises.get(i).id);
                    intent.putExtra("myNaviLatLng",myNaviLatLng);
                    startActivity(intent);
                }
            }
        });
        // The loading dialog opened here is dismissed by each of the three list callbacks.
        showDialog();
        mPresenter.getPlanList();
    }

    @OnClick({R.id.title_back, R.id.title_rig})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_rig:
                // The displayed label doubles as the mode state, so these strings must match the
                // setText calls exactly.
                if ("编辑".equals(ToosUtils.getTextContent(titleRig))) {
                    adapter.setDelFlag(true);
                    titleRig.setText("删除");
                } else if ("删除".equals(ToosUtils.getTextContent(titleRig))) {
                    delHises = new ArrayList<>();
                    for (int i = 0; i < hises.size(); i++) {
                        if (hises.get(i).isSelect) {
                            delHises.add(hises.get(i));
                        }
                    }
                    // If nothing is selected, the screen leaves selection mode without contacting
                    // the server.
                    if (delHises.size() == 0) {
                        adapter.setDelFlag(false);
                        titleRig.setText("编辑");
                        adapter.notifyDataSetChanged();
                    } else {
                        new CustomeDialog(RoutePlanHisActivity.this, handler, "确定要删除选中的行程路线？", -1, -1);
                    }

                }
                break;
        }
    }

    @Override
    public void getPlanListSuc(List<RoutePlanHis> routePlanHises) {
        dissDialog();
        if (routePlanHises != null) {
            // The list is cleared and copied into rather than replaced, so the adapter keeps
            // seeing the same list. A null result leaves the current rows untouched.
            hises.clear();
            for (RoutePlanHis routePlanHis : routePlanHises) {
                hises.add(routePlanHis);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getPlanListErr(String str) {
        dissDialog();
        ToastUtil.show(str);
    }

    @Override
    public void getPlanListToken(String str) {
        dissDialog();
        ToastUtil.show(str);
        // The screen closes after sending the user to log in again. The delete token path below
        // does not close it.
        ToosUtils.goReLogin(this);
        finish();
    }

    @Override
    public void delPlanSuc(String str) {
        dissDialog();
        ToastUtil.show("删除成功！");
        // The rows collected when delete was pressed are removed. setDelFlag(false) then clears
        // isSelect on the rows that remain.
        hises.removeAll(delHises);
        adapter.setDelFlag(false);
        titleRig.setText("编辑");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delPlanErr(String str) {
        dissDialog();
        ToastUtil.show(str);
    }

    @Override
    public void delPlanToken(String str) {
        dissDialog();
        ToastUtil.show(str);
        ToosUtils.goReLogin(this);
    }

    // Message 40 is sent by the confirm dialog when the user agrees to delete
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 40:
                    // The ids come from the delHises snapshot. For example, selected rows with ids
                    // 3 and 7 give [3, 7].
                    List<Long> ids = new ArrayList<Long>();
                    for (int i = 0; i < delHises.size(); i++) {
                        ids.add(delHises.get(i).id);
                    }
                    showDialog();
                    mPresenter.delPlanByIds(ids);
                    break;
            }

        }
    };
}
