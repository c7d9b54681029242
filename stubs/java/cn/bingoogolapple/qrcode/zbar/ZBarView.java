/*
 * Stand-in for the BGA QRCode library's ZBarView (the QRCodeView that decodes with ZBar): the
 * plain view of QRCodeView, placed from a layout.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
