/*
 * Turns a successful string response into a JSONObject before subclasses see it. onSuccess is
 * final, so subclasses override onJsonReceived for parsed data and onError for failures.
 */
package com.garsara.net;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http请求结果JSON回调
 * 
 */
public class JsonRequestHandler extends RequestHandler {

    /**
     * Null or empty text and text that the JSONObject constructor rejects (a top-level JSON array,
     * for example) both end in onError with the same message. As a result, onJsonReceived only
     * ever receives a parsed object.
     */
    @Override
    public final void onSuccess(String responseString) {
        super.onSuccess(responseString);
        JSONObject jsonObject = null;
        String result = null;
        try {
            // A null response leaves result null for the empty check.
            result = responseString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(result)) {
            onError("服务器返回数据有误");
        } else {
            try {
                jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                onJsonReceived(jsonObject);
            } else {
                onError("服务器返回数据有误");
            }
        }
    }

    public void onJsonReceived(JSONObject jsonObject) {

    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
