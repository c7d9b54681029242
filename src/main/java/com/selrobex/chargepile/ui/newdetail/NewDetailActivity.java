/*
 * Shows one news article by loading its web page into a WebView inside a scrollable layout.
 * initView reads the NewsEntity passed in the launching intent under the key newentity and
 * configures the WebView. It then builds the page address from the entity's content field, and the
 * share button reuses that same address when it opens ShareDialog. A scroll listener shows a
 * back-to-top button once the page has moved, and the WebView client shows or hides the pro
 * loading indicator around page loads. The presenter callbacks close the progress dialog, and the
 * two error callbacks also show the message and close the screen.
 */
package com.selrobex.chargepile.ui.newdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.entity.NewsDetailEntity;
import com.selrobex.chargepile.data.entity.NewsEntity;
import com.selrobex.chargepile.view.dialog.ShareDialog;
import com.selrobex.chargepile.view.layout.MyScrollView;
import com.lzy.imagepicker.ImagePicker;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 新闻详情
 */
public class NewDetailActivity extends BaseActivity<NewDetailPresenter, NewDetailModel> implements  NewDetailContract.View {


    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.newdetail_web)
    WebView newdetailWeb;
    @Bind(R.id.title_share)
    ImageView titleShare;
    private ImagePicker imagePicker;
    @Bind(R.id.newdetail_scroll)
    MyScrollView newdetailScroll;
    @Bind(R.id.newdetail_pro)
    View pro;
    @Bind(R.id.newdetail_top)
    ImageView newdetailTop;
    /**
     * Article passed in by the caller. Both initView and the share click read its content and
     * title, so it must be present in the intent extras.
     */
    private NewsEntity newentity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_newdetail;
    }

    @Override
    public void initView() {
        titleTitle.setText("新闻详情");
        titleShare.setVisibility(View.VISIBLE);

        newentity = (NewsEntity) getIntent().getSerializableExtra("newentity");

        // DOM storage and JavaScript are enabled so page scripts can run and use local storage.
        // Caching is turned off so each visit fetches the page again, and SINGLE_COLUMN fits the
        // content to the screen width.
        newdetailWeb.getSettings().setDomStorageEnabled(true);
        newdetailWeb.getSettings().setJavaScriptEnabled(true);
        newdetailWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持通过js打开新窗口
        newdetailWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        newdetailWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        newdetailWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        newdetailWeb.getSettings().setSupportZoom(true);
        // Without a custom client, links clicked in the page could open outside the app.
        // ExampleWebViewClient keeps them in this WebView and drives the loading indicator.
        newdetailWeb.setWebViewClient(new ExampleWebViewClient());

        newdetailScroll.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Only the vertical offset t matters. At the very top (t equal to 0) the
                // back-to-top button is hidden, and any other offset, for example 120, shows it.
                if(t==0){
                    newdetailTop.setVisibility(View.GONE);
                }else{
                    newdetailTop.setVisibility(View.VISIBLE);
                }
            }
        });

        // When content is empty, no page is loaded and the WebView stays blank.
        if (!ToosUtils.isStringEmpty(newentity.content)) {
            String url = "http://charge-news.example:8081/";
            // The base address ends in a slash, so its last character is dropped before content is
            // appended. If content is '/news/5.html', the result is the base without its trailing
            // slash followed by '/news/5.html', which avoids a double slash.
            url = url.substring(0, url.length() - 1) + newentity.content;
            newdetailWeb.loadUrl(url);
        }

        // Assigned here rather than at declaration. The share click passes this listener to
        // ShareDialog, so initView must run before that click. Only failures and cancellations
        // show a toast, which names the platform.
        umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(NewDetailActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(NewDetailActivity.this, platform + " 分享取消", Toast.LENGTH_SHORT).show();
            }
        };

    }

    @Override
    public void getNewsDetailSuc(NewsDetailEntity detailEntity) {
        dissDialog();
    }

    @Override
    public void getNewsDetailError(String message) {
        // Both error callbacks close the dialog, show the message and finish this screen.
        dissDialog();
        ToastUtil.show(message);
        finish();
    }

    @Override
    public void getNewsDetailTokenError(String message) {
        dissDialog();
        ToastUtil.show(message);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK can deliver the result of the external sharing screen to
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.title_back, R.id.title_share,R.id.newdetail_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_share:
                // The app launcher icon is used as the share thumbnail, and the shared link is
                // built exactly as in initView.
                UMImage image = new UMImage(NewDetailActivity.this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                new ShareDialog(NewDetailActivity.this, handler, "充电联盟", newentity.title, "http://charge-news.example:8081/".substring(0, "http://charge-news.example:8081/".length() - 1) + newentity.content, image, umShareListener);
                break;
            case R.id.newdetail_top:
                newdetailScroll.fullScroll(View.FOCUS_UP);
                break;
            default:
                break;
        }
    }

    private UMShareListener umShareListener;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    //添加一个WebViewClient用于监听页面跳转
    private class ExampleWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Loading of a page with a certificate error is cancelled, and the indicator is hidden
            // so it does not stay visible.
            handler.cancel();
            if (pro != null) {
                pro.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the requested address in this same view and returns true, telling the WebView
            // that the navigation was handled here.
            Log.e("shouldOverri------", url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("onPageFinished------", url);
            super.onPageFinished(view, url);
            if (pro != null) {
                pro.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("onPageStarted------", url);
            super.onPageStarted(view, url, favicon);
            // pro stays visible from page start until onPageFinished hides it. The null checks
            // guard against the field having been cleared by unbind.
            if (pro != null) {
                pro.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Log.e("onLoadResource------", url);
            super.onLoadResource(view, url);
        }
    }
}
