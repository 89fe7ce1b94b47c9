/*
 * Stand-in for the Umeng update SDK's UmengUpdateAgent (outside code that cannot be had). An
 * update check compares the app's versionName with the latest version that the system property
 * "umeng.update.version" gives (none set: no update) and answers the update listener on the main
 * thread with Yes and the response, or No (NoneWifi when only Wi-Fi is allowed and there is none).
 * The new file (placeholder bytes) is served from a loopback URL; startDownload fetches it into
 * the cache directory and reports the progress to the download listener.
 */
package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

public class UmengUpdateAgent {

    private static final int FILE_SIZE = 256 * 1024;

    private static UmengUpdateListener updateListener;
    private static UmengDownloadListener downloadListener;
    private static boolean autoPopup = true;
    private static boolean onlyWifi = true;
    private static HttpServer fileServer;

    public static void setDefault() {
        autoPopup = true;
        onlyWifi = true;
        updateListener = null;
        downloadListener = null;
    }

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateOnlyWifi(boolean wifiOnly) {
        onlyWifi = wifiOnly;
    }

    /**
     * The switch is ignored in this stub, while the Umeng SDK uses it to turn incremental (patch)
     * downloads on or off.
     */
    public static void setDeltaUpdate(boolean delta) {
    }

    public static void setRichNotification(boolean rich) {
    }

    public static void setUpdateCheckConfig(boolean check) {
    }

    /**
     * The style is ignored here, while the Umeng SDK uses it to choose between a dialog and a
     * notification for announcing an update.
     */
    public static void setUpdateUIStyle(int style) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
        downloadListener = listener;
    }

    public static void update(Context context) {
        check(context, onlyWifi, autoPopup);
    }

    /** A check the user asked for: not limited to Wi-Fi. */
    public static void forceUpdate(Context context) {
        check(context, false, autoPopup);
    }

    public static void silentUpdate(Context context) {
        check(context, onlyWifi, false);
    }

    private static void check(final Context context, boolean wifiOnly, final boolean popup) {
        final UpdateResponse response = latest(context);
        // No request leaves this stub, so it never reports Timeout, unlike the Umeng SDK, which
        // answers Timeout when its update server does not reply in time.
        final int status = wifiOnly && !onWifi(context) ? UpdateStatus.NoneWifi
                : response != null ? UpdateStatus.Yes : UpdateStatus.No;
        post(() -> {
            if (updateListener != null) {
                updateListener.onUpdateReturned(status, status == UpdateStatus.Yes ? response : null);
            }
            if (popup && status == UpdateStatus.Yes) {
                // Where the Umeng SDK opens its update dialog on an automatic popup, this stub
                // only shows a long toast naming the version, with no way to start the download
                // from it.
                Toast.makeText(context, "发现新版本 V" + response.version, Toast.LENGTH_LONG).show();
            }
        });
    }

    /** The file already downloaded whole for this response, or null. */
    public static File downloadedFile(Context context, UpdateResponse response) {
        File file = response == null ? null : file(context, response);
        return file != null && file.isFile() && String.valueOf(file.length()).equals(response.target_size) ? file : null;
    }

    public static void startDownload(final Context context, final UpdateResponse response) {
        final UmengDownloadListener listener = downloadListener;
        if (listener != null) {
            listener.OnDownloadStart();
        }
        new Thread(() -> {
            File file = file(context, response);
            File part = new File(file.getPath() + ".part");
            boolean done = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(response.path).openConnection();
                long total = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long read = 0;
                    int shown = -1;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        final int percent = (int) (read * 100 / total);
                        if (percent != shown && listener != null) {
                            post(() -> listener.OnDownloadUpdate(percent));
                        }
                        shown = percent;
                    }
                }
                done = part.renameTo(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean result = done;
            if (listener != null) {
                post(() -> listener.OnDownloadEnd(result ? 1 : 0, result ? file.getPath() : null));
            }
        }).start();
    }

    public static void startInstall(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static UpdateResponse latest(Context context) {
        String latest = System.getProperty("umeng.update.version");
        if (TextUtils.isEmpty(latest) || compare(latest, appVersion(context)) <= 0) {
            return null;
        }
        UpdateResponse response = new UpdateResponse();
        response.version = latest;
        response.updateLog = System.getProperty("umeng.update.log", "");
        response.target_size = String.valueOf(FILE_SIZE);
        response.path = serve(latest);
        return response;
    }

    private static String appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** Compares dotted version names part by part, as numbers. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static boolean onWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static File file(Context context, UpdateResponse response) {
        return new File(context.getCacheDir(), "update-" + response.version + ".apk");
    }

    /** Serves the new file on loopback and gives its URL. */
    private static synchronized String serve(String version) {
        if (fileServer == null) {
            try {
                fileServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            fileServer.createContext("/", exchange -> {
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                exchange.sendResponseHeaders(200, FILE_SIZE);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(new byte[FILE_SIZE]);
                }
            });
            fileServer.start();
        }
        return "http://127.0.0.1:" + fileServer.getAddress().getPort() + "/update/" + version + ".apk";
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
