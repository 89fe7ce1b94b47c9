/*
 * Supplies a ViewPager with a list of page views that are already built. instantiateItem attaches
 * the view at a position to the container and returns that view as the page key, and destroyItem
 * detaches it. isViewFromObject therefore matches pages by identity.
 */
package com.telnovan.financing.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager适配器
 */
public class PagerViewAdapter extends PagerAdapter {

    private List<View> views;

    public PagerViewAdapter(Context context, List<View> views) {
        this.views = views;
    }

    /**
     * Only swaps the list, so the pager is not refreshed until notifyDataSetChanged is called;
     * updateViews does both steps.
     */
    public void setViews(List<View> views) {
        this.views = views;
    }

    /**
     * 当前的viewpager中的页面改变时调用
     *
     * @param views
     */
    public void updateViews(List<View> views) {
        this.views = views;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        return addPageView(container, position);
    }

    public View addPageView(ViewGroup container, int position) {
        View page = views.get(position);
        container.addView(page);
        return page;
    }

}
