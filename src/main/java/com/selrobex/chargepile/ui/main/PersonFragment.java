/*
 * Drives the account tab: it shows either a logged-out panel or the user's name, portrait and
 * account actions, and launches the matching screen for each tapped row. Most rows first check the
 * token saved by SpUtil and send the user to re-login when it is empty. A single Handler receives
 * codes from the photo, share and confirm dialogs and either logs out or opens the image picker.
 * The picked image comes back through onActivityResult, is uploaded via PersonPresenter, and the
 * presenter answers through the updateIcon* callbacks that close the progress dialog and refresh
 * the portrait.
 */
package com.selrobex.chargepile.ui.main;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.BaseFragment;
import com.selrobex.chargepile.base.util.GlideImageLoader;
import com.selrobex.chargepile.base.util.ImageUtil;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.ui.login.LoginActivity;
import com.selrobex.chargepile.ui.mycar.MyCarActivity;
import com.selrobex.chargepile.ui.other.AttenActivity;
import com.selrobex.chargepile.ui.persondata.PersonDataActivity;
import com.selrobex.chargepile.ui.register.RegisterActivity;
import com.selrobex.chargepile.ui.routeplan.RoutePlanActivity;
import com.selrobex.chargepile.ui.updatepwd.UpdatepwdActivity;
import com.selrobex.chargepile.view.dialog.CustomeDialog;
import com.selrobex.chargepile.view.dialog.PhotoDialog;
import com.selrobex.chargepile.view.dialog.ShareDialog;
import com.selrobex.chargepile.view.widget.CircleImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as the PersonContract.View for PersonPresenter; mPresenter comes from BaseFragment, and its
 * callbacks arrive after updateIcon has been called from onActivityResult.
 */
public class PersonFragment extends BaseFragment<PersonPresenter, PersonModel> implements PersonContract.View {
    @Bind(R.id.person_icon)
    CircleImageView personIcon;
    @Bind(R.id.person_logion)
    TextView personLogion;
    @Bind(R.id.person_register)
    TextView personRegister;
    @Bind(R.id.person_nologinview)
    LinearLayout personNologinview;
    @Bind(R.id.person_phone)
    TextView personPhone;
    @Bind(R.id.person_loginview)
    LinearLayout personLoginview;
    @Bind(R.id.person_data)
    LinearLayout personData;
    @Bind(R.id.person_car)
    LinearLayout personCar;
    @Bind(R.id.person_atten)
    LinearLayout personAtten;
    @Bind(R.id.person_share)
    LinearLayout personShare;
    @Bind(R.id.person_pwdtoplin)
    ImageView personPwdtoplin;
    @Bind(R.id.person_pwd)
    LinearLayout personPwd;
    @Bind(R.id.person_pwdbomlin)
    ImageView personPwdbomlin;
    @Bind(R.id.person_logout)
    TextView personLogout;
    /**
     * Holds the process-wide ImagePicker instance; its settings are global, so any other screen
     * using the picker sees what initView sets here.
     */
    private ImagePicker imagePicker;
    /**
     * Created in initView and handed to ShareDialog each time the share row is tapped.
     */
    private UMShareListener umShareListener;
    @Bind(R.id.person_route)
    LinearLayout personRoute;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person;
    }

    /**
     * Configures the picker for a single, circularly cropped portrait and builds the share
     * callback; it runs before any click can reach onClick, which depends on both fields.
     */
    @Override
    public void initView(View view) {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);  //设置是否是多选
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
        int minWid = 70;
        // Converts 70 dp to pixels using the screen density, e.g. 70 × 2.0 = 140 px on a
        // density-2.0 screen, so the crop frame below is 280 × 280 px there.
        int wid = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minWid, getResources().getDisplayMetrics());
        imagePicker.setFocusWidth(wid * 2);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(wid * 2);  //裁剪框的高度。单位像素
        // The saved crop is 300 × 300 px whatever the on-screen frame size, so the uploaded
        // portrait size is independent of the device.
        imagePicker.setOutPutX(300);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(300);//保存文件的高度。单位像素
        // No camera tile, cropping forced on and the circular crop saved as-is rather than as a
        // rectangle.
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(false);

        // A successful share needs no feedback, so onResult is empty; error and cancel show a
        // short toast that starts with the platform name.
        umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(getActivity(), platform + " 分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(getActivity(), platform + " 分享取消", Toast.LENGTH_SHORT).show();
            }
        };
    }


    /**
     * One handler for every clickable view bound in the ViewBinder; the switch picks the action by
     * view id, and ids outside the list fall through without effect.
     */
    @OnClick({R.id.person_icon, R.id.person_logion, R.id.person_register, R.id.person_data, R.id.person_car, R.id.person_atten, R.id.person_share, R.id.person_pwd, R.id.person_logout, R.id.person_route})
    public void onClick(View view) {
        switch (view.getId()) {
            // Changing the portrait needs a token; without one the user is sent to re-login,
            // otherwise a PhotoDialog is shown, and its choice returns through handler.
            case R.id.person_icon:
                if (ToosUtils.isStringEmpty(SpUtil.getToken())) {
                    ToosUtils.goReLogin(getActivity());
                } else {
                    new PhotoDialog(getActivity(), handler);
                }
                break;
            // Login, register and route planning open without a token check because they are
            // usable while logged out.
            case R.id.person_logion:
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.person_register:
                intent = new Intent(getActivity(), RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.person_route:
                Intent intent_route = new Intent(getActivity(), RoutePlanActivity.class);
                startActivity(intent_route);
                break;
            case R.id.person_data:
                if (ToosUtils.isStringEmpty(SpUtil.getToken())) {
                    ToosUtils.goReLogin(getActivity());
                } else {
                    Intent intent_data = new Intent(getActivity(), PersonDataActivity.class);
                    startActivity(intent_data);
                }
                break;
            case R.id.person_car:
                if (ToosUtils.isStringEmpty(SpUtil.getToken())) {
                    ToosUtils.goReLogin(getActivity());
                } else {
                    Intent intent_car = new Intent(getActivity(), MyCarActivity.class);
                    startActivity(intent_car);
                }
                break;
            case R.id.person_atten:
                if (ToosUtils.isStringEmpty(SpUtil.getToken())) {
                    ToosUtils.goReLogin(getActivity());
                } else {
                    Intent intent_atten = new Intent(getActivity(), AttenActivity.class);
                    startActivity(intent_atten);
                }
                break;
            // Shares the launcher icon decoded as a bitmap together with fixed title, text and
            // link strings; results come back through umShareListener.
            case R.id.person_share:
                if (ToosUtils.isStringEmpty(SpUtil.getToken())) {
                    ToosUtils.goReLogin(getActivity());
                } else {
                    UMImage image = new UMImage(getActivity(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                    new ShareDialog(getActivity(), handler, "充电联盟，让找桩变简单", "这是一款神奇的APP，快用它来寻找充电桩吧", "http://www.baidu.com", image, umShareListener);
                }
                break;
            case R.id.person_pwd:
                if (ToosUtils.isStringEmpty(SpUtil.getToken())) {
                    ToosUtils.goReLogin(getActivity());
                } else {
                    Intent intent_pwd = new Intent(getActivity(), UpdatepwdActivity.class);
                    startActivity(intent_pwd);
                }
                break;
            // Logout only asks for confirmation here; the actual logout happens when the dialog
            // posts code 40 to handler.
            case R.id.person_logout:
                new CustomeDialog(getActivity(), handler, "确定要退出？", -1, -1);
                break;
        }
    }

    /**
     * Re-reads the token on every resume, so returning from login, logout or profile editing
     * updates the panels without any other notification.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Logged out: show the login and register panel, reset the portrait to the default icon
        // and hide the password row, its two separators and the logout button.
        if (ToosUtils.isStringEmpty(SpUtil.getToken())) {
            personNologinview.setVisibility(View.VISIBLE);
            personLoginview.setVisibility(View.GONE);
            personIcon.setImageResource(R.mipmap.icon_default);
            personPwd.setVisibility(View.GONE);
            personPwdbomlin.setVisibility(View.GONE);
            personPwdtoplin.setVisibility(View.GONE);
            personLogout.setVisibility(View.GONE);
        } else {
            personNologinview.setVisibility(View.GONE);
            personLoginview.setVisibility(View.VISIBLE);
            // Shows the username if one is saved, otherwise the mobile number; if both are empty
            // the label keeps whatever text it had before.
            if (!ToosUtils.isStringEmpty(SpUtil.getUsername())) {
                personPhone.setText(SpUtil.getUsername());
            } else if (!ToosUtils.isStringEmpty(SpUtil.getMobile())) {
                personPhone.setText(SpUtil.getMobile());
            }
            personPwd.setVisibility(View.VISIBLE);
            personPwdbomlin.setVisibility(View.VISIBLE);
            personPwdtoplin.setVisibility(View.VISIBLE);
            personLogout.setVisibility(View.VISIBLE);
            // Loads the portrait saved by SpUtil, the same value PersonPresenter writes after a
            // successful upload.
            ImageUtil.loadImgIcon(personIcon, SpUtil.getPortrait());
        }
    }


    /**
     * Shared by PhotoDialog, ShareDialog and CustomeDialog, which report a choice by sending a
     * message code; unknown codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent;
            switch (msg.what) {
                // Sends the logout request and starts re-login right away without waiting for its
                // response, since PersonModel.logout ignores the result.
                case 40:
                    mPresenter.logout();
                    ToosUtils.goReLogin(getActivity());
                    break;
                // Both codes open the image grid with request code 100, which onActivityResult
                // checks; code 81 also passes the extra flag 11 to ImageGridActivity.
                case 81:
                    intent = new Intent(getActivity(), ImageGridActivity.class);
                    intent.putExtra("flag", 11);
                    startActivityForResult(intent, 100);
                    break;
                case 82:
                    intent = new Intent(getActivity(), ImageGridActivity.class);
                    startActivityForResult(intent, 100);
                    break;
            }
        }
    };

    /**
     * Accepts only picker results for request 100 with non-null data; every other result,
     * including a cancelled pick, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Multi mode is off, so only the first item is used; an empty or missing list
                // uploads nothing.
                if (images != null && images.size() > 0) {
                    File f = new File(images.get(0).path);
                    if (f != null) {
                        ((BaseActivity) getActivity()).showDialog();
                        mPresenter.updateIcon(f);
                    }
                }
            }
        }
    }

    /**
     * The presenter has already saved the new portrait before calling this, so reloading from
     * SpUtil shows the uploaded image.
     */
    @Override
    public void updateIconSuc(String suc) {
        ((BaseActivity) getActivity()).dissDialog();
        ToastUtil.show("修改成功");
        ImageUtil.loadImgIcon(personIcon, SpUtil.getPortrait());
    }

    @Override
    public void updateIconError(String error) {
        ((BaseActivity) getActivity()).dissDialog();
        ToastUtil.show(error);
    }

    /**
     * An expired or rejected token on upload closes the progress dialog, then sends the user to
     * re-login and shows the server message.
     */
    @Override
    public void updateIconTokenError(String tokenerror) {
        ((BaseActivity) getActivity()).dissDialog();
        ToosUtils.goReLogin(getActivity());
        ToastUtil.show(tokenerror);
    }
}
