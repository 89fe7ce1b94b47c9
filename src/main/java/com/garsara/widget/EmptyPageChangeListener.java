/*
 * No-op ViewPager.OnPageChangeListener, so a subclass can override only the page callbacks it
 * needs and inherit empty bodies for the rest.
 */
package com.garsara.widget;

import android.support.v4.view.ViewPager;

/**
 * <b>类名</b>：EmptyPageChangeListener.java<br>
 * <b>功能描述</b>：ViewPager空的页面滑动监听器<br>
 */
public class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}
}
