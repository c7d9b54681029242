/*
 * Stand-in for the Umeng share SDK's platform list (a share service that can't be had here): the
 * platforms that the app's share dialog offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
