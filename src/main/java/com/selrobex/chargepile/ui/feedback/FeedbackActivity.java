/*
 * Screen where the user types feedback for the station whose id arrives in the launching intent
 * under "id". Submitting shows a progress dialog and calls the presenter. Each view callback hides
 * the dialog and shows a toast, and only the success callback also closes the screen.
 */
package com.selrobex.chargepile.ui.feedback;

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

public class FeedbackActivity extends BaseActivity<FeedBackPresenter, FeedBackModel> implements FeedBackContract.View {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.feedback_content)
    EditText feedbackContent;
    @Bind(R.id.feedback_ok)
    TextView feedbackOk;
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        titleTitle.setText("我要反馈");
        // If the intent has no "id" extra this is null, and it is passed to the request unchanged.
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void subFeedBackSuc(String entity) {
        dissDialog();
        ToastUtil.show(entity);
        // The screen closes only after success. After an error the typed text stays so the user
        // can submit again.
        finish();

    }

    @Override
    public void subFeedBackError(String errmsg) {
        dissDialog();
        ToastUtil.show(errmsg);
    }

    @OnClick({R.id.feedback_ok, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.feedback_ok:
                // Empty input is rejected with a toast before any dialog is shown or request is
                // made.
                if (ToosUtils.isTextEmpty(feedbackContent)) {
                    ToastUtil.show("请输入反馈内容！");
                } else {
                    showDialog();
                    mPresenter.subFeedBack(id, ToosUtils.getTextContent(feedbackContent));
                }
                break;
        }
    }
}
