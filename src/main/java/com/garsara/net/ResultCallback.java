package com.garsara.net;

import java.io.File;

/**
 * Http请求回调接口
 * 
 */
public interface ResultCallback {

	/**
	 * HTTP请求开始回调
	 */
	void onStart();

	/**
	 * 进度更新
	 * @param currentProgress 当前进度百分比整型值
	 */
	void onProgress(int currentProgress);
	
	/**
	 * 速度更新
	 * @param currentSize 当前已下载大小，单位byte
	 * @param speed 当前下载的实时速度，单位byte/second
	 */
	void onSpeedUpdate(long currentSize, long speed);

	/***
	 * 文件类型的接收回调
	 * 
	 * @param file File对象
	 */
	void onFileReceived(File file);

	/***
	 * 字符串类型的接收回调
	 *
	 * @param responseString 字符串
	 */
	void onSuccess(String responseString);

	/**
	 * 获取返回数据的md5摘要
	 * @param md5String 返回数据计算的md5摘要
	 */
	void onDigest(String md5String);

	/**
	 * HTTP请求结束回调
	 */
	void onFinish();
   
   /**
	 * HTTP请求失败回调
	 *
	 * @param errorMsg 错误描述
	 */
	void onError(String errorMsg);

	/**
	 * 请求地址
	 * @return 请求地址
	 */
	String getUrl();

}
