/*
 * Scans a QR code with the camera and returns an accepted charging-pile URL to the calling screen.
 * initView starts the ZBarView preview and spotting when camera permission is already held;
 * otherwise it asks for permission. onRequestPermissionsResult then makes the same three calls on
 * a grant, or closes the screen on a denial. The view calls back onScanQRCodeSuccess, which either
 * returns the URL under "qrUrl" with RESULT_OK or resumes spotting. onStop and onRestart stop and
 * restart the camera across backgrounding, and onDestroy releases the view.
 */
package com.selrobex.chargepile.ui.qrcode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;

import java.net.URI;

public class QRcodeActivity extends BaseActivity<QRcodePresenter, QRcodeModel> implements QRcodeContract.View, QRCodeView.Delegate {


    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.qrcode_barview)
    ZBarView qrcodeBarview;

    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    public void initView() {
        titleTitle.setText("扫一扫");
        // Request code 2 must match the check in onRequestPermissionsResult. The delegate is set
        // before the camera starts so that scan results reach this activity.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //先判断有没有权限 ，没有就在这里进行权限的申请
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
        } else {
            qrcodeBarview.setDelegate(this);
            qrcodeBarview.startCamera();
            qrcodeBarview.startSpot();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // An empty grantResults array, as when the request is interrupted, falls to the denial
            // branch and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//这里已经获取到了摄像头的权限，想干嘛干嘛了可以
                qrcodeBarview.setDelegate(this);
                qrcodeBarview.startCamera();
                qrcodeBarview.startSpot();
            } else {
                //这里是拒绝给APP摄像头权限，给个提示什么的说明一下都可以。
                ToastUtil.show("您禁止了拍照权限，请开启！");
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Exceptions from releasing the scanner are swallowed so that super.onDestroy still
            // runs.
            qrcodeBarview.onDestroy();
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the background: the camera that onStop stopped starts again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            qrcodeBarview.startCamera();
            qrcodeBarview.startSpot();
        }
    }

    @Override
    protected void onStop() {
        try {
            // A failing stopCamera is swallowed in the same way, so it never skips super.onStop.
            qrcodeBarview.stopCamera();
        } catch (Exception e) {

        }
        super.onStop();
    }

    /**
     * 扫码成功时振动提示
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        Log.e("-------------", result);
        // Accepted only if non-empty, on one of the pile hosts and containing "/equipmentDetail";
        // anything else is rejected.
        if (!ToosUtils.isStringEmpty(result) && isPileHost(result) && result.contains("/equipmentDetail")) {
            try {
                Intent intent = new Intent();
                intent.putExtra("qrUrl", result);
                // The caller reads the scanned URL from the "qrUrl" extra of this RESULT_OK
                // intent.
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                ToastUtil.show("请扫描正确的二维码！");
                // Spotting is started again so the user can try another code without leaving the
                // screen.
                qrcodeBarview.startSpot();
            }
        } else {
            ToastUtil.show("请扫描正确的二维码！");
            // A rejected code leaves the camera running; restarting spotting lets the next code be
            // read.
            qrcodeBarview.startSpot();
        }
    }

    /**
     * True for an http URL whose host is exactly one of the pile hosts, or an address in
     * 192.168.60.x or 192.168.1.x; a URL that does not parse is not one.
     */
    static boolean isPileHost(String url) {
        try {
            URI uri = new URI(url);
            String host = uri.getHost();
            return "http".equals(uri.getScheme()) && host != null && (host.equals("scan-a.example") || host.equals("scan-b.example") || host.equals("203.0.113.16") || host.matches("192\\.168\\.(60|1)\\.\\d{1,3}"));
        } catch (Exception e) {
            // Malformed input, such as a URL containing a space, raises URISyntaxException and
            // yields false.
            return false;
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("=----", "打开相机出错");
        // A camera that fails to open gets the same permission toast and closes the screen, just
        // like a refused permission.
        ToastUtil.show("您禁止了拍照权限，请开启！");
        finish();
    }
}
