/*
 * Screen for changing the password. initView titles the page, and the save button runs checkInput.
 * Only when every check passes does it show a dialog and hand the new and old passwords to the
 * presenter. The presenter answers through one of three callbacks, and each one calls dissDialog
 * and toasts the message; a token error also calls ToosUtils.goReLogin. The back button just
 * finishes the activity.
 */
package com.selrobex.chargepile.ui.updatepwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;

public class UpdatepwdActivity extends BaseActivity<UpdatepwdPresenter,UpdatepwdModel> implements UpdatepwdContract.View{
  @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.updatepwd_oldpwd)
    EditText updatepwdOldpwd;
    @Bind(R.id.updatepwd_newpwd)
    EditText updatepwdNewpwd;
    @Bind(R.id.updatepwd_repwd)
    EditText updatepwdRepwd;
    @Bind(R.id.updatepwd_save)
    TextView updatepwdSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatepwd;
    }

    @Override
    public void initView() {
        titleTitle.setText("修改密码");

    }
    @OnClick({R.id.title_back, R.id.updatepwd_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.updatepwd_save:
                if(checkInput()){//密码
                    //提交修改
                 showDialog();
                    // Arguments go new first and old second, matching updatePwd(newpwd, oldpwd) in
                    // the contract; swapping them would send the old password as the new one.
                    mPresenter.updatePwd(ToosUtils.getTextContent(updatepwdNewpwd),ToosUtils.getTextContent(updatepwdOldpwd));
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which alone is toasted. For
     * example, an empty old password reports only that, even if the new fields are also wrong.
     */
    private boolean checkInput(){
        boolean res = false;
        if(ToosUtils.isTextEmpty(updatepwdOldpwd)){
            ToastUtil.show("原密码不能为空！");
        }else if(!ToosUtils.checkPwd(ToosUtils.getTextContent(updatepwdOldpwd))){
            ToastUtil.show("原密码不能少于6位！");
        }else if(ToosUtils.isTextEmpty(updatepwdNewpwd)){
            ToastUtil.show("新密码不能为空！");
        }else if(!ToosUtils.checkPwd(ToosUtils.getTextContent(updatepwdNewpwd))){
            ToastUtil.show("新密码不能少于6位！");
        }else if(!ToosUtils.getTextContent(updatepwdNewpwd).equals(ToosUtils.getTextContent(updatepwdRepwd))){
            ToastUtil.show("两次密码不一致,请重新输入！");
        }else{
            res = true;
        }
        return res;
    }
    @Override
    public void updatePwdSuc(String msg) {
        dissDialog();
        ToastUtil.show(msg);

    }

    @Override
    public void updatePwdError(String msg) {
        dissDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void updatePwdTokenError(String msg) {
        dissDialog();
        ToastUtil.show(msg);
        ToosUtils.goReLogin(UpdatepwdActivity.this);
    }
}
