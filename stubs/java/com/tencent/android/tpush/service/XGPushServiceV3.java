/*
 * Stand-in for the Tencent XG push service (a push service that can't be had here): a plain
 * service that does nothing.
 */
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XGPushServiceV3 extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
