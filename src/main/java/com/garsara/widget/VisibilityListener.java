package com.garsara.widget;

/**
 * 控件可见性变化监听器
 * 
 */
public interface VisibilityListener {

	/**
	 * 可见
	 */
	void onShow();
	
	/**
	 * 隐藏
	 */
	void onHide();
}
