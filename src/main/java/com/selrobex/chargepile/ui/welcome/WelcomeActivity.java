/*
 * Splash screen that registers for push messages, fetches the list of icon URLs, downloads any
 * icon not yet saved in the app data directory, and then opens MainActivity. It waits until every
 * started download has reported back, whether it succeeded or failed. It also waits until at least
 * sleepTime ms have passed since initView; handler message 111 does the actual switch. A null
 * list, a failed list request or nothing to download moves on at once, still subject to that
 * minimum delay.
 */
package com.selrobex.chargepile.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.ui.main.MainActivity;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushServiceV3;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity<WelcomePresenter, WelcomeModel> implements WelcomeContract.View {

    List<String> images = new ArrayList<>();
    /**
     * Counts finished downloads, successes and failures alike, so a failed icon counts toward the
     * total just as a saved one does.
     */
    private int downCount = 0;
    private static final int sleepTime = 2000;
    private long startTime;
    private long endTime;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the activity; posting to it lets getGo delay the switch.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 111:
                        // Nothing opens once the user has left this screen.
                        if (isFinishing()) {
                            break;
                        }
                        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    public void setViewBefore(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        Context context = getApplicationContext();// 获取上下文
        XGPushManager.registerPush(context);
        Intent service = new Intent(context, XGPushServiceV3.class);
        context.startService(service);
        XGPushConfig.enableDebug(this, true);
        LogManager.LogShow("-------------", "tokend的" + XGPushConfig.getToken(this), 112);

        startTime = System.currentTimeMillis();
        mPresenter.getIcons();
    }

    @Override
    public void getIconsSuc(List<String> list) {
        // A null list skips downloading. An empty list, or one whose files all exist, leaves
        // images empty and moves on straight away.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String url = list.get(i);
                // The file name is the URL text after the last slash, e.g. .../a/logo.png maps to
                // /data/data/com.selrobex.chargepile/logo.png. This must match the path that
                // WelcomeModel.downIcons writes.
                String icon = "/data/data/com.selrobex.chargepile/" + url.substring(url.lastIndexOf("/") + 1);
                File file = new File(icon);
                if (!file.exists()) {
                    mPresenter.downIcons(url);
                    images.add(url);
                }
            }
            if (images.size() == 0) {
                getGo();
            }
        } else {
            getGo();
        }
    }

    @Override
    public void getIconError(String msg) {
        getGo();

    }

    @Override
    public void downIconsSuc(String url) {
        downCount++;
        checkGo();
    }

    @Override
    public void downIconError(String url) {
        downCount++;
        checkGo();
    }

    /**
     * Called after each download result; it moves on only when finished downloads equal started
     * ones, so three started downloads need three results.
     */
    void checkGo() {
        if (images.size() == downCount) {
            getGo();
        }
    }

    void getGo() {
        endTime = System.currentTimeMillis();
        // Example: startTime 1000 and endTime 1500 give 500 ms elapsed, so the message is sent
        // after 2000 - 1500 + 1000 = 1500 ms, at time 3000. With 2500 ms elapsed it is sent at
        // once.
        if (endTime - startTime < sleepTime) {
            handler.sendEmptyMessageDelayed(111, sleepTime - endTime + startTime);// 补足2000ms后发送
        } else {
            handler.sendEmptyMessage(111);
        }
    }

}
