/*
 * Static front end over one shared HTTP client, configured once with 10-second connect and read
 * timeouts and UTF-8. API calls wrap the caller's parameters with a paramsCode, encrypt that JSON
 * through CryptoUtil, and send it as a single "params" value. doGet puts it in the query string,
 * while post sends it as a form field, optionally with a file. upload and download pass straight
 * to the client without wrapping or encryption. sendEmail opens a chooser for a send intent.
 */
package com.telnovan.financing.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.telnovan.financing.ApiUrls;
import com.telnovan.financing.util.CryptoUtil;
import com.garsara.http.RequestParams;
import com.garsara.net.RequestHandler;

import java.io.File;

public class HttpHelper {

	private static final int CONNECT_TIMEOUT = 10 * 1000;
	private static final int READ_TIMEOUT = 10 * 1000;
	private static final String TAG = HttpHelper.class.getSimpleName();

	/**
	 * Shared by every call; the static block below configures it before any request is made.
	 */
	private static com.garsara.http.HttpHelper client = com.garsara.http.HttpHelper.getInstance();

	static {
		client.setConnectTimeout(CONNECT_TIMEOUT);
		client.setReadTimeout(READ_TIMEOUT);
		client.setCharset("UTF-8");
	}

	public static final void get(RequestParams params, String paramsCode) {
		get(params, paramsCode, new RequestHandler());
	}

	public static final void get(RequestParams params, String paramsCode, RequestHandler handler) {
		doGet(ApiUrls.API_URL, params, paramsCode, handler);
	}

	/**
	 * Goes through post with no file, so this is a form POST to API_URL.
	 */
	public static final void getRaw(RequestParams params, String paramsCode, RequestHandler handler) {
		post(params, null, paramsCode, handler);
	}

	public static final void doGet(String url, RequestParams params, String paramsCode, RequestHandler handler) {

		if (params == null) {
			params = new RequestParams();
		}

		if (url != null) {
			// Fills any format placeholder in url with the PRODUCT_TYPE_MAP entry for paramsCode;
			// a code missing from the map puts the text "null" there.
			url = String.format(url, ApiUrls.PRODUCT_TYPE_MAP.get(paramsCode));
		}

		RequestParams wrapper = new RequestParams();
		wrapper.putParam("paramsCode", paramsCode);
		wrapper.putParam("paramsData", params.toJsonObject());

		// url must not be null: the check above only skips formatting, and StringBuilder throws on
		// a null string.
		StringBuilder builder = new StringBuilder(url);
		// The wrapper's JSON, carrying paramsCode and paramsData, is encrypted and sent in the
		// single query parameter "params".
		builder.append("?params=").append(encryptParams(wrapper.toJsonString()));
		String urlForGet = builder.toString();

		Log.d(TAG, String.format("GET %s", url));
		Log.d(TAG, String.format("参数 %s", wrapper.toJsonString()));
		Log.d(TAG, String.format("URL %s", urlForGet));

		client.get(urlForGet, handler);
	}

	public static final void post(RequestParams params, File file, String paramsCode, RequestHandler handler) {

		if (params == null) {
			params = new RequestParams();
		}

		String url = ApiUrls.API_URL;

		RequestParams formParams = new RequestParams();

		RequestParams paramsFinal = new RequestParams();
		paramsFinal.putParam("paramsCode", paramsCode);
		// Unlike doGet, paramsData here is Gson's serialization of the RequestParams object
		// itself, stored as a string rather than as a JSON object.
		paramsFinal.putParam("paramsData", new Gson().toJson(params));

		formParams.putParam("params", encryptParams(paramsFinal.toJsonString()));

		Log.d(TAG, String.format("POST %s", url));
		Log.d(TAG, String.format("参数 %s", formParams.toJsonString()));
		if (file != null && file.exists()) {
			Log.d(TAG, String.format("文件 %s", file.getPath()));
		}
		client.postParamsWithFile(url, formParams, file, handler);
	}

	public static final void upload(String url, File file, RequestHandler handler) {
		upload(url, file, null, handler);
	}

	public static final void upload(String url, File file, RequestParams params, RequestHandler handler) {
		client.postFileWithParams(url, file, params, handler);
	}

	public static void download(String url, File file, RequestHandler handler) {
		client.download(url, file, handler);
	}

	public static void sendEmail(Context mContext, String emailAddress, String log) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("plain/text");
			String[] tos = { emailAddress };
			intent.putExtra(Intent.EXTRA_EMAIL, tos);
			intent.putExtra(Intent.EXTRA_SUBJECT, "测试设备登记");
			intent.putExtra(Intent.EXTRA_TEXT, log);
			mContext.startActivity(Intent.createChooser(intent, "测试设备登记"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String encryptParams(String strJson) {
		// Null or empty input is returned unchanged instead of being encrypted.
		return !TextUtils.isEmpty(strJson) ? CryptoUtil.encryptDefault(strJson) : strJson;
	}

	public static String decryptParams(String strJson) {
		return !TextUtils.isEmpty(strJson) ? CryptoUtil.decryptDefault(strJson) : strJson;
	}

}
