/*
 * Contract for a text-to-speech engine: set it up with init, speak text with playText, and report
 * finish or error through the ICallBack given to setCallback. stopSpeak and destroy end playback,
 * and isPlaying reports the current state.
 */
package com.amap.driveroute.util;

public interface TTS {

    /**
     * 初始化
     */
    void init();


    /**
     * 播报文字
     */
    void playText(String text);


    /**
     * 设置播报回调
     */
    void setCallback(ICallBack callBack);

    /**
     * 停止播放 (马上停止)
     */
    void stopSpeak();

    /**
     * 销毁播放引擎
     */
    void destroy();

    /**
     * 当前是否正在播放
     */
    boolean isPlaying();

}
