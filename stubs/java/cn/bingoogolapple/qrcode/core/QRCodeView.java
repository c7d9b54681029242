/*
 * Stand-in for the BGA QRCode library's QRCodeView (a camera preview that decodes codes; a camera
 * is a device, not had here): a plain view that keeps its delegate. Only a camera would call the
 * delegate, so nothing here calls it; starting and stopping the camera and the spotting do
 * nothing.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class QRCodeView extends View {
    protected Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What a camera tells when it has read a code, or could not be opened. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
    }

    public void startSpot() {
    }

    public void stopCamera() {
    }

    public void onDestroy() {
        mDelegate = null;
    }
}
