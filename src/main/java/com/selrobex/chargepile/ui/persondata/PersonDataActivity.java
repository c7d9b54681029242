/*
 * Lets the user view and edit profile data: a user name, a real name, gender and a
 * province/city/area address. On start it shows a loading dialog and asks the presenter for the
 * current user, and the form stays hidden until getUserInfoSuc fills it. Save checks the name
 * field against the loaded record and then sends the values through the presenter. The address is
 * picked through AreaDialog, and the choice returns through the handler field. Each presenter
 * callback first dismisses the dialog, and token errors send the user to log in again.
 */
package com.selrobex.chargepile.ui.persondata;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.db.CityDBUtils;
import com.selrobex.chargepile.data.entity.AddressEntity;
import com.selrobex.chargepile.data.entity.UserEntity;
import com.selrobex.chargepile.view.dialog.AreaDialog;
import com.selrobex.chargepile.view.widget.EditTextLimitTextWatcher;

public class PersonDataActivity extends BaseActivity<PersonDataPresenter,PersonDataModel> implements PersonDataContract.View{


    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.aperson_phone)
    EditText apersonPhone;
    @Bind(R.id.aperson_name)
    EditText apersonName;
    @Bind(R.id.aperson_man)
    RadioButton apersonMan;
    @Bind(R.id.aperson_women)
    RadioButton apersonWomen;
    @Bind(R.id.aperson_sex)
    RadioGroup apersonSex;
    @Bind(R.id.aperson_province)
    TextView apersonProvince;
    @Bind(R.id.aperson_city)
    TextView apersonCity;
    @Bind(R.id.aperson_area)
    TextView apersonArea;
    @Bind(R.id.aperson_save)
    TextView apersonSave;
    /**
     * Holds the record last loaded from the server. It is null until getUserInfoSuc runs, and save
     * refuses to send until then.
     */
    private UserEntity entity;
    @Bind(R.id.aperson_addressview)
    LinearLayout apersonAddressview;

    @Bind(R.id.aperson_view)
    LinearLayout apersonView;

    /**
     * The current address choice, set either from the user's stored areaId or through the handler.
     * Null means an empty areaId is sent on save.
     */
    AddressEntity addressEntity;
    @Override
    public int getLayoutId() {
        return R.layout.activity_persondata;
    }

    @Override
    public void initView() {
        titleTitle.setText("我的资料");
        // Man is checked in advance so a gender is selected even before or without loaded data.
        apersonSex.check(R.id.aperson_man);
        apersonView.setVisibility(View.GONE);
        showDialog();
        mPresenter.getUserInfo();


        // Both text fields get a watcher with a limit of 20 and the toast text to show.
        EditTextLimitTextWatcher mTextWatcher = new EditTextLimitTextWatcher(this, apersonPhone, 20, "字数超出限制了！");
        apersonPhone.addTextChangedListener(mTextWatcher);
        EditTextLimitTextWatcher mTextWatcher1 = new EditTextLimitTextWatcher(this, apersonName, 20, "字数超出限制了！");
        apersonName.addTextChangedListener(mTextWatcher1);
    }

    @OnClick({R.id.title_back, R.id.aperson_save, R.id.aperson_addressview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.aperson_save:
                if (entity==null){
                    ToastUtil.show("请获取用户信息后再进行修改！");
                    break;
                }
                if (ToosUtils.isTextEmpty(apersonPhone)) {
                    ToastUtil.show("请输入用户名！");
                } else if (ToosUtils.matchPhone(ToosUtils.getTextContent(apersonPhone))&&!ToosUtils.getTextContent(apersonPhone).equals(entity.mobile)) {
                    ToastUtil.show("请勿修改用户名为除自己手机号以外的手机号！");
                } else {
                    showDialog();
                    String sname = ToosUtils.getTextContent(apersonPhone);
                    String srelName = ToosUtils.getTextContent(apersonName);
                    String ssex;
                    // Gender is sent as "1" for man and "0" for anything else.
                    if (apersonSex.getCheckedRadioButtonId()==R.id.aperson_man){
                        ssex="1";
                    }else {
                        ssex="0";
                    }
                    // Stays empty when no address was picked or loaded, so the request still
                    // carries an areaId key with an empty value.
                    String areaId="";
                    if (!ToosUtils.isObjectEmpty(addressEntity)){
                        areaId=String.valueOf(addressEntity.areaEntity.id);
                    }
                    mPresenter.updateUserInfo(sname,srelName,ssex,areaId);

                }
                break;
            case R.id.aperson_addressview:
                new AreaDialog(this,addressEntity ,handler);
                break;
        }
    }


    /**
     * Created on the thread that builds the activity, so handleMessage runs there and can update
     * the views directly.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what 8009 is handled; its obj must be an AddressEntity or null.
                case 8009:
                    // Null also overwrites the choice, and the labels then keep the last names
                    // they showed.
                    addressEntity= (AddressEntity) msg.obj;
                    if (addressEntity!=null){
                        apersonProvince.setText(addressEntity.proEntity.short_name);
                        apersonCity.setText(addressEntity.cityEntity.short_name);
                        apersonArea.setText(addressEntity.areaEntity.short_name);
                    }
                    break;

            }
        }
    };

    @Override
    public void getUserInfoSuc(UserEntity userEntity) {
        dissDialog();
        entity=userEntity;
        apersonView.setVisibility(View.VISIBLE);
        // The name field shows username when it is set and otherwise the mobile, so an unchanged
        // mobile passes the save check.
        if (!ToosUtils.isStringEmpty(userEntity.username)){
            apersonPhone.setText(userEntity.username);
        }else {
            apersonPhone.setText(userEntity.mobile);
        }
        if (!ToosUtils.isStringEmpty(userEntity.realname)){
            apersonName.setText(userEntity.realname);
        }
        if (!ToosUtils.isStringEmpty(userEntity.gender)){
            // Only "1" means man. Any other non-empty value checks woman, and an empty value keeps
            // man.
            if ("1".equals(userEntity.gender)){
                apersonSex.check(R.id.aperson_man);
            }else {
                apersonSex.check(R.id.aperson_women);
            }
        }else {
            apersonSex.check(R.id.aperson_man);
        }
        if (!ToosUtils.isStringEmpty(userEntity.areaId)){
            // The stored areaId is resolved to province, city and area names through the local
            // city database.
            addressEntity=CityDBUtils.getAddressByAreaId(this,Integer.parseInt(userEntity.areaId));
            try {
                if (addressEntity!=null){
                    apersonProvince.setText(addressEntity.proEntity.short_name);
                    apersonCity.setText(addressEntity.cityEntity.short_name);
                    apersonArea.setText(addressEntity.areaEntity.short_name);
                }
            } catch (Exception e) {
                LogManager.LogShow("-----------", "返回的地址有问题。。。。", 112);
            }
        }

    }

    @Override
    public void getUserInfoError(String msg) {
        dissDialog();
        ToastUtil.show(msg);
    }

    /**
     * A token failure while loading sends the user to log in again and closes this screen.
     */
    @Override
    public void getUserInfoTokenError(String msg) {
        dissDialog();
        ToastUtil.show(msg);
        ToosUtils.goReLogin(this);
        finish();
    }

    @Override
    public void updateUserInfoSuc(UserEntity userEntity) {
        dissDialog();
        ToastUtil.show("修改成功");
        finish();
    }

    @Override
    public void updateUserInfoError(String msg) {
        dissDialog();
        ToastUtil.show(msg);
    }

    /**
     * Unlike the load case, the screen stays open after sending the user to log in again.
     */
    @Override
    public void updateUserInfoTokenError(String msg) {
        dissDialog();
        ToastUtil.show(msg);
        ToosUtils.goReLogin(this);
    }
}
