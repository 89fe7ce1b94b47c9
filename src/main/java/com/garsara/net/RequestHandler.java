/*
 * A Handler that turns messages posted by a request runner into ResultCallback calls, on the
 * thread that owns its Looper. handleMessage switches on msg.what and unpacks msg.obj by type: an
 * Integer for progress, a two-element long array for speed, a File or String on success, a String
 * to digest, or an error object mapped to a message. Every callback here has an empty body, so
 * subclasses override only the ones they need.
 */
package com.garsara.net;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.garsara.http.MessageCodes;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

/**
 * Http请求结果默认回调
 * 
 */
public class RequestHandler extends Handler implements ResultCallback {

    /**
     * Only stored and returned; handleMessage dispatches every message whatever this flag holds.
     */
    private boolean canceled;

    /**
     * Codes not listed in the switch are ignored.
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 300: // 开始
                onStart();
                break;

            case 110: // 进度更新
                // A payload that is not an Integer throws ClassCastException, and a null one
                // throws NullPointerException on unboxing. Both are caught and the update is
                // dropped.
                try {
                    int progress = (Integer) msg.obj;
                    onProgress(progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 111: // 速度更新
                try {
                    long[] speedInfo = (long[]) msg.obj;
                    if (speedInfo != null && speedInfo.length == 2) {
                        long currentSize = speedInfo[0];
                        long speed = speedInfo[1];
                        // Clamping the divisor to at least 1 prevents division by zero. The result
                        // is currentSize * 1000 / divisor, so 2048 and 500 give 4096.
                        speed = speed < 1 ? 1 : speed;
                        // Multiply before dividing so the bytes-per-second value is not truncated.
                        speed = (currentSize * 1000) / speed;
                        onSpeedUpdate(currentSize, speed);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case MessageCodes.MSG_SUCCESS: // 成功
                if (msg.obj == null) {
                    onError("服务器返回数据有误");
                } else {
                    // A File payload goes to onFileReceived. Any other non-null payload is cast to
                    // String, which throws for other types.
                    if (msg.obj instanceof File) {
                        onFileReceived((File) msg.obj);
                    } else {
                        onSuccess((String) msg.obj);
                    }
                }
                break;
                
            case 100: // 摘要
                String content = (String) msg.obj;
                // md5 calls getBytes on the payload, so a null payload throws here.
                onDigest(md5(content));
                break;

            case MessageCodes.MSG_ERROR: // 失败
                showErrorMessage(msg);
                break;

            case MessageCodes.MSG_FINISH: // 结束
                onFinish();
                break;
        }
    }


    /**
     * A String payload passes through unchanged, the two timeout types get the timeout text, and
     * everything else gets the connection-failed text. HttpHostConnectException is a
     * SocketException subclass, so testing it first keeps it on the failed text rather than the
     * timeout text.
     */
    private void showErrorMessage(Message msg) {
        Object errorMsg = msg.obj;
        String error;
        if (errorMsg instanceof String) {
            error = (String) errorMsg;
        } else if (errorMsg instanceof UnknownHostException) {
            error = "连接服务器失败，请重试";
        } else if (errorMsg instanceof HttpHostConnectException) {
            error = "连接服务器失败，请重试";
        } else if (errorMsg instanceof ConnectTimeoutException) {
            error = "连接服务器超时，请重试";
        } else if (errorMsg instanceof SocketException) {
            error = "连接服务器超时，请重试";
        } else {
            error = "连接服务器失败，请重试";
        }
        onError(error);
    }

    // 外部回调接口
    @Override
    public void onProgress(int currentProgress) {

    }
    
    @Override
    public void onSpeedUpdate(long currentSize, long speed) {
        
    }

    /**
     * 返回数据的md5摘要
     * @param md5String 返回数据计算的md5摘要
     */
    @Override
    public void onDigest(String md5String) {

    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onFileReceived(File file) {

    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public String getUrl() {
        return null;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    /**
     * 生成MD5摘要字符串：
     * @param content:要计算摘要的内容
     */
    public static String md5(String content) {
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(content.getBytes());
            StringBuffer sb = new StringBuffer();

            for (byte b : bytes) { // 字节数组转换为 十六进制 数
                String str = Integer.toHexString(0xFF & b);
                // toHexString drops leading zeros, so byte 0x0A becomes "a" and is padded to "0a"
                // to keep two digits per byte.
                if (str.length() == 1) {
                    sb.append("0");
                }
                sb.append(str);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
