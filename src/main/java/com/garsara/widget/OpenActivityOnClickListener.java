/*
 * Starts a fixed Activity class when a view is clicked, optionally forwarding a Bundle. Nothing is
 * launched if the context or the target class is null.
 */
package com.garsara.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garsara.util.LogUtils;

/**
 * 跳到activity的OnClick监听器
 * 
 */
public class OpenActivityOnClickListener implements View.OnClickListener {

	/** 上下文对象 */
	private Context context;

	/** 要跳转的activity类对象 */
	private Class<?> targetClass;
	
	/** 跳转使用的intent对象 */
	private Intent intent;

	/** 传递参数给目标activity(new Bundle()) */
	private Bundle extras;

	/**
	 * 自定义的打开activity的OpenActivityOnClickListener
	 * 
	 * @param context 上下文对象
	 * @param targetClass 要跳转的目标类
	 */
	public OpenActivityOnClickListener(Context context, Class<?> targetClass) {
		this.context = context;
		this.targetClass = targetClass;
	}
	
	/**
	 * 自定义的打开activity的OpenActivityOnClickListener
	 * 
	 * @param context 上下文对象
	 * @param extras 传递参数extras(new Bundle())
	 * @param targetClass 目标activity类对象
	 */
	public OpenActivityOnClickListener(Context context, Bundle extras, Class<?> targetClass) {
		this.context = context;
		this.extras = extras;
		this.targetClass = targetClass;
	}
	

	@Override
	public void onClick(View v) {
		// 测试日志
		LogUtils.log(context, "打开：" + targetClass.getName());
		if (context != null && targetClass != null) {
			// A new Intent is built from the stored Bundle reference on each click, so changes
			// made to that Bundle after construction reach the next launch.
			intent = new Intent(context, targetClass);
			// The extras go in twice: once nested under the key "bundle" and once copied as
			// top-level extras, so the target can read them either way.
			if (extras != null) {
				/** 将extras参数存到一个bundle变量中（key=bundle），然后传递给Activity。 */
				intent.putExtra("bundle", extras);
				/** 把bundle对象extras赋值到意图对象intent作为“附加字段”一起传递 */
				intent.putExtras(extras);
			}
			context.startActivity(intent);
		}
	}
}
