/*
 * Base callback that turns a raw response string into JSON and hands the parsed parts to
 * overridable hooks. onSuccess is final. It optionally decrypts the text and calls onError for an
 * empty result, a decryption failure or invalid JSON. Otherwise it calls onJsonParsed with the
 * full object, then onReturnResult with returnData, returnCode and returnMsg.
 */
package com.telnovan.financing.net;

import android.text.TextUtils;
import android.util.Log;

import com.telnovan.financing.util.CryptoUtil;
import com.garsara.net.RequestHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求回调处理基类
 */
public class JsonResponseHandler extends RequestHandler {

    private static final String LOG_TAG = "JsonResponseHandler";

    /**
     * Decryption is on by default, and the no-argument constructor keeps it on.
     */
    private boolean decrypt = true;

    public JsonResponseHandler() {

    }

    /**
     * 回调基类
     *
     * @param decrypt 是否需要解密返回的结果数据, true为需要, false为不需要
     */
    public JsonResponseHandler(boolean decrypt) {
        this.decrypt = decrypt;
    }

    @Override
    public final void onSuccess(String strResponse) {

        JSONObject jsonObject = null;
        try {
            String out = null;

            if (decrypt) {
                // decryptResponse returns null for empty input, which the check below reports
                // through onError.
                out = decryptResponse(strResponse);
            } else {

                out = strResponse;
            }
            Log.w(LOG_TAG, "解密数据：strResponse = " + out);

            strResponse = out;

        } catch (Exception e) {
            e.printStackTrace();
            // A decryption exception becomes null, so it takes the same onError path as an empty
            // reply.
            strResponse = null;
        }

        if (strResponse == null || strResponse.equals("")) {

            onError("服务器返回数据有误");
            return;
        }
        try {

            jsonObject = new JSONObject(strResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObject != null) {

            onJsonParsed(jsonObject);
            // A missing or non-numeric returnCode becomes -1, a missing returnMsg becomes an empty
            // string, and returnData is null unless it is a JSON object.
            int returnCode = jsonObject.optInt("returnCode", -1);
            String returnMsg = jsonObject.optString("returnMsg");
            JSONObject returnData = jsonObject.optJSONObject("returnData");
            onReturnResult(returnData, returnCode, returnMsg);
        } else {

            onError("服务器返回数据有误");
        }

    }

    public String encryptResponse(String strJson) {

        return !TextUtils.isEmpty(strJson) ? CryptoUtil.encryptDefault(strJson) : null;
    }

    public String decryptResponse(String strJson) {

        return !TextUtils.isEmpty(strJson) ? CryptoUtil.decryptDefault(strJson) : null;
    }

    public void onJsonParsed(JSONObject jsonObject) {

    }

    public void onReturnResult(JSONObject jsonObject, int retCode, String tips) {

    }

}
