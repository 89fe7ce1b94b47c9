/*
 * Public, unchecked holder of one request's parts. NetUtil.post reads requestUrl, requestDataMap
 * and xmlParser, and a null map or parser there ends in its catch with a null result.
 */
package com.welmebex.mp.lib.vo;

import android.content.Context;

import com.welmebex.mp.lib.parser.BaseXMLParser;

import java.util.HashMap;

/**
 * 一次网关请求：地址、参数和返回数据的解析器
 */
public class RequestVO {
	public Context context;
	public String requestUrl;
	public HashMap<String, String> requestDataMap;
	public BaseXMLParser<?> xmlParser;
}
