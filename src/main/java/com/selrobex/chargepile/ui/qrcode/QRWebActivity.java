/*
 * Shows a web page whose URL arrives as the qrUrl intent extra, and lets that page ask the app for
 * a photo upload. The page is accepted only if its title contains the ---- marker; load errors,
 * SSL errors or a title without the marker show a retry text instead. Pages that pass
 * QRcodeActivity.isPileHost get this activity as a JavaScript object, and that check is repeated
 * on every navigation. When the page calls uploadImg, the activity stores the target URL and div
 * id and shows the picker. The album or camera image is then scaled, saved as a JPEG and posted
 * with a time-based session hash, and progress and outcome go back to the page through its
 * onUploading and onUploadFinish functions.
 */
package com.selrobex.chargepile.ui.qrcode;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.MD5Util;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * Description:二维码
 */

public class QRWebActivity extends BaseActivity {
    @Bind(R.id.title_close)
    ImageView closeBtn;
    @Bind(R.id.qrweb_title)
    TextView titleTitle;
    /**
     * Read once in initView and reused by the retry click to reload the same page.
     */
    private String qrUrl;
    @Bind(R.id.qrWebView)
    WebView qrWebView;
    @Bind(R.id.loadFailTextView)
    TextView loadFailTextView;
    @Bind(R.id.qrWebLoading)
    View qrWebLoading;
    @Bind(R.id.uploadSelectorLayout)
    LinearLayout uploadSelectorLayout;
    /**
     * These three request codes tell album, camera and permission results apart in
     * onActivityResult and onRequestPermissionsResult.
     */
    int REQUEST_CODE_PICK_IMAGE = 1000;
    int REQUEST_CODE_CAPTURE_CAMEIA = 1001;
    int PERMISSIONS_REQUEST_CALL_CAMERA = 1002;
    /**
     * Set by the page through uploadImg and empty until then; uploadFile posts to whatever value
     * it holds.
     */
    String UPLOAD_IMG_URL = "";
    String cameraFileName;
    /**
     * Id of the page element the current upload belongs to, echoed back in every upload callback.
     */
    String divId;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrweb;
    }

    @Override
    public void initView() {
        // A missing extra gives null here, and the page is loaded only when
        // ToosUtils.isStringEmpty reports the value as not empty.
        qrUrl = (String) getIntent().getSerializableExtra("qrUrl");
        qrWebView.getSettings().setDomStorageEnabled(true);
        // JavaScript must be enabled both for the bridge object and for the evaluateJavascript
        // calls that report upload progress and results.
        qrWebView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        qrWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置 缓存模式
        qrWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        qrWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        qrWebView.getSettings().setSupportZoom(true);
        qrWebView.setWebViewClient(new ExampleWebViewClient());
        qrWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title doubles as a check. Without the ---- marker, loading stops and the
                // retry text appears. With it, a title such as "Charging----" shows as "Charging"
                // and the WebView becomes visible.
                if (!title.contains("----")) {
                    view.stopLoading();
                    showErrorPage();
                } else {
                    titleTitle.setText(title.replace("----", ""));
                    qrWebView.setVisibility(View.VISIBLE);
                }
            }
        });


        if (!ToosUtils.isStringEmpty(qrUrl)) {
            // The retry click repeats these same two steps: load qrUrl, then decide the bridge.
            qrWebView.loadUrl(qrUrl);
            //暴露Java控件接口
            setBridgeFor(qrWebView, qrUrl);
        }
    }

    /**
     * Only pages on the pile hosts get the Java bridge; any other page loads without it.
     */
    private void setBridgeFor(WebView view, String url) {
        // Other hosts must have the name removed, because the WebView keeps an added object across
        // navigations until it is removed.
        if (QRcodeActivity.isPileHost(url)) {
            view.addJavascriptInterface(this, "SELROBEX");
        } else {
            view.removeJavascriptInterface("SELROBEX");
        }
    }

    /**
     * Page JavaScript calls these methods on a WebView background thread, so the picker is shown
     * through runOnUiThread. A second call before an upload ends overwrites the stored URL and div
     * id.
     */
    @JavascriptInterface
    public void uploadImg(String uploadUrl, String divId) {
        this.divId = divId;
        UPLOAD_IMG_URL = uploadUrl;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadSelectorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Passes an upload percentage to the page's onUploading function. Both arguments go through
     * JSONObject.quote, so they arrive as quoted, escaped JavaScript strings. The call is posted
     * to the UI thread, where evaluateJavascript belongs, and the empty ValueCallback ignores the
     * return value.
     */
    public void onUploading(String divId, final String val) {
        final String aDivId = divId;
        final String aVal = val;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                qrWebView.evaluateJavascript("onUploading(" + JSONObject.quote(aDivId) + "," + JSONObject.quote(aVal) + ");", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        });

    }

    /**
     * errno is inserted without quotes, so it reaches the page as a number; every caller passes
     * numeric text such as -1, 0 or a server code. The other three values are quoted strings, and
     * they are empty on failure.
     */
    void onUploadFinish(String errno, String divId, String fileName, String url) {
        final String aDivId = divId;
        final String afileName = fileName;
        final String aurl = url;
        final String aErrno = errno;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                qrWebView.evaluateJavascript("onUploadFinish(" + aErrno + "," + JSONObject.quote(aDivId) + "," + JSONObject.quote(afileName) + "," + JSONObject.quote(aurl) + ");", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With null data nothing is uploaded and the page gets no callback.
        if (data != null) {
            // Copies divId as it is now, so this upload's callbacks keep reporting to the same
            // element.
            StringBuffer divIdCopy = new StringBuffer(divId);
            Bitmap bitmap = null;
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                Uri uri = data.getData();
                // A result with no content URI, or an image that fails to load, ends here without
                // any callback to the page.
                if (uri == null)
                    return;
                ContentResolver resolver = getContentResolver();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
                // The camera path reads the photo as a Bitmap from the result's data extra.
                bitmap = (Bitmap) data.getExtras().get("data");
            }


            //缩放后上传
            if (bitmap != null) {
                // The image is scaled so that its shorter side becomes 800 pixels before upload;
                // see getImageThumbnail.
                Bitmap thumbnail = getImageThumbnail(bitmap, 800, 800);
                uploadFile(divIdCopy.toString(), thumbnail);
            }
        }
    }

    /**
     * 相机权限请求结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CALL_CAMERA) {
            // An empty grantResults array means the request was interrupted, and it is treated
            // like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getImageFromCamera();
            } else {
                Toast.makeText(this, "请开启摄像头", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick({R.id.loadFailTextView, R.id.selectImageBtn, R.id.takePhotoBtn, R.id.cancelUploadBtn, R.id.title_close})
    public void onClick(View v) {
        // One handler serves all five clickable views and switches on the view id.
        switch (v.getId()) {
            case R.id.title_close:
                QRWebActivity.this.finish();
                break;
            case R.id.takePhotoBtn:
                // Each upload choice hides the picker first. The camera starts at once if
                // permission is already held; otherwise onRequestPermissionsResult starts it once
                // permission is granted.
                uploadSelectorLayout.setVisibility(View.GONE);
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                            PERMISSIONS_REQUEST_CALL_CAMERA);
                } else {
                    //已有相机权限
                    getImageFromCamera();
                }
                break;
            case R.id.selectImageBtn:
                uploadSelectorLayout.setVisibility(View.GONE);
                getImageFromAlbum();
                break;
            case R.id.cancelUploadBtn:
                uploadSelectorLayout.setVisibility(View.GONE);
                break;
            // Retry hides the failure text, reloads qrUrl with the same bridge check as initView,
            // and shows the loading view again; onReceivedTitle or the error callbacks then decide
            // the outcome.
            case R.id.loadFailTextView:
                loadFailTextView.setVisibility(View.GONE);
                qrWebView.loadUrl(qrUrl);
                //暴露Java控件接口
                setBridgeFor(qrWebView, qrUrl);
                if (qrWebLoading != null) {
                    qrWebLoading.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    /**
     * 开启activity 从相册选择照片
     */
    protected void getImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");// 相片类型
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * 开启activity 从相机获取照片
     */
    protected void getImageFromCamera() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Builds a millisecond-timestamped path on external storage and keeps it in
        // cameraFileName.
        File f = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        cameraFileName = f.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);

        // The result arrives in onActivityResult under REQUEST_CODE_CAPTURE_CAMEIA.
        startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
    }

    /**
     * 按比例缩放图片
     *
     * @param bitmap 要转换的图片
     * @param width  目标宽度
     * @param height 目标高度
     * @return 缩放后的位图
     */
    public static Bitmap getImageThumbnail(Bitmap bitmap, int width, int height) {
        float h = bitmap.getHeight();
        float w = bitmap.getWidth();

        // The scale is the smaller of the two ratios, so the side closest to its target lands
        // exactly on it. For example, 1600x1200 against 800x800 gives ratios 2 and 1.5, so the
        // scale is 1.5 and the result is 1066x800. A ratio of zero or less falls back to a scale
        // of 1.
        float widthScale = w / width;
        float heightScale = h / height;
        float scale = widthScale < heightScale ? widthScale : heightScale;
        scale = scale <= 0 ? 1 : scale;
        int desWidth = (int) (w / scale);
        int desHeight = (int) (h / scale);

        // OPTIONS_RECYCLE_INPUT lets extractThumbnail recycle the source bitmap, so callers must
        // not use the passed bitmap afterwards.
        return ThumbnailUtils.extractThumbnail(bitmap, desWidth, desHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * 压缩图片
     *
     * @param imagePath 要转换的图片
     * @param width     目标宽度
     * @param height    目标高度
     * @return 缩放后的位图
     */
    public static Bitmap getImageThumbnail(String imagePath,
                                           int width, int height) {
        // 获取这个图片的宽和高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the bounds into outWidth and outHeight, without any pixels.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options); // 此时返回bm为空
        options.inJustDecodeBounds = false;
        // 计算缩放比
        float h = options.outHeight;
        float w = options.outWidth;

        float widthScale = w / width;
        float heightScale = h / height;
        float scale = widthScale < heightScale ? widthScale : heightScale;
        scale = scale <= 0 ? 1 : scale;
        // The scale is truncated to an integer sample size. For example, 3000x4000 against 800x800
        // gives ratios 3.75 and 5, so the scale is 3.75 and the sample size is 3. The second
        // decode is reduced by the decoder, and extractThumbnail then brings it to 800x1066.
        options.inSampleSize = (int) scale;
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        int desWidth = (int) (w / scale);
        int desHeight = (int) (h / scale);

        bitmap = ThumbnailUtils.extractThumbnail(bitmap, desWidth, desHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        return bitmap;
    }

    public static boolean saveImage(Bitmap photo, String spath) {
        // try-with-resources closes the stream on every path, and the false argument overwrites
        // any existing file.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(spath, false))) {
            // The image is written as a JPEG at quality 80. The method returns what compress
            // reports, or false if opening or writing throws.
            boolean saved = photo.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 上传文件
    private void uploadFile(final String divId, Bitmap bitmap) {
        // The JPEG is written to the app's internal files directory under a millisecond timestamp
        // name, and that file is what gets posted.
        File file = getApplicationContext().getFilesDir();
        String path = file.getAbsolutePath();
        System.out.println(path);
        File f = new File(path, System.currentTimeMillis() + ".jpg");
        if (!saveImage(bitmap, f.getAbsolutePath())) {
            showErrorMsg("图片保存失败");
            return;
        }
        RequestParams rp = new RequestParams();
        // timeStamp is in seconds, and session is the MD5 of its decimal digits followed by the
        // salt text. Both go as multipart body fields together with the file.
        long timeStamp = System.currentTimeMillis() / 1000;
        String salt = "YOUR_UPLOAD_SALT";
        String session = MD5Util.MD5(timeStamp + salt);
        rp.addBodyParameter("session", session);// 将session 和 timestamp作为POST CUSTOM数据交给服务器
        rp.addBodyParameter("timeStamp", String.valueOf(timeStamp));
        rp.addBodyParameter("file", f, f.getName(), "image/jpeg");// 将文件file作为POST CUSTOM数据交给服务器
        // The timeout value given to HttpUtils is 600000 ms, which is ten minutes.
        HttpUtils utils = new HttpUtils(600000);
        utils.send(HttpRequest.HttpMethod.POST, this.UPLOAD_IMG_URL, rp, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        // current*100/total 得到百分比
                        if (isUploading && total > 0) {
                            // Integer long arithmetic gives whole percents: 500 of 2000 bytes sent
                            // gives "25%". Progress is skipped when total is 0 or less, or when
                            // isUploading is false.
                            onUploading(divId, current * 100 / total + "%");
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On a transport failure, a toast is shown and the page gets errno -1 with
                        // an empty name and URL.
                        Toast.makeText(getApplicationContext(), "上传失败，请检查网络", Toast.LENGTH_LONG).show();
                        error.printStackTrace();
                        onUploadFinish("-1", divId, "", "");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        try {
                            String s = response.result;
                            Log.e("onSuccess------", s);
                            if (!TextUtils.isEmpty(s)) {
                                Gson gson = new Gson();
                                // Gson reads untyped JSON numbers as Double, so code is parsed
                                // through its text; a code of 0 becomes 0.0, and its intValue of 0
                                // means success.
                                Map httpResponseBean = gson.fromJson(s, Map.class);
                                //这里判断是否存在error
                                Double errorNo = Double.parseDouble(httpResponseBean.get("code").toString());

                                // Any non-zero code shows the server's msg and is passed to the
                                // page as the errno.
                                if (errorNo.intValue() != 0) {
                                    Toast.makeText(getApplicationContext(), httpResponseBean.get("msg").toString(), Toast.LENGTH_LONG).show();
                                    onUploadFinish(String.valueOf(errorNo.intValue()), divId, "", "");
                                } else {//代表请求成功
                                    // On success the data object must carry fileName and url; a
                                    // missing key throws into the catch below and is reported as
                                    // -1.
                                    Map data = (Map) httpResponseBean.get("data");
                                    onUploadFinish("0", divId, data.get("fileName").toString(), data.get("url").toString());
                                }
                            } else {
                                // An empty response body also counts as a failure.
                                showErrorMsg("上传失败，请检查网络");
                                onUploadFinish("-1", divId, "", "");
                            }
                        } catch (Exception e) {
                            showErrorMsg("上传失败，请检查网络");
                            onUploadFinish("-1", divId, "", "");
                        }
                    }
                }

        );
    }

    public void showErrorMsg(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }


    //填充表单的数据到web上去。
    public void fillData(String divId, final String val) {
        // Calls the page's fillData function from the UI thread, with the div id and value as
        // quoted JavaScript strings.
        final String aDivId = divId;
        final String aVal = val;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                qrWebView.evaluateJavascript("fillData(" + JSONObject.quote(aDivId) + "," + JSONObject.quote(aVal) + ");", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        });

    }

    /**
     * Hides the loading view and shows the retry text; the WebView keeps its current visibility.
     */
    public void showErrorPage() {
        if (qrWebLoading != null) {
            qrWebLoading.setVisibility(View.GONE);
        }
        loadFailTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Every load failure ends in the retry text, and every link navigation decides the bridge
     * again.
     */
    private class ExampleWebViewClient extends WebViewClient {
        /**
         * This overload, with a WebResourceRequest, serves newer Android versions; the int
         * overload below serves older ones and does the same thing as showErrorPage.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            showErrorPage();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (qrWebLoading != null) {
                qrWebLoading.setVisibility(View.GONE);
            }
            loadFailTextView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel aborts the load instead of proceeding past the certificate error.
            handler.cancel();
            showErrorPage();
        }

        /**
         * The bridge is set or removed for the target URL before loading it, so a link to a host
         * that fails isPileHost loses the Java methods. Returning true stops the WebView from also
         * loading the URL itself, since loadUrl has already started the load.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("shouldOverri------", url);
            // return true表示你的webView已经打开了这个url
            // return false告诉webView自己负责打开url
            setBridgeFor(view, url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("onPageFinished------", url);
            super.onPageFinished(view, url);

            // Hides again the loading view that onPageStarted showed.
            if (qrWebLoading != null) {
                qrWebLoading.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("onPageStarted------", url);
            super.onPageStarted(view, url, favicon);
            if (qrWebLoading != null) {
                qrWebLoading.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Log.e("onLoadResource------", url);
            super.onLoadResource(view, url);
        }


    }
}
