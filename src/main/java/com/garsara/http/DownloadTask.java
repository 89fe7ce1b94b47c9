/*
 * Streams a URL's body into a local file on a pool thread and reports each stage to the handler as
 * messages. It sends MSG_START with the URL, then MSG_CONTENT_LENGTH with the size the server
 * declares, then one MSG_PROGRESS per buffer read, and then one of MSG_SUCCESS, MSG_CANCELED or
 * MSG_ERROR. MSG_FINISH comes last on every path because it is sent from the finally block, after
 * both streams are closed.
 */
package com.garsara.http;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import com.garsara.net.RequestHandler;

class DownloadTask extends BaseTask {

    final HttpHelper client;

    private final RequestHandler listener;
    private final String url;
    private final File file;

    DownloadTask(HttpHelper client, RequestHandler listener, String url, File file) {
        this.client = client;
        this.listener = listener;
        this.url = url;
        this.file = file;
    }

    @Override
    public void run() {
        BufferedInputStream in = null;        // 输入流
        FileOutputStream out = null;        // 输出流

        try {
            client.sendResult(MessageCodes.MSG_START, url, listener);
            long startTime = System.currentTimeMillis();
            URL reqUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) reqUrl.openConnection();
            // Connect and read timeouts are fixed at 5 s here, because HttpHelper's configurable
            // timeouts apply only to the Apache client and not to this connection.
            connection.setConnectTimeout(5 * 1000);
            connection.setReadTimeout(5 * 1000);
            in = new BufferedInputStream(connection.getInputStream());
            // getContentLength returns -1 when the server sends no length, and that value is
            // forwarded unchanged.
            int fileSize = connection.getContentLength();
            client.sendResult(MessageCodes.MSG_CONTENT_LENGTH, fileSize, listener);// 准备传送，返回文件总大小

            // Missing parent directories are created first so that the FileOutputStream below can
            // open the file.
            if (file != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            // The buffer is 100 KB, and each read fills at most this much and produces one
            // progress message.
            byte[] buffer = new byte[1024 * 100];
            int len;
            long total = 0;
            long initTime = System.currentTimeMillis() - startTime;
            while ((len = in.read(buffer)) != -1) {
                // Cancellation is checked only after a read returns, so a read that blocks also
                // delays the cancel; the return still runs the finally block, which closes the
                // streams and sends MSG_FINISH.
                if (listener.isCanceled()) { // 如果外部在循环中取消了任务,则结束
                    client.sendResult(MessageCodes.MSG_CANCELED, null, listener);
                    Log.d("HttpClient", "download canceled");
                    return;
                }
                total += len;
                out.write(buffer, 0, len);
                long time = System.currentTimeMillis() - startTime;
                // Elapsed time is clamped to at least 1 ms, so a receiver that divides bytes by
                // milliseconds never divides by zero.
                if (time < 1) {
                    time = 1;
                }
                // The payload is {bytes so far, ms since start}; for example, two full reads in
                // 250 ms give {204800, 250}.
                long[] params = new long[2];
                params[0] = total;
                params[1] = time;
                client.sendResult(MessageCodes.MSG_PROGRESS, params, listener);// 已下载字节数和耗时
            }
            Log.d("HttpClient", "download finish 耗时: " + (System.currentTimeMillis() - startTime));
            client.sendResult(MessageCodes.MSG_SUCCESS, file, listener);
        } catch (Exception e) {
            e.printStackTrace();
            client.sendResult(MessageCodes.MSG_ERROR, e.toString(), listener);
        } finally {
            // 关闭流
            if (out != null) {
                try {
                    out.close();
                } catch (IOException err) {
                    err.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException err) {
                    err.printStackTrace();
                }
            }
            client.sendResult(MessageCodes.MSG_FINISH, null, listener);
        }
    }
}
