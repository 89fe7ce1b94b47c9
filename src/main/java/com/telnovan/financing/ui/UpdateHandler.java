/*
 * Acts on the update-check result once SplashTimerTask posts message 0. The loading animation
 * stops for any message. Then statusCode picks the next step: an update dialog, the main screen,
 * or a timeout path that shows an error dialog in production builds and otherwise toasts and
 * continues to the main screen.
 */
package com.telnovan.financing.ui;

import android.os.Handler;
import android.os.Message;

import com.telnovan.financing.AppConfig;
import com.umeng.update.UpdateStatus;
import com.garsara.util.LogUtils;
import com.garsara.util.ToastUtils;

class UpdateHandler extends Handler{
    final SplashActivity activity;

    UpdateHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.setLoadingAnimation(false);
        switch (msg.what) {
            case 0:
                // Status values not listed here do nothing beyond stopping the animation.
                switch (activity.statusCode) {
                    // App.updateResponse has been filled by UpdateReturnListener, and the download
                    // listeners read it.
                    case UpdateStatus.Yes: // 有更新
                        LogUtils.log(activity.logTag, "发现新版本！");
                        activity.showUpdateDialog();
                        break;
                    case UpdateStatus.No: // 没有更新
                        LogUtils.log(activity.logTag, "当前已是最新版本！");
                        activity.goToMain();
                        break;
                    // Only logs, so the splash stays where it is with no navigation.
                    case UpdateStatus.NoneWifi: // 没有wifi连接， 只在wifi下更新
                        LogUtils.log(activity.logTag, "没有wifi连接，只在wifi下更新！");
                        break;
                    case UpdateStatus.Timeout: // 超时
                        LogUtils.log(activity.logTag, "链接超时，请重试！");
                        if (AppConfig.IS_PRODUCTION) {
                            activity.showErrorDialog("链接网络超时，请重试！");
                        } else {
                            ToastUtils.showShortToast(activity.context, "链接网络超时");
                            activity.goToMain();
                        }
                        break;
                }
                break;
        }
    }
}
