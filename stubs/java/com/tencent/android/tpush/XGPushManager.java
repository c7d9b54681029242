/*
 * Stand-in for the Tencent XG push SDK (a push service that can't be had here): plain, it
 * registers nothing remote.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    public static void registerPush(Context context) {
    }

    public static void registerPush(Context context, String account) {
    }
}
