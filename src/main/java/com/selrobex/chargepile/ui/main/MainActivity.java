/*
 * Hosts the main screen, where four bottom tabs switch between fragments in one shared container.
 * Startup runs initView, then checkLocationPermission, then initViewWithGrant, either at once or
 * after the permission dialog returns. initViewWithGrant shows the first tab and asks the
 * presenter for user info. The answer returns through getUserInfoSuc, getUserInfoError or
 * getUserInfoTokenError. currentId holds the selected tab and is shared by onClick, onResume and
 * onBackPressed. Each fragment is created on first use and later only hidden or shown. Back needs
 * two presses within two seconds to close the activity.
 */
package com.selrobex.chargepile.ui.main;

import android.Manifest;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.entity.UserEntity;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.socialize.UMShareAPI;

public class MainActivity extends BaseActivity<MainPresenter, MainModel> implements MainContract.View {
    @Bind(R.id.main_container)
    FrameLayout mainContainer;
    @Bind(R.id.mainbom_tab1)
    TextView mainbomTab1;
    @Bind(R.id.mainbom_tab2)
    TextView mainbomTab2;
    @Bind(R.id.mainbom_tab3)
    TextView mainbomTab3;
    @Bind(R.id.mainbom_tab4)
    TextView mainbomTab4;

    private PileFragment pileFragment;
    private DataFragment dataFragment;
    private FindFragment findFragment;
    private PersonFragment personFragment;

    /**
     * True only between a first back press and the handler message that arrives 2000 ms later.
     */
    private boolean canExit = false;
    /**
     * Starts at tab1 so the first changeFragment shows PileFragment. onClick compares against it,
     * so tapping the tab that is already selected does nothing.
     */
    private int currentId = R.id.mainbom_tab1;

    //定位权限请求码
    private static final int LOCATION_PERMISSION_CODE = 100;
    private static final int STORAGE_PERMISSION_CODE = 101;

    @Override
    public void onBackPressed() {
        // Because of short-circuit evaluation, isBack() is called only when tab3 is current and
        // its fragment exists and is visible. If isBack() returns true, the press is consumed here
        // and the exit logic below is skipped.
        if (currentId == R.id.mainbom_tab3 && dataFragment != null && !dataFragment.isHidden() && dataFragment.isBack()) {

        } else {
            // A first press shows the toast and arms canExit. A second press within 2000 ms
            // finishes the activity. After that window, message 7457 disarms it.
            if (canExit) {
                finish();
            } else {
                ToastUtil.show("再按一次退出程序");
                canExit = true;
                handler.sendEmptyMessageDelayed(7457, 2000);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        checkLocationPermission();
    }

    /**
     * Reached from both permission paths. Tab1's highlight is hard-coded, while the fragment
     * follows currentId; the two agree only while currentId still holds its initial tab1 value.
     */
    public void initViewWithGrant() {
        mainbomTab1.setSelected(true);
        changeFragment(currentId);
        mPresenter.getUserInfo();
    }

    @OnClick({R.id.mainbom_tab1, R.id.mainbom_tab2, R.id.mainbom_tab3, R.id.mainbom_tab4})
    public void onClick(View v) {
        // currentId is updated only after the highlight and fragment have changed. A repeated tap
        // on the current tab leaves the transaction untouched.
        if (v.getId() != currentId) {
            changeSelect(v.getId());
            changeFragment(v.getId());
            currentId = v.getId();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When getManager() is false, tab3 is hidden. If it was the active tab, the selection
        // falls back to tab1 so no hidden tab stays current.
        if (ToosUtils.getManager()) {
            mainbomTab3.setVisibility(View.VISIBLE);
        } else {
            mainbomTab3.setVisibility(View.GONE);
            if (currentId == R.id.mainbom_tab3) {
                changeSelect(R.id.mainbom_tab1);
                currentId = R.id.mainbom_tab1;
                changeFragment(currentId);
            }
        }
    }

    /**
     * All existing fragments are hidden first, then the target is added or shown. Each fragment is
     * built once and kept, so its state survives tab switches. Example: going from tab1 to tab3
     * for the first time hides pileFragment, adds a new DataFragment to main_container and
     * commits. An unknown id only hides everything.
     */
    private void changeFragment(int id) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        hideFragments(ft);
        if (id == R.id.mainbom_tab1) {
            if (pileFragment == null) {
                pileFragment = new PileFragment();
                ft.add(R.id.main_container, pileFragment);
            } else {
                ft.show(pileFragment);
            }
        } else if (id == R.id.mainbom_tab2) {
            if (findFragment == null) {
                findFragment = new FindFragment();
                ft.add(R.id.main_container, findFragment);
            } else {
                ft.show(findFragment);
            }
        } else if (id == R.id.mainbom_tab3) {
            if (dataFragment == null) {
                dataFragment = new DataFragment();
                ft.add(R.id.main_container, dataFragment);
            } else {
                ft.show(dataFragment);
            }
        } else if (id == R.id.mainbom_tab4) {
            if (personFragment == null) {
                personFragment = new PersonFragment();
                ft.add(R.id.main_container, personFragment);
            } else {
                ft.show(personFragment);
            }
        }
        // commit schedules the transaction rather than running it immediately, so the fragment
        // change appears on a later main-thread pass.
        ft.commit();
    }

    /**
     * The null checks are needed because a fragment exists only after its tab has been shown once.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (pileFragment != null) {
            ft.hide(pileFragment);
        }
        if (findFragment != null) {
            ft.hide(findFragment);
        }
        if (dataFragment != null) {
            ft.hide(dataFragment);
        }
        if (personFragment != null) {
            ft.hide(personFragment);
        }
    }

    /**
     * All four tabs are cleared before one is set, so exactly one ends up selected. An id outside
     * the four leaves none selected.
     */
    private void changeSelect(int id) {
        mainbomTab1.setSelected(false);
        mainbomTab2.setSelected(false);
        mainbomTab3.setSelected(false);
        mainbomTab4.setSelected(false);
        switch (id) {
            case R.id.mainbom_tab1:
                mainbomTab1.setSelected(true);
                break;
            case R.id.mainbom_tab2:
                mainbomTab2.setSelected(true);
                break;
            case R.id.mainbom_tab3:
                mainbomTab3.setSelected(true);
                break;
            case R.id.mainbom_tab4:
                mainbomTab4.setSelected(true);
                break;
        }
    }

    /**
     * Created during field initialisation on the activity's thread, so messages are handled on
     * that thread's looper. It only reacts to 7457, the value posted from onBackPressed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7457:
                    canExit = false;
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI, so share or login flows started from this
        // activity receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getUserInfoSuc(UserEntity userEntity) {
        // Push registration uses the mobile number as the account and is skipped when the number
        // is null.
        if (userEntity.mobile != null) {
            XGPushManager.registerPush(getApplicationContext(), userEntity.mobile);
        }

        LogManager.LogShow("-----------", "fanhuichenggong---", 112);
    }

    @Override
    public void getUserInfoError(String msg) {
        LogManager.LogShow("-----------", "fanhui失败---", 112);
    }

    @Override
    public void getUserInfoTokenError(String msg) {
        // The message is shown before ToosUtils.goReLogin sends the user back to login.
        ToastUtil.show(msg);
        ToosUtils.goReLogin(this);
    }

    /**
     * If the permission is already granted, initialisation happens immediately. Otherwise it waits
     * for onRequestPermissionsResult.
     */
    private void checkLocationPermission() {
        int locationPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE);
        } else {
            initViewWithGrant();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Runs for any requestCode. Only LOCATION_PERMISSION_CODE is requested in this class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        }

        // the views are set up whether or not the permission was granted
        initViewWithGrant();
    }
}
