/*
 * Shows paged transaction history filtered by one of four type codes ("Z", "A", "B", "C"), with
 * "Z" selected at start. Each code has its own TreadeTypePageInfo in typePages, holding its next
 * page number, its item list and its menu view. tradeType picks the active entry, and the single
 * adapter is pointed at that entry's list after each reply. Tapping the title toggles a drop-down
 * filter menu over a shade view, and choosing a different type restarts that type from page one.
 * loadTradeDetails refuses to start while isRequesting is set, and sets it itself while also
 * making the title unclickable.
 */
package com.telnovan.financing.ui.asset;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.adapter.TradeDetailsAdapter;
import com.telnovan.financing.bean.TreadeTypePageInfo;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garsara.http.RequestParams;
import com.garsara.util.ViewUtils;
import com.garsara.widget.ThrottledClickListener;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交易明细
 * 
 */
public class TradeDetailsActivity extends BaseActivity {

	PullToRefreshListView listView;
	private LinearLayout filterLayout;
	private View shadeView;
	private CheckedTextView filterZ, filterA, filterB, filterC;
	private CheckedTextView selectedFilter;
	private Drawable selectedDrawable;

	TextView footerView;

	private ThrottledClickListener clickListener;
	private TradeDetailsAdapter tradeAdapter;
	/**
	 * Keyed by the four type codes; a tradeType outside A, B, C and Z makes get return null and
	 * the methods below fail.
	 */
	LinkedHashMap<String, TreadeTypePageInfo> typePages;

	private int pageSize = 20;

	String tradeType = "Z"; // 交易类型
	/**
	 * Set by loadTradeDetails; while it is true, further load calls return at once.
	 */
	boolean isRequesting; // 是否正在请求

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_trade_details);
		setTitle("交易明细");
		toggleHelperBar(false); // 初始隐藏加载提示栏
		getTitleBar().setArrowVisible(true);
		getTitleBar().getArrowView().setImageResource(R.drawable.title_arrow_down_trigon_solid);

		footerView = ViewUtils.footerView(appContext, "显示更多");

		listView = (PullToRefreshListView) findViewById(R.id.trade_details_lsitview);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setEmptyView(ViewUtils.emptyView(appContext, "暂无数据"));
		listView.getRefreshableView().addFooterView(footerView);

		// 过滤器（交易类型）
		shadeView = findViewById(R.id.trade_details_tradeTypeShadeView);
		filterLayout = (LinearLayout) findViewById(R.id.trade_details_tradeTypeFilterLayout);
		shadeView.setVisibility(View.GONE);
		filterLayout.setVisibility(View.GONE);
		filterZ = (CheckedTextView) findViewById(R.id.trade_details_tradeTypeFilterZ);
		filterA = (CheckedTextView) findViewById(R.id.trade_details_tradeTypeFilterA);
		filterB = (CheckedTextView) findViewById(R.id.trade_details_tradeTypeFilterB);
		filterC = (CheckedTextView) findViewById(R.id.trade_details_tradeTypeFilterC);
		// The check-mark drawable that selectTradeType moves between menu items.
		selectedDrawable = getResources().getDrawable(R.drawable.trade_details_menu_item_selected);

		typePages = new LinkedHashMap<String, TreadeTypePageInfo>();
		typePages.put("A", new TreadeTypePageInfo(1, filterA));
		typePages.put("B", new TreadeTypePageInfo(1, filterB));
		typePages.put("C", new TreadeTypePageInfo(1, filterC));
		typePages.put("Z", new TreadeTypePageInfo(1, filterZ));

		// 交易明细列表适配
		tradeAdapter = new TradeDetailsAdapter(appContext, typePages.get("Z").getList());
		listView.setAdapter(tradeAdapter);

		selectedFilter = filterZ;
	}

	@Override
	protected void loadData() {
		loadTradeDetails(true);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initViews() {
		createClickListener();
		getTitleBar().getTitleLayout().setOnClickListener(clickListener); // 全部类型点击切换filter显示

		shadeView.setOnClickListener(clickListener);
		filterZ.setOnClickListener(clickListener);
		filterA.setOnClickListener(clickListener);
		filterB.setOnClickListener(clickListener);
		filterC.setOnClickListener(clickListener);

		footerView.setOnClickListener(clickListener);
		listView.setOnItemClickListener(new TradeDetailsItemClickListener(this));
		listView.setOnRefreshListener(new TradeDetailsPullListener(this));
		listView.setOnLastItemVisibleListener(new TradeDetailsRefreshListener(this));
	}

	/**
	 * 初始化点击监听
	 */
	private void createClickListener() {
		clickListener = new TradeDetailsClickListener(this);
	}

	/**
	 * 选择交易类型过滤菜单
	 */
	void selectTradeType(String tradeType) {
		// The menu is toggled on every call, so picking any item, the current one included, flips
		// the menu's visibility.
		toggleFilterMenu(); // 收起Filter
		// Choosing the type already active does not reload. A new type moves the check mark from
		// the old view to the new one and reloads from page one.
		if (!tradeType.equals(this.tradeType)) {
			this.tradeType = tradeType;
			// 点击不同的类型时重新加载
			selectedFilter.setCheckMarkDrawable(null);
			typePages.get(tradeType).getView().setCheckMarkDrawable(selectedDrawable);
			loadTradeDetails(true);
		}
		// Set after the move so the next change knows which view to clear.
		selectedFilter = typePages.get(tradeType).getView();
	}

	/**
	 * 打开或收起过滤器
	 */
	final void toggleFilterMenu() {
		// Visibility decides the direction; INVISIBLE matches neither branch and leaves the menu
		// unchanged.
		if (filterLayout.getVisibility() == View.GONE) {
			shadeView.setVisibility(View.VISIBLE);
			shadeView.startAnimation(com.telnovan.financing.util.ViewUtils.getLayerFadeInAnimation());
			filterLayout.setVisibility(View.VISIBLE);
			filterLayout.startAnimation(com.telnovan.financing.util.ViewUtils.getTopInAnimation());
			getTitleBar().getArrowView().setImageResource(R.drawable.title_arrow_up_trigon_solid);
		} else if (filterLayout.getVisibility() == View.VISIBLE) {
			shadeView.setVisibility(View.GONE);
			shadeView.startAnimation(com.telnovan.financing.util.ViewUtils.getLayerFadeOutAnimation());
			filterLayout.setVisibility(View.GONE);
			filterLayout.startAnimation(com.telnovan.financing.util.ViewUtils.getTopOutAnimation());
			getTitleBar().getArrowView().setImageResource(R.drawable.title_arrow_down_trigon_solid);
		}
	}

	/**
	 * 请求交易明细列表
	 */
	final void loadTradeDetails(boolean showDialog) {
		// Checked before anything else, so a call made during a running request changes no state.
		if (isRequesting) {
			return;
		}
		if (checkLogin()) {
			return;
		}
		isRequesting = true;
		getTitleBar().getTitleLayout().setClickable(false); // 防止连击
		if (showDialog) {
			// A refresh only resets the page number here; the list itself is cleared when the
			// reply arrives.
			typePages.get(tradeType).setPage(1);
		}

		RequestParams params = new RequestParams();
		params.put("lenderLoginId", UserStore.getLenderLoginId());
		params.put("page", typePages.get(tradeType).getPage());
		params.put("size", pageSize);
		params.put("tradeType", tradeType);
		// The fourth callback argument says whether the active type's list is empty before this
		// request.
		HttpHelper.get(params, "F06003", new TradeDetailsRequestCallback(this, this, true, typePages.get(tradeType).getList().isEmpty(), showDialog));
	}

	/**
	 * 加载交易明细列表完成
	 */
	void handleTradeDetails(JSONObject data, boolean showDialog) {
		// Every step below works on the entry for the current tradeType.
		if (data != null) {
			if (showDialog) {
				typePages.get(tradeType).getList().clear();
				typePages.get(tradeType).setPage(1);
			}
			// With pageSize 20 and total 45, three loads give 20, 40 and 45 items, and the page
			// goes 2, 3, 4; the footer flips to 没有数据了 once 45 < 45 fails. A missing totalCount
			// reads as 0. An empty page on a non-refresh keeps the page number, so the next load
			// asks for it again.
			long total = data.optLong("totalCount");
			JSONArray listObj = data.optJSONArray("list");
			if (listObj != null) {
				if (listObj.length() != 0 || showDialog) {
					Gson gson = new Gson();
					List list = gson.fromJson(listObj.toString(), new TradeDetailsListTypeToken(this).getType());
					typePages.get(tradeType).getList().addAll(list);
					typePages.get(tradeType).setPage(typePages.get(tradeType).getPage() + 1);
				}
			}
			// The adapter is re-pointed every time because each type keeps a separate list.
			tradeAdapter.setData(typePages.get(tradeType).getList());
			footerView.setText(typePages.get(tradeType).getList().size() < total ? "显示更多" : "没有数据了");
			// A refresh, type switches included, scrolls back to the first row.
			if (showDialog) {
				listView.getRefreshableView().setSelection(0);
			}
		}
	}
}
