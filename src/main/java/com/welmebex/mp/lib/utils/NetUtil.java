/*
 * Sends a RequestVO's parameters through HttpsUtils and passes the response body to the request's
 * own parser, returning whatever that parser builds.
 */
package com.welmebex.mp.lib.utils;

import android.content.Context;

import com.welmebex.mp.lib.vo.RequestVO;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * 网关请求：POST 参数，用请求的解析器读返回数据
 */
public class NetUtil {
	private static final String TAG = NetUtil.class.getName();

	public static boolean hasNetwork(Context context) {
		return NetWorkUtils.netWorkType(context) != 0;
	}

	/**
	 * @return 解析结果；网络故障、非 200 返回或数据无法解析时为 null
	 */
	public static Object post(RequestVO vo, boolean draw) {
		try {
			// The target URL travels inside the parameter map under ACCESS_NETWORK, and this put
			// changes the caller's map.
			vo.requestDataMap.put("ACCESS_NETWORK", vo.requestUrl);
			HttpResponse response = HttpsUtils.getPostHttpsResponse(vo.requestDataMap);
			if (response.getStatusLine().getStatusCode() != 200) {
				Logger.i(TAG, "status " + response.getStatusLine().getStatusCode());
				return null;
			}
			HttpEntity entity = response.getEntity();
			// The charset comes from the response Content-Type; when it is absent, GBK is assumed,
			// the same charset KeyUtils signs with.
			String charset = EntityUtils.getContentCharSet(entity);
			return vo.xmlParser.parseXML(entity.getContent(), charset == null ? "GBK" : charset);
		} catch (Exception e) {
			Logger.i(TAG, e.toString());
			return null;
		}
	}
}
