/*
 * Process-wide entry point for asynchronous HTTP. Each public request method wraps its arguments
 * in a task, hands the task to one shared static thread pool and returns at once. That pool has
 * two core threads and an unbounded queue, so at most two tasks run together and the others wait
 * in order. The tasks call createHttpClient to get a freshly configured Apache client, and they
 * call handleResponse and sendResult to post Android Messages, coded by MessageCodes, to the
 * caller's RequestHandler.
 */
package com.garsara.http;

import android.os.Message;
import android.util.Log;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import com.garsara.net.RequestHandler;

/**
 * Apache 的 HttpClient 工具类
 */
public class HttpHelper {

    public static CookieStore cookieStore;

    private static final String TAG = "HttpClient";

    /**
     * The flag is static and therefore shared by the whole process; it is private and is read only
     * through isDebug.
     */
    private static boolean debug;

    // 创建一个固定的线程池
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue(), new ThreadPoolExecutor.DiscardOldestPolicy()); // 丢弃队列中最久的任务

    /**
     * Both timeouts are in milliseconds and are read each time createHttpClient runs, so a change
     * applies to later Apache-client tasks but not to DownloadTask.
     */
    private int connectTimeout = 10000;

    private int readTimeout = 10000;

    /**
     * This is the content charset of the Apache client; the multipart string parts in the POST
     * tasks are encoded as UTF-8 regardless of it.
     */
    private String charset = "UTF-8";

    /**
     * The instance is created eagerly, and because the constructor is private, getInstance is the
     * only way to reach it.
     */
    private static HttpHelper instance = new HttpHelper();

    private HttpHelper() {

    }

    public static HttpHelper getInstance() {
        return instance;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        HttpHelper.debug = debug;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void get(String url, RequestHandler listener) {
        executeGet(url, listener);
    }

    public void postParams(String url, RequestParams params, RequestHandler listener) {
        executePost(url, params, null, listener);
    }

    public void postParamsWithFile(String url, RequestParams params, File file, RequestHandler listener) {
        executePost(url, params, file, listener);
    }

    private final void executeGet(String url, RequestHandler listener) { // 执行普通的GET请求
        executor.execute(new GetTask(this, url, listener));
    }

    private final void executePost(String url, RequestParams params, File sendMultiFile, RequestHandler listener) {
        PostParamsTask params1 = new PostParamsTask(this, listener, url, params, sendMultiFile);
        executor.execute(params1);
    }

    public void postFile(String url, File file, RequestHandler listener) {
        postFileWithParams(url, file, null, listener);
    }

    /**
     * The URL and any params, as JSON, are logged on the calling thread before the task is queued;
     * a null file leaves only the string parts in the body.
     */
    public void postFileWithParams(String url, File file, RequestParams param, RequestHandler listener) {
        Log.d(TAG, "POST " + url);
        if (param != null) {
            Log.d(TAG, "参数 " + param.toJsonString());
        }
        PostFileTask postFileTask = new PostFileTask(this, listener, url, param, file);
        executor.execute(postFileTask);
    }

    public void download(final String url, final File file, final RequestHandler listener) {
        executor.execute(new DownloadTask(this, listener, url, file));
    }

    /**
     * Each call builds a new DefaultHttpClient, so tasks share no connections, and it picks up the
     * current charset and timeout values.
     */
    final DefaultHttpClient createHttpClient() {
        final HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, charset); // 设置编码
        HttpProtocolParams.setUseExpectContinue(params, true);// 默认启用 Expect: 100-Continue
        HttpProtocolParams.setUserAgent(params,
                "Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1"); // 设置用户代理User-Agent
        // This 1 s value limits how long the client waits to get a connection from its connection
        // manager, separate from the socket connect timeout set next.
        ConnManagerParams.setTimeout(params, 1000); // 设置连接超时时间
        HttpConnectionParams.setConnectionTimeout(params, connectTimeout); // 设置连接超时
        HttpConnectionParams.setSoTimeout(params, readTimeout); // 设置读取超时
        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        DefaultHttpClient httpClient = new DefaultHttpClient(params);
        return httpClient;
    }

    /**
     * Acts only when code is MSG_SUCCESS. A 200 reply whose entity is not HTML yields the body
     * string, and a 200 reply with text/html yields SERVER_ADDRESS_CHANGED. Any other status, or a
     * null response, yields CONNECT_FAILED, and a 200 reply with no entity sends nothing. A
     * missing Content-Type header or a read failure lands in the catch and yields
     * SERVER_DATA_ERROR.
     */
    void handleResponse(int code, Object response, RequestHandler listener) {
        if (code == MessageCodes.MSG_SUCCESS) {
            HttpResponse httpResponse = (HttpResponse) response;
            if (null != httpResponse) {
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    try {
                        HttpEntity entity = httpResponse.getEntity();
                        if (null != entity) {
                            if (entity.getContentType().getValue().startsWith("text/html")) {// 服务器地址已改变的情况
                                sendResult(MessageCodes.MSG_ERROR, ErrorMessages.SERVER_ADDRESS_CHANGED, listener);
                            } else {
                                // EntityUtils.toString decodes with the entity's declared charset,
                                // or with ISO-8859-1 when the reply declares none.
                                String val = EntityUtils.toString(entity);
                                sendResult(code, val, listener);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendResult(MessageCodes.MSG_ERROR, ErrorMessages.SERVER_DATA_ERROR, listener);
                    }
                } else {
                    sendResult(MessageCodes.MSG_ERROR, ErrorMessages.CONNECT_FAILED, listener);
                }
            } else {
                sendResult(MessageCodes.MSG_ERROR, ErrorMessages.CONNECT_FAILED, listener);
            }
        }
    }

    /**
     * Nothing is sent when the handler is null. Message.obtain takes a pooled Message, and
     * sendMessage queues it on the handler's looper, so callbacks run on that thread and not on
     * the pool thread.
     */
    void sendResult(int what, Object obj, RequestHandler listener) {
        if (listener != null) {
            listener.sendMessage(Message.obtain(listener, what, obj));
        }
    }

}
