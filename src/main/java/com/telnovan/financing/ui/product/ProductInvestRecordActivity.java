/*
 * Lists one product's investment records, one page at a time. loadPage sends request B02006 with
 * productNum, page and size, and the loading flag keeps only one request in flight.
 * InvestRecordCallback clears the flag and calls showRecords, which merges the rows, advances page
 * and updates the footer text. loadData, onRefresh and a pull from the start restart at page 1,
 * while the footer and a pull from the end append.
 */
package com.telnovan.financing.ui.product;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnovan.financing.R;
import com.telnovan.financing.adapter.InvestRecordAdapter;
import com.telnovan.financing.bean.InvestRecordInfo;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garsara.http.RequestParams;
import com.garsara.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投资记录
 * 
 */
public class ProductInvestRecordActivity extends BaseActivity {

	/**
	 * Set by loadPage and cleared by InvestRecordCallback; while it is true, further loadPage
	 * calls do nothing.
	 */
	boolean loading;
	private TextView loadMoreView;
	private String productNum;
	PullToRefreshListView listView;
	public ArrayList<InvestRecordInfo> records = new ArrayList<InvestRecordInfo>();
	private InvestRecordAdapter adapter;

	/**
	 * The next page to request, counting from 1; showRecords increments it after each page it
	 * adds.
	 */
	private int page = 1;
	private int pageSize = 20;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_product_invest_record);
		setTitle("投资记录");
		getTitleBar().setStyle(STYLE_ORANGE);
		loadMoreView = ViewUtils.footerView(appContext, "显示更多");
		listView = (PullToRefreshListView) findViewById(R.id.invest_record_lsitview);
		listView.setMode(Mode.PULL_FROM_START);
		listView.setShowIndicator(false);
		listView.setEmptyView(ViewUtils.emptyView(appContext, "暂无数据"));
		// The footer is added to the inner ListView, and its text shows whether more records
		// remain.
		listView.getRefreshableView().addFooterView(loadMoreView);
		adapter = new InvestRecordAdapter(appContext, records);
		listView.setAdapter(adapter);
		listView.setScrollEmptyView(true);
		com.telnovan.financing.util.ViewUtils.setTargetView(listView);
		ViewUtils.resetLoadingLabels(listView);
	}

	@Override
	protected void loadData() {
		productNum = getIntent().getStringExtra("productNum");
		loadPage(true);
	}
	
	@Override
	protected void onRefresh() {
		loadPage(true);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initViews() {
		loadMoreView.setOnClickListener(new LoadMoreClickListener(ProductInvestRecordActivity.this));
		listView.setOnRefreshListener(new RecordRefreshListener(ProductInvestRecordActivity.this));
	}
	
	final void loadPage(final boolean refresh) {
		if (!loading) {
			loading = true;
			if (refresh) page = 1;
			RequestParams params = new RequestParams();
			params.putParam("productNum", productNum);
			params.putParam("page", page);
			params.putParam("size", pageSize);
			// The flags mean isShowLoading true and closeOnFinish only while the list is empty,
			// while isSaveCache follows refresh. So only first-page replies are cached, and they
			// replace the list.
			HttpHelper.get(params, "B02006", new InvestRecordCallback(ProductInvestRecordActivity.this, this,true,records.isEmpty(), refresh));
		}
	}
	
	void showRecords(final JSONObject result, final boolean refresh) {
		if (result != null) {
			// A refresh result replaces the list; any other result is appended.
			if (refresh) records.clear();
			long totalCount = result.optLong("totalCount");
			JSONArray array = result.optJSONArray("list");
			// An empty array on an append is skipped, so page does not advance past the end. On
			// refresh an empty array still runs and leaves the list cleared.
			if (array != null && (array.length() != 0 || refresh)) {
				Gson gson = new Gson();
				List<InvestRecordInfo> firstList = gson.fromJson(array.toString(), new InvestRecordListToken(ProductInvestRecordActivity.this).getType());
				page++;
				records.addAll(firstList);
			}
			adapter.setData(records);
			// Example: with totalCount 45 and 40 rows the footer says 显示更多, and at 45 rows it says
			// 没有数据了. A missing totalCount reads as 0, so the footer then always reports no more
			// data.
			loadMoreView.setText(records.size() < totalCount ? "显示更多" : "没有数据了");
		}
	}

}
