/*
 * Runs once per process start. It publishes itself as the global context, wires the user store and
 * gesture lock, decides whether a saved lock must be unlocked, collects device and telephony
 * details once, and outside dev mode overwrites AppConfig.IS_PRODUCTION with the mandatory-update
 * result. The static helpers all change shared state in UserStore and GestureSettings. logout is
 * saveUser(null) plus a GC request, restartToLogin logs out and then opens the login screen, and
 * exitApp finishes every activity before killing the process.
 */
package com.telnovan.financing;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telnovan.financing.bean.base.SystemBean;
import com.telnovan.financing.bean.base.UserBean;
import com.telnovan.financing.ui.gesture.GestureManager;
import com.telnovan.financing.ui.gesture.GestureSettings;
import com.telnovan.financing.ui.gesture.UpdateHelper;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.ui.user.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UpdateResponse;
import com.garsara.base.ActivityStack;
import com.garsara.util.AppUtils;
import com.garsara.util.LogUtils;

import java.io.File;

public class App extends Application {

    public static final String TAG = "App";
    /** 是否启用调试模式  **/
    public static boolean debugMode;
    /** 全局上下文对象 **/
    public static Context appContext;
    /** 最新升级信息对象 **/
    public static UpdateResponse updateResponse;

    /**
     * Cached per instance and filled only by initSystemInfo. Once it is non-null it is never
     * rebuilt.
     */
    private SystemBean systemInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initComponents because initSystemInfo reads appContext for several
        // lookups.
        appContext = this;
        initComponents();
    }

    /**
     * 初始化各个组件
     */
    private void initComponents() {
        // The context is set first since restoreLoginState, which runs next, writes through
        // UserStore.
        UserStore.setContext(this);
        GestureManager.init(this);
        restoreLoginState();
        initSystemInfo();

        // The path is the internal files directory, a separator and "app_update_info". It is set
        // before the isMustUpdate check below.
        UpdateHelper.setDownloadPath(getFilesDir().getPath() + File.separator + AppConfig.UPDATE_INFO_FILE);
        // In dev mode IS_PRODUCTION keeps its declared value. Otherwise it becomes the result of
        // the mandatory-update check.
        if (!AppConfig.IS_DEV_MODE) {
            AppConfig.IS_PRODUCTION = UpdateHelper.isMustUpdate(this);
        }
    }

    /**
     * 还原登录状态
     */
    private void restoreLoginState() {
        // With no stored lock key, a blank UserBean replaces the saved user. With a key, the lock
        // screen must be passed again.
        if (TextUtils.isEmpty(GestureSettings.getLockKey())) {
            UserStore.saveUserInfo(new UserBean());
        } else {
            GestureSettings.setMustUnlockScreen(true);
        }
    }

    /**
     * Besides storing the user, this resets the unlock error count to 0 and clears the must-unlock
     * flag, so each successful save restarts lock bookkeeping.
     */
    public static void saveUser(UserBean userBean) {
        UserStore.saveUserInfo(userBean);
        GestureSettings.setUnlockErrorCount(0);
        GestureSettings.setMustUnlockScreen(false);
    }

    /**
     * 退出程序
     */
    public static void exitApp(Context context) {
        LogUtils.log(TAG, "退出程序");
        ActivityStack.finishAll();
        // The flag is raised before the process ends. The analytics call runs before killProcess
        // because nothing after killProcess executes.
        GestureSettings.setMustUnlockScreen(true);
        // 这句友盟分析统计API的结束程序调用
        MobclickAgent.onKillProcess(context);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 注销
     */
    public static void logout() {
        // Passing null goes through the same path as a login save, so the unlock counters are
        // reset here too.
        saveUser(null);
        runGc();
    }

    public static void restartToLogin(Context context) {
        App.logout();
        Intent intent = new Intent(context, LoginActivity.class);
        // If LoginActivity is already in the task, CLEAR_TOP closes the activities above it
        // instead of stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * gc 垃圾回收
     */
    public static void runGc() {
        // System.gc is only a request, and the VM may ignore it.
        System.gc();
    }

    /** 初始化系统信息 **/
    public void initSystemInfo() {
        // The null check limits collection to one attempt per instance.
        if (systemInfo == null) {
            try {
                TelephonyManager manager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                systemInfo = new SystemBean();
                systemInfo.setMac(AppUtils.getMacAddress(this));
                systemInfo.setDeviceId(AppUtils.getDeviceId(this));
                systemInfo.setPhoneNumber(AppUtils.getPhoneNumber(appContext));
                systemInfo.setVersionName(AppUtils.getVersionName(appContext));
                systemInfo.setVersionCode(AppUtils.getVersionCode(this));
                systemInfo.setSdkCode(AppUtils.getSdkCode());

                systemInfo.setDeviceSoftwareVersion(manager.getDeviceSoftwareVersion());
                systemInfo.setNetworkCountryIso(manager.getNetworkCountryIso());
                systemInfo.setNetworkOperator(manager.getNetworkOperator());
                systemInfo.setNetworkOperatorName(manager.getNetworkOperatorName());
                // The raw network type is used as an index into a resource array. A value past the
                // array's end throws ArrayIndexOutOfBoundsException; for example, type 13 needs at
                // least 14 entries. The catch below swallows it, leaving every later field unset.
                systemInfo.setNetworkType(appContext.getResources().getStringArray(R.array.xin_network_type)[manager.getNetworkType()]);
                systemInfo.setPhoneType(appContext.getResources().getStringArray(R.array.xin_phone_type)[manager.getPhoneType()]);
                systemInfo.setSimCountryIso(manager.getSimCountryIso());
                systemInfo.setSimOperator(manager.getSimOperator());
                systemInfo.setSimOperatorName(manager.getSimOperatorName());
                systemInfo.setSimSerialNumber(manager.getSimSerialNumber());
                systemInfo.setSimState(appContext.getResources().getStringArray(R.array.xin_sim_state)[manager.getSimState()]);
                systemInfo.setSubscriberId(manager.getSubscriberId());
                systemInfo.setVoiceMailAlphaTag(manager.getVoiceMailAlphaTag());
                systemInfo.setVoiceMailNumber(manager.getVoiceMailNumber());
                systemInfo.setNetworkRoaming(manager.isNetworkRoaming());

                LogUtils.print("当前设备：" + (AppUtils.isRealDevice(this) ? "移动设备" : "模拟设备"));
                LogUtils.print("当前环境：" + (AppConfig.IS_DEV_MODE ? "测试环境" : "生产环境"));
                LogUtils.print("当前版本：" + AppUtils.getVersionName(this));
                LogUtils.print("设备IMEI：" + systemInfo.getDeviceId());
                LogUtils.print("设备MAC：" + systemInfo.getMac());
                LogUtils.print("网络类型：" + systemInfo.getNetworkType());
                LogUtils.print("手机类型：" + systemInfo.getPhoneType());
                LogUtils.print("SIM卡序列号：" + systemInfo.getSimSerialNumber());
                LogUtils.print("手机系统版本号：" + Build.VERSION.RELEASE);
                LogUtils.print("手机型号：" + Build.MODEL);
                LogUtils.print("系统更多信息：" + systemInfo.toString());

            } catch (Exception e) {
                // Any failure, such as a denied phone permission or an out-of-range index, is only
                // logged. systemInfo stays as the partly filled object created above, so later
                // calls skip collection.
                LogUtils.print("系统信息初始化异常 App.initSystemInfo()");
            }
        }
    }

    /**
     * 音效、摇一摇设置变更时的处理，当前为空实现
     * @param audioUsable 音效是否可用
     * @param shakeUsable 摇一摇是否可用
     */
    public static void handleFlags(boolean audioUsable, boolean shakeUsable) {
    }
}
