/*
 * Pages through a fixed list of prepared views, adding the view for a position when the pager asks
 * for it and removing it when the pager drops it.
 */
package com.telnovan.financing.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> views;

	public void setViews(List<View> views) {
		this.views = views;
	}

	public ViewPagerAdapter(Context context, List<View> views) {
		super();
		this.views = views;
	}

	@Override
	public int getCount() {
		// The list must be non-null. setViews replaces it but does not call notifyDataSetChanged,
		// so the pager learns of the change only when that is called.
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

}
