/*
 * Uploads optional string parameters and an optional file as one multipart POST on a pool thread.
 * It sends MSG_START with the bare URL, builds the body, and runs it with a client from
 * createHttpClient. handleResponse then maps the reply to MSG_SUCCESS or MSG_ERROR, and MSG_FINISH
 * follows last from the finally block.
 */
package com.garsara.http;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import com.garsara.net.RequestHandler;

class PostFileTask extends BaseTask {

    final HttpHelper client;

    private final RequestHandler listener;
    private final String url;
    private final RequestParams params;
    private final File file;

    PostFileTask(HttpHelper client, RequestHandler listener, String url, RequestParams params, File file) {
        this.client = client;
        this.listener = listener;
        this.url = url;
        this.params = params;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            client.sendResult(MessageCodes.MSG_START, url, listener);

            // 采用默认的HttpMultipartMode.STRICT模式
            MultipartEntity entity = new MultipartEntity();
            if (params != null && !params.isEmpty()) {
                // Each value becomes a UTF-8 text part named by its key, in insertion order;
                // values added through put or putParam are never null, because null is stored as
                // an empty string.
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    StringBody param = new StringBody(entry.getValue().toString(), Charset.forName("UTF-8"));
                    entity.addPart(entry.getKey(), param);
                }
            }

            // The file is attached without checking that it exists or is a regular file, which is
            // unlike PostParamsTask.
            if (file != null) {
                FileBody bin = new FileBody(file);
                // The part name FILE is fixed, so the server must read the upload under that name.
                entity.addPart("FILE", bin); // 文件参数名为 FILE
            }

            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(entity);
            HttpResponse response = client.createHttpClient().execute(httpPost);
            client.handleResponse(MessageCodes.MSG_SUCCESS, response, listener);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            client.sendResult(MessageCodes.MSG_ERROR, e, listener);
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
