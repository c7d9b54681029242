/*
 * Stand-in for the Tencent XG push SDK's settings (a push service that can't be had here): plain.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static void enableDebug(Context context, boolean debug) {
    }

    /**
     * No push server registers this device, so it has no push token.
     */
    public static String getToken(Context context) {
        return "";
    }
}
