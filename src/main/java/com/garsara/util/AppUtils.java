/*
 * Static helpers that read package, device, network and storage details from the system each time
 * they are called and keep no state. Where a failure is caught, the helper returns null, an empty
 * string or zero instead of throwing. exitApp uses the activity registry to finish every
 * registered activity before ending the process.
 */
package com.garsara.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.garsara.app.ActivityStack;

import java.io.File;

/**
 * 应用和设备信息工具类
 */
public class AppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    private static PackageInfo getPackageInfo(Context context) {
        // A NameNotFoundException is turned into null, which the version getters map to "" or 0.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getSdkCode() {
        return getSdkVersion();
    }

    /** Wi-Fi网卡的MAC地址 */
    public static String getMacAddress(Context context) {
        // The application context is used for the Wi-Fi service; a missing service or missing
        // connection info yields null.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null ? null : info.getMacAddress();
    }

    /** IMEI，系统不允许读取时为null */
    public static String getDeviceId(Context context) {
        try {
            // A SecurityException from a missing permission is caught and reported as null.
            return getTelephonyManager(context).getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** SIM卡的手机号码，读取不到时为null */
    public static String getPhoneNumber(Context context) {
        try {
            return getTelephonyManager(context).getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** 设备信息（IMEI和MAC），都读取不到时为空字符串 */
    public static String getDeviceInfo(Context context) {
        String imei = getDeviceId(context);
        String mac = getMacAddress(context);
        // The result is empty only when both values are missing; when just one is missing, it
        // appears as the text null.
        return imei == null && mac == null ? "" : "IMEI：" + imei + "\nMAC：" + mac;
    }

    /** 模拟器的指纹或型号带有generic、sdk、Emulator字样 */
    public static boolean isRealDevice(Context context) {
        // A single match marks an emulator. For example, a product name containing sdk alone makes
        // this return false.
        return !(Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK") || Build.PRODUCT.contains("sdk"));
    }

    /** 4.4及以上使用透明状态栏 */
    public static void setupWindow(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static boolean isBackKey(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /** 拦截返回键的按下 */
    public static boolean isBlockedKey(int keyCode, KeyEvent event) {
        // True only for the down action of the back key, so its matching up event is not blocked.
        return isBackKey(keyCode, event) && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // The active network must be connected and of Wi-Fi type; a connected mobile network gives
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** 存储空间的可用字节数（有SD卡时为SD卡，否则为应用数据目录） */
    public static long getAvailableSpace(Context context) {
        // External storage is used only when its state is mounted; otherwise the app's private
        // files directory is measured.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        return dir.getUsableSpace();
    }

    /** 状态栏高度（px） */
    public static int getStatusBarHeight(Context context) {
        // The platform dimension is looked up by name. An id of 0 means it was not found, and 0 is
        // returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** 关闭所有页面并结束进程 */
    public static void exitApp(Activity activity) {
        // Activities are finished first, and then the process kills itself.
        ActivityStack.finishAll();
        Process.killProcess(Process.myPid());
    }
}
