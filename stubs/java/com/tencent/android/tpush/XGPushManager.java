/*
 * Stand-in for the Tencent XG push SDK (a push service that can't be had here): plain, it
 * registers nothing remote and only remembers the account it was given.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    static String account;

    public static void registerPush(Context context) {
    }

    public static void registerPush(Context context, String account) {
        XGPushManager.account = account;
    }
}
