/*
 * Shows the data web page in a WebView under a title bar whose text and buttons follow the page's
 * title. initView configures the WebView, installs the page and title clients, loads path and
 * exposes this fragment to page script as selrobex. Page script calls back setAppTitle,
 * tokenError, loadSuc and getToken, while the title buttons and isBack drive the page through
 * history steps and javascript: calls. curUrl, set on every page start, is shared by onResume,
 * tokenError and getToken.
 */
package com.selrobex.chargepile.ui.main;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseFragment;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;

public class DataFragment extends BaseFragment<DataPresenter, DataModel> implements DataContract.View {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.title_rig)
    TextView titleRig;
    @Bind(R.id.fdata_web)
    WebView fdataWeb;
    @Bind(R.id.fdata_pro)
    View pro;

    /**
     * Index URL with the stored token; onHiddenChanged and onResume rebuild it so a newer token is
     * used, and isDataPage compares against its host and port.
     */
    private String path = "https://data.chargepile.example:8082/appdataindex?token=" + SpUtil.getToken();
    /**
     * A null value, set by tokenError, makes onResume reload the index and getToken return an
     * empty result.
     */
    private String curUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data;
    }

    @Override
    public void initView(View view) {
        titleBack.setVisibility(View.GONE);
        // The title-bar rule hides both buttons when navTitle equals this same literal, and shows
        // the right button when a subtitle contains the literal set as its text below.
        titleTitle.setText("\u6570\u636e");
        titleRig.setVisibility(View.GONE);
        titleRig.setText("\u8be6\u60c5");
        fdataWeb.getSettings().setDomStorageEnabled(true);
        fdataWeb.getSettings().setJavaScriptEnabled(true);
        fdataWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        fdataWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        fdataWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        fdataWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        fdataWeb.getSettings().setSupportZoom(true);
        fdataWeb.setWebViewClient(new ExampleWebViewClient());
        fdataWeb.loadUrl(path);
        // Page script reaches the @JavascriptInterface methods of this fragment through the global
        // object named selrobex.
        fdataWeb.addJavascriptInterface(this, "selrobex");

        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                LogManager.LogShow("js\u8fd4\u56de\u503cTitle1--------------", title, 112);
                // page titles come as "navTitle|subTitle"
                String[] titles = title.split("\\|");
                // Example: "A|B" gives navTitle "A" and subTitle "B"; a title without a bar gives
                // one element, so subTitle stays empty.
                String navTitle = "";
                if(titles.length>0){
                    navTitle = titles[0];
                }
                String subTitle = "";
                if(titles.length>1){
                    subTitle = titles[1];
                }

                super.onReceivedTitle(view, navTitle);
                titleTitle.setText(navTitle);
                // The title-bar rule: a detail subtitle shows back and right, the root navTitle
                // hides both, and any other page shows only back.
                if(subTitle.contains("\u8be6\u60c5")){
                    titleBack.setVisibility(View.VISIBLE);
                    titleRig.setVisibility(View.VISIBLE);
                }else if("\u6570\u636e".equals(navTitle)){
                    titleBack.setVisibility(View.GONE);
                    titleRig.setVisibility(View.GONE);
                }else {
                    titleBack.setVisibility(View.VISIBLE);
                    titleRig.setVisibility(View.GONE);
                }
            }
        };
        fdataWeb.setWebChromeClient(wvcc);
    }

    /**
     * Runs on both hide and show, since hidden is not checked, and reloads the index with the
     * current token whenever ToosUtils.getManager() is true.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogManager.LogShow("--------------","\u6267\u884c------",112);
        if (ToosUtils.getManager()) {
            path = "https://data.chargepile.example:8082/appdataindex?token=" + SpUtil.getToken();
            fdataWeb.loadUrl(path);
        }
    }

    /**
     * Takes the same navTitle|subTitle form as page titles but shows only navTitle and leaves
     * button visibility unchanged.
     */
    @JavascriptInterface
    public void setAppTitle(String title){
        LogManager.LogShow("js\u8fd4\u56de\u503c--------------",title,112);
        String[] titles = title.split("\\|");
        String navTitle = "";
        if(titles.length>0){
            navTitle = titles[0];
        }
        // called on the JavaScript thread, so the view is updated on the UI thread
        final String shownTitle = navTitle;
        titleTitle.post(new Runnable() {
            @Override
            public void run() {
                titleTitle.setText(shownTitle);
            }
        });
    }
    /**
     * When ToosUtils.getManager() is true, an index URL or a null curUrl gets a fresh index load
     * with the current token, while any other page is reloaded in place.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ToosUtils.getManager()) {
            if (curUrl != null && curUrl.contains("https://data.chargepile.example:8082/appdataindex")) {
                path = "https://data.chargepile.example:8082/appdataindex?token=" + SpUtil.getToken();
                fdataWeb.loadUrl(path);
            } else if (curUrl == null) {
                path = "https://data.chargepile.example:8082/appdataindex?token=" + SpUtil.getToken();
                fdataWeb.loadUrl(path);
            } else {
                fdataWeb.reload();
            }
        }
    }

    /**
     * Clears curUrl so the next onResume loads the index, then shows a toast and calls
     * ToosUtils.goReLogin with the host activity.
     */
    @JavascriptInterface
    public void tokenError(){
        LogManager.LogShow("0---------","\u6267\u884c\u9000\u51fa\u767b",112);
        if (ToosUtils.getManager()) {
            curUrl = null;
            ToastUtil.show("\u9a8c\u8bc1\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\uff01");
            ToosUtils.goReLogin(getActivity());
        }
    }

    @JavascriptInterface
    public void loadSuc(){
        LogManager.LogShow("--------","js\u56de\u8c03\u52a0\u8f7d\u5b8c\u6210",112);
    }

    /**
     * The stored token goes out only while curUrl passes isDataPage; any other page receives an
     * empty string.
     */
    @JavascriptInterface
    public String getToken(){
        LogManager.LogShow("0---------","\u6267\u884c\u83b7\u53d6\u7092\u4f5c",112);
        if (!isDataPage(curUrl)) {
            return "";
        }
        return SpUtil.getToken();
    }

    /**
     * Requires https plus the host (case-insensitive) and port of path. A URL on that host with no
     * written port has port -1 and fails against 8082; an http URL fails the scheme check.
     */
    private boolean isDataPage(String url) {
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(path);
        Uri page = Uri.parse(url);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort()
                && "https".equalsIgnoreCase(page.getScheme());
    }

    /**
     * Steps back one history entry and calls the page's gotoPre, returning true; with no history
     * it does nothing and returns false.
     */
    public boolean isBack() {
        boolean result = false;
        if (fdataWeb.canGoBack()) {
            fdataWeb.goBack();
            fdataWeb.loadUrl("javascript:gotoPre()");
            result = true;
        }
        return result;
    }


    /**
     * The back button is only visible off the root page and does the same history step and gotoPre
     * call as isBack.
     */
    @OnClick({R.id.title_back, R.id.title_rig})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                fdataWeb.goBack();
                fdataWeb.loadUrl("javascript:gotoPre()");
                break;
            case R.id.title_rig:
                fdataWeb.loadUrl("javascript:appGoDetail()");
                break;
        }
    }

    /**
     * Keeps navigation inside this WebView and swaps the progress view and the WebView around each
     * load.
     */
    private class ExampleWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The load is cancelled, so the progress view is hidden here as well.
            handler.cancel();
            pro.setVisibility(View.GONE);
            fdataWeb.setVisibility(View.VISIBLE);
        }

        /**
         * Returning true after loading the url here keeps every link inside this WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        /**
         * Ends the loading state set in onPageStarted, then applies the title-bar rule to a
         * non-empty page title.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("onPageFinished------", url);
            super.onPageFinished(view, url);
            pro.setVisibility(View.GONE);
            fdataWeb.setVisibility(View.VISIBLE);
            String s = fdataWeb.getTitle(); // title of the current page
            if(!ToosUtils.isStringEmpty(s)){
                LogManager.LogShow("js\u8fd4\u56de\u503cTitle2--------------",s,112);
                String[] titles = s.split("\\|");
                String navTitle = "";
                if(titles.length>0){
                    navTitle = titles[0];
                }
                String subTitle = "";
                if(titles.length>1){
                    subTitle = titles[1];
                }
                titleTitle.setText(navTitle);
                if(subTitle.contains("\u8be6\u60c5")){
                    titleBack.setVisibility(View.VISIBLE);
                    titleRig.setVisibility(View.VISIBLE);
                }else if("\u6570\u636e".equals(navTitle)){
                    titleBack.setVisibility(View.GONE);
                    titleRig.setVisibility(View.GONE);
                }else {
                    titleBack.setVisibility(View.VISIBLE);
                    titleRig.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Records url in curUrl, which getToken and onResume read, and applies the title-bar rule
         * to whatever title the WebView reports at this point.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("onPageStarted------", url);
            super.onPageStarted(view, url, favicon);
            fdataWeb.setVisibility(View.INVISIBLE);
            pro.setVisibility(View.VISIBLE);
            curUrl = url;
            String s = fdataWeb.getTitle(); // title of the current page
            if(!ToosUtils.isStringEmpty(s)){
                LogManager.LogShow("js\u8fd4\u56de\u503cTitle3--------------",s,112);
                String[] titles = s.split("\\|");
                String navTitle = "";
                if(titles.length>0){
                    navTitle = titles[0];
                }
                String subTitle = "";
                if(titles.length>1){
                    subTitle = titles[1];
                }
                titleTitle.setText(navTitle);
                if(subTitle.contains("\u8be6\u60c5")){
                    titleBack.setVisibility(View.VISIBLE);
                    titleRig.setVisibility(View.VISIBLE);
                }else if("\u6570\u636e".equals(navTitle)){
                    titleBack.setVisibility(View.GONE);
                    titleRig.setVisibility(View.GONE);
                }else {
                    titleBack.setVisibility(View.VISIBLE);
                    titleRig.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }

}
