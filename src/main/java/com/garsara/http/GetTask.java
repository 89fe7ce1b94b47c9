/*
 * Runs a GET on a pool thread and reports through the handler. It sends MSG_START with the URL and
 * then the outcome, and it sends MSG_FINISH from the finally block, so that message arrives on
 * both success and failure.
 */
package com.garsara.http;

import android.text.TextUtils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;

import com.garsara.net.RequestHandler;

class GetTask extends BaseTask {

    final HttpHelper client;

    private final String url;
    private final RequestHandler listener;

    GetTask(HttpHelper client, String url, RequestHandler listener) { // 执行普通的GET请求
        this.client = client;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.sendResult(MessageCodes.MSG_START, url, listener);
        try {
            // 处理器已有结果时直接返回，不再发起请求
            String result = listener.getUrl();
            // A non-empty string from the handler's getUrl is itself delivered as the MSG_SUCCESS
            // payload, and no network request is made.
            if (!TextUtils.isEmpty(result)) {
                client.sendResult(MessageCodes.MSG_SUCCESS, result, listener);
            } else {
                HttpGet httpRequest = new HttpGet(url);
                HttpResponse response = client.createHttpClient().execute(httpRequest);
                // handleResponse turns the reply into a body string or an error text; protocol and
                // I/O failures instead reach the handler as the exception object itself.
                client.handleResponse(MessageCodes.MSG_SUCCESS, response, listener);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            client.sendResult(MessageCodes.MSG_ERROR, e, listener);
        } catch (IOException e) {
            e.printStackTrace();
            client.sendResult(MessageCodes.MSG_ERROR, e, listener);
        } finally {
            client.sendResult(MessageCodes.MSG_FINISH, null, listener);
        }
    }
}
