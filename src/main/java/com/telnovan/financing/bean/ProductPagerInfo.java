/*
 * Bundles the state of one page in the product list pager: its title, index, current page number,
 * product list, pull-to-refresh list view and adapter. The constructor hands the list to the
 * adapter, so both start out sharing one list instance and items added to it show in the adapter
 * too. The page counter and list are then read and updated through plain getters and setters.
 */
package com.telnovan.financing.bean;

import com.telnovan.financing.adapter.ProductAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** [理财产品页中每个ViewPager页面所需的信息实体类] */
public class ProductPagerInfo implements Serializable {
	private static final long serialVersionUID = -2905123473612249575L;
	private String title;// 类型title
	private int position;// 位置
	/**
	 * The constructor overwrites this default with its page argument.
	 */
	private int page = 1;// 当前页数
	private List<Product> list = new ArrayList<Product>();// 数据集
	private PullToRefreshListView listView;
	private ProductAdapter adapter;

	public ProductPagerInfo(String title, int position, int page, List<Product> list, 
			PullToRefreshListView listView, ProductAdapter adapter) {
		super();
		this.title = title;
		this.position = position;
		this.page = page;
		this.list = list;
		this.listView = listView;
		this.adapter = adapter;
		// A null adapter is allowed; the list is then only stored here.
		if (adapter != null) {
			adapter.setData(list);
		}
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

	public List<Product> getList() {
		return list;
	}

	/**
	 * Replaces only this field; the adapter keeps the list it was given earlier.
	 */
	public void setList(List<Product> list) {
		this.list = list;
	}

	public PullToRefreshListView getListView() {
		return listView;
	}

	public void setListView(PullToRefreshListView listView) {
		this.listView = listView;
	}

	public ProductAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ProductAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public String toString() {
		return "ProductPagerInfo [title=" + title + ", position=" + position
				+ ", page=" + page + ", list=" + list + "]";
	}

}
