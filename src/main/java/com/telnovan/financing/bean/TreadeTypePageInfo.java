/*
 * Pairs a page counter and a list of trade details with the CheckedTextView for one trade-type
 * tab.
 */
package com.telnovan.financing.bean;

import android.widget.CheckedTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** [交易类型page实体类] */
public class TreadeTypePageInfo implements Serializable {

	private static final long serialVersionUID = 602228104203408578L;

	private int page;

	private List<TradeDetailsInfo> list;

	private CheckedTextView view;

	/**
	 * Always starts with a new empty list, so no earlier results are carried over; setList swaps
	 * in another list.
	 */
	public TreadeTypePageInfo(int page, CheckedTextView view) {
		super();
		this.page = page;
		this.list = new ArrayList<TradeDetailsInfo>();
		this.view = view;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public List<TradeDetailsInfo> getList() {
		return list;
	}

	public void setList(List<TradeDetailsInfo> list) {
		this.list = list;
	}

	public CheckedTextView getView() {
		return view;
	}

	public void setView(CheckedTextView view) {
		this.view = view;
	}

}
