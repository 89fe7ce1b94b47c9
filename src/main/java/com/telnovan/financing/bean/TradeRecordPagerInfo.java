/*
 * Bundles the state of one page in the trade-record pager: title, index, page counter, record
 * list, adapter, pull-to-refresh list view, footer text view and root view. Records are held as
 * the TradeRecord base type so one list can carry recharge and withdrawal entries. Unlike the
 * product pager holder, the constructor neither passes the list to the adapter nor takes a list
 * view, which has to be set afterwards through setListView.
 */
package com.telnovan.financing.bean;

import android.view.View;
import android.widget.TextView;

import com.telnovan.financing.adapter.TransactionRecordAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** [每个viewpager页面上创建出来的内容]*/
public class TradeRecordPagerInfo implements Serializable {
	private static final long serialVersionUID = -413925321400032244L;
	private String title;// 类型title
	private int position;// 位置
	private int page = 1;// 当前页数
	private List<TradeRecord> list = new ArrayList<TradeRecord>();// 数据集
	private TransactionRecordAdapter adapter;
	private PullToRefreshListView listView;
	private TextView footView;
	private View view;
	/**
	 * Leaves page at 1, list as a new empty ArrayList and the adapter and all views null.
	 */
	public TradeRecordPagerInfo() {
	}
	public TradeRecordPagerInfo(String title, int position, int page, List<TradeRecord> list,
			TransactionRecordAdapter adapter, TextView footView, View view) {
		this.title = title;
		this.position = position;
		this.page = page;
		// Stores the caller's list as is; the adapter is not given it here.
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
	public List<TradeRecord> getList() {
		return list;
	}
	public void setList(List<TradeRecord> list) {
		this.list = list;
	}
	public TransactionRecordAdapter getAdapter() {
		return adapter;
	}
	public void setAdapter(TransactionRecordAdapter adapter) {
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
