/*
 * Sends form-encoded POST requests through Apache HttpClient, taking one map that holds both the
 * target address under the key "ACCESS_NETWORK" and the form fields. getRequestUrl pulls the
 * address out, and getPostEntity and getGetHttpsUrl skip that key when building the body and the
 * log line. getPostHttpsResponse goes through getPostHttpsResponse4, which uses a pooled client
 * from getNewHttpClient. getPostHttpsResponse2 and 3 build a single-connection client per call and
 * also change the process-wide default hostname verifier of HttpsURLConnection. Bodies are encoded
 * as GBK, and each POST method logs a GET-style form of the request.
 */
package com.welmebex.mp.lib.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * https请求工具类
 */
public class HttpsUtils {
	/**
	 * Log tag: the fully qualified class name in upper case.
	 */
	private static final String TAG = HttpsUtils.class.getName().toUpperCase();

	
	/**
	 * For example, the map {"ACCESS_NETWORK": address, "a": "1"} posts the body a=1 to address;
	 * the response is returned unread and unclosed.
	 */
	public static HttpResponse getPostHttpsResponse(Map<String, String> params) throws Exception{
		
		return getPostHttpsResponse4(params);
	}
	
	/**
	 * 获取Post方式请求https的响应，自定义证书
	 */
	private static HttpResponse getPostHttpsResponse4(Map<String, String> params) throws Exception{
		// An empty map is rejected first. A map with no "ACCESS_NETWORK" key gives "" from
		// getRequestUrl and is rejected by the next check.
		if (params == null ||params.size() == 0) {
			throw new Exception("请求参数集合不可为空");
		}
		String url = HttpsUtils.getRequestUrl(params);
		
		if (url == null || "".equals(url)) {
			throw new Exception("访问网址不可为空！");
		}
		// The request is logged before it is sent, with its values not URL-encoded.
		log(HttpsUtils.getGetHttpsUrl(params));
		HttpClient httpClient = getNewHttpClient();
		HttpPost httpPost = new HttpPost(url);
		httpPost.setEntity(HttpsUtils.getPostEntity(params));
		return  httpClient.execute(httpPost);

	}
	
	 /**
	  * getSocketFactory returns the shared default SSLSocketFactory instance, so setting its
	  * hostname verifier affects every client that uses that instance. If building fails, a plain
	  * DefaultHttpClient without these params or schemes is returned.
	  */
	 public static HttpClient getNewHttpClient() {
	        try {
	            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
	            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

	            HttpParams params = new BasicHttpParams();
	            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	            // The gbk content charset matches the GBK form encoding in getPostEntity.
	            HttpProtocolParams.setContentCharset(params, "gbk");

	            SchemeRegistry registry = new SchemeRegistry();
	            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	            registry.register(new Scheme("https", sf, 443));

	            // A new thread-safe manager, and so a new connection pool, is made on each call.
	            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

	            return new DefaultHttpClient(ccm, params);
	        } catch (Exception e) {
	            return new DefaultHttpClient();
	        }
	    }
	/**
	 * 获取Post方式请求https的响应
	 */
	public static HttpResponse getPostHttpsResponse2(Map<String, String> params) throws Exception{
		if (params == null ||params.size() == 0) {
			throw new Exception("请求参数集合不可为空");
		}
		String url = HttpsUtils.getRequestUrl(params);
		if (url == null || "".equals(url)) {
			throw new Exception("访问网址不可为空！");
		}
		log(HttpsUtils.getGetHttpsUrl(params));
		X509HostnameVerifier hnv      = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
        SchemeRegistry registry   = new SchemeRegistry();
        SSLSocketFactory socketFactory   = SSLSocketFactory.getSocketFactory();
        socketFactory.setHostnameVerifier(hnv);
        registry.register(new Scheme("https", socketFactory, 443));
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        DefaultHttpClient httpClient = new DefaultHttpClient();
        SingleClientConnManager mgr = new SingleClientConnManager(httpClient.getParams(), registry);
        // The first client only provides default params; it is replaced by one bound to the
        // single-connection manager and the registry above.
        httpClient = new DefaultHttpClient(mgr, httpClient.getParams());
        // Set verifier     
        HttpsURLConnection.setDefaultHostnameVerifier(hnv);
		HttpPost httpPost = new HttpPost(url);
		httpPost.setEntity(HttpsUtils.getPostEntity(params));
        return httpClient.execute(httpPost);

		
	}
	
	private static void log(String msg){
		Logger.i(TAG, msg);
	}
	
	
	
	/**
	 * Behaves like getPostHttpsResponse2, except that the GET-style log line is written after the
	 * entity is set and carries a label prefix.
	 */
	public static HttpResponse getPostHttpsResponse3(Map<String, String> params) throws Exception{
		if (params == null ||params.size() == 0) {
			throw new Exception("请求参数集合不可为空");
		}
		String url = HttpsUtils.getRequestUrl(params);
		if (url == null || "".equals(url)) {
			throw new Exception("访问网址不可为空！");
		}
	      //创建自定义的httpclient对象 
        X509HostnameVerifier hnv      = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER; 
        //创建注册模式 
        SchemeRegistry registry   = new SchemeRegistry();
        //创建安全的socket连接工厂
        SSLSocketFactory socketFactory  = SSLSocketFactory.getSocketFactory();
        socketFactory.setHostnameVerifier(hnv);
        registry.register(new Scheme("https", socketFactory, 443));
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        DefaultHttpClient httpClient = new DefaultHttpClient();
        SingleClientConnManager mgr = new SingleClientConnManager(httpClient.getParams(), registry);
        httpClient = new DefaultHttpClient(mgr, httpClient.getParams());
        // Set verifier     
        HttpsURLConnection.setDefaultHostnameVerifier(hnv);
        HttpPost httpPost = new HttpPost(url);
        
		httpPost.setEntity(HttpsUtils.getPostEntity(params));
		log("请求方式GET:"+getGetHttpsUrl(params));
        return httpClient.execute(httpPost);
	}
	
	/**
	 * 获取GET方式请求https的响应
	 */
	public static String getGetHttpsResponse(Map<String, String> params) throws Exception{
		if (params == null || params.size() == 0) {
			throw new Exception("请求数据集合为空");
		}
		String url = HttpsUtils.getRequestUrl(params);
		
		return null;
	}
	
	/**
	 * 获取GET方式请求https的请求地址（调试使用）
	 */
	public static String getGetHttpsUrl(Map<String, String> params) throws Exception{
		if (params == null || params.size() == 0) {
			throw new Exception("请求数据集合为空");
		}
		
		String url = HttpsUtils.getRequestUrl(params);
		StringBuffer urlBuffer = new StringBuffer();
		Set<Entry<String, String>> sets = params.entrySet();
		for (Iterator<Entry<String, String>> iterator = sets.iterator(); iterator.hasNext();) {
			Entry<String, String> entry = iterator.next();
			if ("ACCESS_NETWORK".equals(entry.getKey()))
				continue;
			urlBuffer.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
		}
		// Drops the trailing "&" left by the last appended pair.
		if (urlBuffer.length() > 0)
			urlBuffer.deleteCharAt(urlBuffer.length() - 1);
		return url + "?" + urlBuffer.toString();
	}
	
	/**
	 * 封装post形式请求的参数
	 */
	private static UrlEncodedFormEntity getPostEntity(Map<String, String> params) throws Exception{
		if (params == null ||params.size() == 0) {
			throw new Exception("请求数据集合为空");
		}
		// Every entry except the address becomes a form pair, and the whole body is URL-encoded as
		// GBK.
		List<NameValuePair> formparams = new ArrayList<NameValuePair>(); 
		Set<Entry<String, String>> sets = params.entrySet();
		for (Iterator<Entry<String, String>> iterator = sets.iterator(); iterator.hasNext();) {
			Entry<String, String> entry = iterator.next();
			if ("ACCESS_NETWORK".equals(entry.getKey()))
				continue;
			formparams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return new UrlEncodedFormEntity(formparams, "GBK");
	}

	/**
	 * 获取请求的地址
	 */
	private static String getRequestUrl(Map<String, String> params){
		// Map keys are unique, so at most one entry matches; "" is returned when none does, and
		// the callers treat that as an error.
		Iterator<Entry<String, String>> it = params.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String,String> entry = it.next();
			if ("ACCESS_NETWORK".equals(entry.getKey()))
				return entry.getValue();
		}
		return "";
	}
}
