/*
 * Bundles the state of one coupon list tab: its title, position, a page counter starting at 1, the
 * coupons loaded so far, and the adapter and views that show them. Fields are private and reached
 * through plain getters and setters that store and return references exactly as given.
 */
package com.telnovan.financing.bean;

import android.view.View;
import android.widget.TextView;

import com.telnovan.financing.adapter.CouponAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponPagerInfo implements Serializable{

	private static final long serialVersionUID = -8977008494525132006L;

	private String title;
	private int position;
	/**
	 * Holds 1 for the no-argument constructor; the full constructor replaces it with its argument.
	 */
	private int page = 1;
	/**
	 * Starts as an empty list, so getList is non-null until a constructor argument or setList
	 * supplies null.
	 */
	private List<Coupon> list = new ArrayList<Coupon>();
	private CouponAdapter adapter;
	private PullToRefreshListView listView;
	private TextView footView;
	private View view;

	public CouponPagerInfo() {
	}

	/**
	 * Takes no list view; listView stays null until setListView is called.
	 */
	public CouponPagerInfo(String title, int position, int page, List<Coupon> list, CouponAdapter adapter,
			TextView footView, View view) {
		this.title = title;
		this.position = position;
		this.page = page;
		this.list = list;
		this.adapter = adapter;
		this.footView = footView;
		this.view = view;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public List<Coupon> getList() {
		return list;
	}

	public void setList(List<Coupon> list) {
		this.list = list;
	}

	public CouponAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(CouponAdapter adapter) {
		this.adapter = adapter;
	}

	public PullToRefreshListView getListView() {
		return listView;
	}

	public void setListView(PullToRefreshListView listView) {
		this.listView = listView;
	}

	public TextView getFootView() {
		return footView;
	}

	public void setFootView(TextView footView) {
		this.footView = footView;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

}
