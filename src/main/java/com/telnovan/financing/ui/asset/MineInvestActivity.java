/*
 * Lists the logged-in user's investments page by page, ten per request. loadInvestList sends the
 * page number. handleInvestList parses the reply, appends it to investList and advances
 * currentPage. A refresh (showDialog true) restarts from page one and clears the list first.
 * Footer clicks, pull-down, reaching the last item and item clicks are each wired in initViews to
 * their own listener class.
 */
package com.telnovan.financing.ui.asset;

import android.os.Bundle;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.adapter.InvestAdapter;
import com.telnovan.financing.bean.InvestInfo;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garsara.http.RequestParams;
import com.garsara.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投资记录列表(我的投资)
 * 
 */
public class MineInvestActivity extends BaseActivity {

	PullToRefreshListView listView;
	private TextView footerView;

	/**
	 * The adapter is built on this same list instance, and handleInvestList changes it in place.
	 */
	public ArrayList<InvestInfo> investList = new ArrayList<InvestInfo>();
	private InvestAdapter investAdapter;

	/**
	 * Next page to request, counting from 1; it advances only when a reply adds items or is a
	 * refresh.
	 */
	private int currentPage = 1;
	private int pageSize = 10;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mine_invest);
		setTitle("我的投资");
		toggleHelperBar(false); // 初始隐藏加载提示栏

		footerView = ViewUtils.footerView(appContext, "显示更多");

		listView = (PullToRefreshListView) findViewById(R.id.invest_lsitview);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setShowIndicator(false);
		listView.setEmptyView(ViewUtils.emptyView(appContext, "暂无数据"));

		investAdapter = new InvestAdapter(appContext, investList);
		listView.setAdapter(investAdapter);
		listView.getRefreshableView().addFooterView(footerView);
		ViewUtils.resetLoadingLabels(listView);
	}

	@Override
	protected void loadData() {
		loadInvestList(true);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initViews() {
		footerView.setOnClickListener(new MineInvestClickListener(this)); // 点击显示更多
		listView.setOnRefreshListener(new MineInvestPullListener(this));
		listView.setOnLastItemVisibleListener(new MineInvestRefreshListener(this));

		// 点击项目监听,查看项目详情
		listView.setOnItemClickListener(new MineInvestItemClickListener(this));
	}

	/**
	 * 请求投资列表
	 */
	final void loadInvestList(boolean showDialog) {
		// No request is sent when checkLogin returns true.
		if (checkLogin()) {
			return;
		}
		if (showDialog) {
			currentPage = 1;
		}

		RequestParams params = new RequestParams();
		params.put("lenderLoginId", UserStore.getLenderLoginId());
		params.put("page", currentPage);
		params.put("size", pageSize);
		// The fourth callback argument says whether the list is still empty before this request.
		HttpHelper.get(params, "B02011", new MineInvestRequestCallback(this, this, true, investList.isEmpty(), showDialog));
	}

	/**
	 * 加载投资记录列表完成
	 */
	void handleInvestList(JSONObject data, boolean showDialog) {
		if (data != null) {
			if (showDialog) {
				investList.clear();
				currentPage = 1;
			}
			// With total 25, three loads give 10, 20 and 25 items, and currentPage goes 2, 3, 4;
			// the footer reads 显示更多 until 25 < 25 fails. A missing totalCount reads as 0, which
			// shows 没有数据了. An empty page on a non-refresh adds nothing and keeps currentPage, so
			// the next request asks for the same page again.
			long total = data.optLong("totalCount");
			JSONArray listObj = data.optJSONArray("list");
			if (listObj != null) {
				if (listObj.length() != 0 || showDialog) {
					Gson gson = new Gson();
					List<InvestInfo> list = gson.fromJson(listObj.toString(), new MineInvestListTypeToken(this).getType());
					investList.addAll(list);
					currentPage++;
				}
			}
			investAdapter.setData(investList);
			footerView.setText(investList.size() < total ? "显示更多" : "没有数据了");
		}
	}
}
