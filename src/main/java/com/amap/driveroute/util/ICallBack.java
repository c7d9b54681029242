/*
 * Callback that receives a status code when speech playback finishes or fails.
 */
package com.amap.driveroute.util;

public interface ICallBack {

    /**
     * 播报完成 /错误
     */
    void onCompleted(int status);
}
