/*
 * Shows recharge and withdrawal records on two ViewPager pages, each with a pull-to-refresh list
 * and a footer that reports whether more records remain. initView builds one TradeRecordPagerInfo
 * per title, holding the next page number, the record list, its adapter, the footer and the list
 * view. onResume and page selection call loadPage, which picks the request from the pager's
 * current item and sends it through HttpHelper with a callback. onRecordsLoaded, reachable through
 * deliverRecords, merges a response into that page's list, advances the page number and sets the
 * footer text. The selected tab and the pager are static, so they are shared by every instance of
 * this screen.
 */
package com.telnovan.financing.ui.asset;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telnovan.financing.R;
import com.telnovan.financing.adapter.PagerViewAdapter;
import com.telnovan.financing.adapter.TransactionRecordAdapter;
import com.telnovan.financing.bean.TradeRecordPagerInfo;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.AppBaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garsara.http.RequestParams;
import com.garsara.util.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交易记录
 *
 */
public class TradeRecordActivity extends AppBaseActivity {

	// 充值 0
	public static final int TAB_RECHARGE = 0;
	// 提现 1
	public static final int TAB_WITHDRAW = 1;
	// 入口参数
	public static final String EXTRA_CURRENT_MENU = "currentMenu";

	/**
	 * Static, so it outlives one activity instance; selectMenu writes it and onResume moves the
	 * pager to it.
	 */
	private static int currentMenu = TAB_RECHARGE;// 默认显示充值记录
	/**
	 * Sent as the "size" parameter by both record requests; it is public and mutable, so any
	 * change applies to every later request.
	 */
	public static int pageSize = 20;
	private final String[] titles = { "充值", "提现" };
	private RadioGroup menuGroup;
	/**
	 * Index 0 is the recharge button and index 1 the withdraw button, matching the tab constants
	 * that selectMenu uses as indexes.
	 */
	ArrayList<RadioButton> menuButtons;

	private PagerViewAdapter pagerAdapter;
	/**
	 * Static so the static setCurrentPage can reach it; onDestroy clears it.
	 */
	static ViewPager pager;
	private ArrayList<View> pageViews = new ArrayList<View>();
	List<TradeRecordPagerInfo> pageInfos = new LinkedList<TradeRecordPagerInfo>();

	@SuppressLint("InflateParams")
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_trade_record);
		setTitle("交易记录");

		menuGroup = (RadioGroup) findViewById(R.id.trade_record_menu_group);
		pager = (ViewPager) findViewById(R.id.trade_record_viewpager);
		menuButtons = new ArrayList<RadioButton>();
		menuButtons.add((RadioButton) findViewById(R.id.trade_record_menu_0));
		menuButtons.add((RadioButton) findViewById(R.id.trade_record_menu_1));

		// With no extra the recharge tab is shown. selectMenu only touches the radio buttons, so
		// it can run before the pages exist.
		currentMenu = getIntent().getIntExtra(EXTRA_CURRENT_MENU, TAB_RECHARGE);
		selectMenu(currentMenu);

		// One page per title. A page's index in pageInfos equals its pager position, which
		// loadPage and the callbacks rely on.
		for (int i = 0; i < titles.length; i++) {
			pageInfos.add(createPageInfo(i));
			pageViews.add(pageInfos.get(i).getView());
		}

		// pageViews was filled in title order, so pager position i shows pageInfos.get(i).
		pagerAdapter = new PagerViewAdapter(appContext, pageViews);
		pager.setAdapter(pagerAdapter);
	}

	@Override
	protected void initListener() {
		pager.setOnPageChangeListener(new PageChangeListener());
		menuGroup.setOnCheckedChangeListener(new TradeRecordTabListener(this));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void updateView() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Moves the pager to the stored tab, then reloads the current page from page 1, so coming
		// back to this screen refreshes the visible list.
		setCurrentPage(currentMenu);
		loadPage(true);
	}

	@Override
	protected void onDestroy() {
		// Clears the static pager only if it still holds this activity's view, so a newer instance
		// that has already replaced it keeps its own pager.
		if (pager == findViewById(R.id.trade_record_viewpager)) {
			pager = null;
		}
		super.onDestroy();
	}

	private TradeRecordPagerInfo createPageInfo(int position) {
		TradeRecordPagerInfo pageInfo = new TradeRecordPagerInfo();
		pageInfo.setPosition(position);
		pageInfo.setTitle(titles[position]);
		// The page number is the next page to request and starts at 1.
		pageInfo.setPage(1);
		pageInfo.setList(new ArrayList<>());
		// The adapter gets the same list object that onRecordsLoaded later clears and appends to.
		pageInfo.setAdapter(new TransactionRecordAdapter(appContext, pageInfo.getList()));
		pageInfo.setView(createPageView(pageInfo, position));
		return pageInfo;
	}

	@SuppressLint("InflateParams")
	private View createPageView(TradeRecordPagerInfo pageInfo, int position) {
		View view = LayoutInflater.from(appContext).inflate(R.layout.activity_trade_record_page, null);
		PullToRefreshListView listView = (PullToRefreshListView) view.findViewById(R.id.trade_record_lsitview);
		listView.setEmptyView(ViewUtils.emptyView(appContext, "暂无数据"));
		// Pulling works only from the top; older records are loaded through the footer instead.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setAdapter(pageInfo.getAdapter());

		listView.setOnRefreshListener(new TradeRecordRefreshListener(this));
		// The footer text stays empty until the first response sets it.
		pageInfo.setFootView(ViewUtils.footerView(appContext, ""));
		pageInfo.getFootView().setOnClickListener(new TradeRecordLoadClickListener(this));
		ListView lv = listView.getRefreshableView();
		lv.addFooterView(pageInfo.getFootView());
		pageInfo.setListView(listView);
		return view;
	}

	final void loadPage(boolean refresh) {
		// Uses the pager's current item, not currentMenu; any position other than the two tabs
		// sends no request.
		int position = pager.getCurrentItem();
		if (position == TAB_RECHARGE) {
			loadRecharges(refresh, position);
		} else if (position == TAB_WITHDRAW) {
			loadWithdraws(refresh, position);
		}
	}

	/**
	 * 获取交易记录（充值）列表
	 *
	 */
	private void loadRecharges(boolean refresh, final int position) {
		// A refresh resets the page to 1 before it is read, so the request asks for the first
		// page.
		if (refresh) {
			pageInfos.get(position).setPage(1);
		}
		showMessage(" 获取交易记录（充值）列表");
		// For example, after a refresh and one more load this page number is 3.
		int page = pageInfos.get(position).getPage();
		RequestParams params = new RequestParams();
		params.putParam("lenderLoginId", UserStore.getLenderLoginId());
		params.putParam("page", page);
		params.putParam("size", pageSize);
		// The list-empty flag is read before the request is sent, so it reflects the list as it
		// was before this load.
		HttpHelper.get(params, "F06001", new TradeRecordRechargeCallback(this, this, true,
				pageInfos.get(position).getList().isEmpty(), refresh, position));
	}

	/**
	 * 获取交易记录（提现）列表
	 *
	 */
	private void loadWithdraws(boolean refresh, final int position) {
		showMessage(" 获取交易记录（提现）列表");
		if (refresh) {
			pageInfos.get(position).setPage(1);
		}
		RequestParams params = new RequestParams();
		params.putParam("lenderLoginId", UserStore.getLenderLoginId());
		params.putParam("page", pageInfos.get(position).getPage());
		params.putParam("size", TradeRecordActivity.pageSize);
		HttpHelper.get(params, "F06002", new TradeRecordWithdrawCallback(this, this, true,
				pageInfos.get(position).getList().isEmpty(), refresh, position));
	}

	// 供回调类访问私有的列表处理方法
	static void deliverRecords(TradeRecordActivity activity, boolean refresh, int position, JSONObject datas) {
		activity.onRecordsLoaded(refresh, position, datas);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	void onRecordsLoaded(boolean refresh, int position, JSONObject datas) {
		if (datas != null) {
			if (refresh) {
				// On refresh the old records are dropped so the response replaces them instead of
				// being appended.
				pageInfos.get(position).getList().clear();
				pageInfos.get(position).setPage(1);
			}
			// A missing totalCount reads as 0, which makes the footer report no more data.
			long totalCount = datas.optInt("totalCount");
			JSONArray jsonArray = datas.optJSONArray("list");
			if (jsonArray != null) {
				// An empty batch on a load-more leaves the page number unchanged, so the next load
				// asks for the same page; on refresh an empty batch still counts as page 1 loaded.
				if (jsonArray.length() != 0 || refresh) {
					List beans = null;
					if (position == TAB_RECHARGE) {
						// Gson parses the array into the list type supplied by the matching type
						// token for this tab.
						beans = new com.google.gson.Gson().fromJson(jsonArray.toString(), new RechargeRecordTypeToken(this).getType());
					} else if (position == TAB_WITHDRAW) {
						beans = new com.google.gson.Gson().fromJson(jsonArray.toString(), new WithdrawRecordTypeToken(this).getType());
					}
					// The page advances only after a batch is taken: a refresh requests page 1 and
					// leaves page 2 as the next request.
					pageInfos.get(position).setPage(pageInfos.get(position).getPage() + 1);
					pageInfos.get(position).getList().addAll(beans);
				}
			}
			pageInfos.get(position).getAdapter().setData(pageInfos.get(position).getList());
			// With 20 records loaded and totalCount 45 the footer offers more; once 45 are loaded
			// it says there is no more data.
			pageInfos.get(position).getFootView()
					.setText(pageInfos.get(position).getList().size() < totalCount ? "显示更多" : "没有数据了");
		}
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			// Keeps the radio button and currentMenu in step with a swipe.
			selectMenu(index);
			// A tab that already has records is not reloaded when swiped back to.
			if (pageInfos.get(index).getList().isEmpty()) {
				loadPage(true);
			}
		}
	}

	private void selectMenu(int index) {
		setCurrentMenu(index);
		menuButtons.get(index).setChecked(true);
	}

	private static void setCurrentPage(int index) {
		// The pager may be null once onDestroy has cleared it.
		if (pager != null) {
			pager.setCurrentItem(index);
		}
	}

	public static void setCurrentMenu(int currentMenu) {
		TradeRecordActivity.currentMenu = currentMenu;
	}
}
