/*
 * Contract for turning a gateway response stream into a T; NetUtil.post calls it through
 * RequestVO.xmlParser.
 */
package com.welmebex.mp.lib.parser;

import java.io.InputStream;

/**
 * 解析网关返回数据的基类
 */
public abstract class BaseXMLParser<T> {

	public abstract T parseXML(InputStream in, String charset) throws Exception;
}
