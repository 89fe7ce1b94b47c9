/*
 * Posts request parameters as a multipart body on a pool thread, adding a file only when it exists
 * on disk as a regular file. The MSG_START payload is a readable summary string, but the request
 * goes to the bare URL and carries the parameters only in the body. Replies are mapped by
 * handleResponse, and MSG_FINISH is sent last from the finally block.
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

class PostParamsTask extends BaseTask {

    final HttpHelper client;

    private final RequestHandler listener;
    private final String url;
    private final RequestParams params;
    private final File file;

    PostParamsTask(HttpHelper client, RequestHandler listener, String url, RequestParams params, File file) {
        this.client = client;
        this.listener = listener;
        this.url = url;
        this.params = params;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            String querys = String.format("%s?params=%s", url, params == null ? null : params.toQueryString());
            client.sendResult(MessageCodes.MSG_START, querys, listener);

            // 采用默认的HttpMultipartMode.STRICT模式
            MultipartEntity entity = new MultipartEntity();
            if (params != null && !params.isEmpty()) {
                // Parts follow the map's insertion order, and each value is encoded as UTF-8 text.
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    StringBody param = new StringBody(entry.getValue().toString(), Charset.forName("UTF-8"));
                    entity.addPart(entry.getKey(), param);
                }
            }

            // A file that is missing or is a directory is skipped without any message, and the
            // post goes ahead with only the string parts.
            if (file != null && file.exists() && file.isFile()) {
                FileBody bin = new FileBody(file);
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
