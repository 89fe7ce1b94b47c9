/*
 * Shows two pull-to-refresh product lists in a ViewPager, tabbed by a RadioGroup. Each page's list
 * view, backing list, adapter and page counter are kept together in a ProductPagerInfo at the same
 * index as the page. Loading always targets the current pager item: page 0 requests B02001 and
 * page 1 requests B02002, and handleProductList replaces or appends that page's list and hands it
 * to its adapter. The selected tab and the pager are held in static fields, so the last tab
 * survives recreation and onResume reopens it.
 */
package com.telnovan.financing.ui.product;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telnovan.financing.R;
import com.telnovan.financing.adapter.PagerViewAdapter;
import com.telnovan.financing.adapter.ProductAdapter;
import com.telnovan.financing.bean.ProductPagerInfo;
import com.telnovan.financing.bean.Product;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garsara.util.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 理财产品页面
 * 
 */
public class ProductActivity extends BaseActivity {

	/**
	 * Static, so it outlives the activity; selectTab updates it and onResume shows this page.
	 */
	private static int selectedTab = 0;
	private RadioGroup menuGroup;
	ArrayList<RadioButton> menuButtons;
	private ArrayList<View> listViews = new ArrayList<View>();
	private PagerViewAdapter pagerAdapter;

	/**
	 * Static so the static showPage can reach it; onDestroy clears it only while it still points
	 * at this activity's view.
	 */
	static ViewPager viewPager;

	/**
	 * Position in this list must match the pager page index and the type used by loadPage
	 * and handleProductList.
	 */
	List<ProductPagerInfo> pagerInfos = new LinkedList<ProductPagerInfo>();

	@SuppressLint("InflateParams")
	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_product);
		getTitleBar().setTitleRes(R.string.title_product);
		getTitleBar().setStyle(STYLE_ORANGE);
		getTitleBar().setBackVisible(false);
		getTitleBar().setRightTextVisible(false);

		menuGroup = (RadioGroup) findViewById(R.id.product_menu_group);
		viewPager = (ViewPager) findViewById(R.id.product_viewpager);

		// RadioButton子Tab
		menuButtons = new ArrayList<RadioButton>();
		menuButtons.add((RadioButton) findViewById(R.id.product_menu_0));
		menuButtons.add((RadioButton) findViewById(R.id.product_menu_1));

		selectTab(selectedTab);

		// Add order fixes the index: the first entry becomes page 0 and the second page 1.
		pagerInfos.add(new ProductPagerInfo("资金出借计划", 0, 1, new ArrayList<Product>(), createListView(0),
				new ProductAdapter(appContext)));
		pagerInfos.add(new ProductPagerInfo("预约理财计划", 1, 1, new ArrayList<Product>(), createListView(1),
				new ProductAdapter(appContext)));

		// listViews takes the same views in the same order, so pager position i shows the list of
		// pagerInfos entry i.
		for (int i = 0; i < pagerInfos.size(); i++) {
			listViews.add(pagerInfos.get(i).getListView());
			pagerInfos.get(i).getListView().setAdapter(pagerInfos.get(i).getAdapter());
		}

		pagerAdapter = new PagerViewAdapter(appContext, listViews);
		viewPager.setAdapter(pagerAdapter);
	}

	@SuppressLint("InflateParams")
	private PullToRefreshListView createListView(int i) {
		PullToRefreshListView listView = (PullToRefreshListView) LayoutInflater.from(appContext).inflate(
				R.layout.product_viewpager_lsitview, null);
		listView.setEmptyView(ViewUtils.emptyView(appContext, "暂无产品信息"));
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		ViewUtils.resetLoadingLabels(listView);
		return listView;
	}

	@Override
	protected void loadData() {
		// Refreshes only when the current page already holds items; an empty page is loaded by
		// onResume or onPageSelected.
		if (!pagerInfos.get(viewPager.getCurrentItem()).getList().isEmpty())
			loadPage(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Moves to the stored tab first, because loadPage reads the pager's current item.
		showPage(selectedTab);
		loadPage(true);
	}

	/**
	 * Any page other than 0 or 1 requests nothing.
	 */
	final void loadPage(boolean refresh) {
		int page = viewPager.getCurrentItem();
		if (page == 0) // 定期限产品
			requestFixedProducts(refresh, page);
		else if (page == 1) // 非定期限产品
			requestFlexibleProducts(refresh, page);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initViews() {
		viewPager.setOnPageChangeListener(new PageChangeListener());
		menuGroup.setOnCheckedChangeListener(new ProductTabListener(this));
		// Size checks skip click listeners for pages that pagerInfos does not hold.
		if (pagerInfos.size() > 0)
			pagerInfos.get(0).getListView().setOnItemClickListener(new RegularProductClickListener(this));
		if (pagerInfos.size() > 1)
			pagerInfos.get(1).getListView().setOnItemClickListener(new IrregularProductClickListener(this));
		for (int i = 0; i < pagerInfos.size(); i++)
			pagerInfos.get(i).getListView().setOnRefreshListener(new ProductRefreshListener(this));

		helper.setErrorClickListener(new ProductReloadClickListener(this));
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int index) {
			selectTab(index);
			// Loads a page the first time it is shown; a page that already has items keeps them
			// until a refresh.
			if (pagerInfos.get(index).getList().isEmpty())
				loadPage(true);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
	}

	private void selectTab(int index) {
		// Stores the index first, then checks the button; checking it fires any change listener
		// already set on the RadioGroup.
		setSelectedTab(index);
		menuButtons.get(index).setChecked(true);
	}

	private static void showPage(int index) {
		// Does nothing once onDestroy has cleared the static pager.
		if (viewPager != null)
			viewPager.setCurrentItem(index);
	}

	private void requestFixedProducts(boolean refresh, int type) {
		// A refresh restarts this page's counter at 1.
		if (refresh)
			pagerInfos.get(type).setPage(1);
		showMessage("获取固定期限产品列表");
		// The list-empty flag is taken when the request is made, not when the response arrives;
		// refresh and type go along, the same values handleProductList takes.
		HttpHelper.get(null, "B02001", new ProductPagerCallback(this, this, true, pagerInfos.get(type).getList()
				.isEmpty(), refresh, type));
	}

	private void requestFlexibleProducts(boolean refresh, int type) {
		if (refresh)
			pagerInfos.get(type).setPage(1);
		showMessage("获取非固定期限产品列表");
		HttpHelper.get(null, "B02002", new ProductPagerCallback(this, this, true, pagerInfos.get(type).getList()
				.isEmpty(), refresh, type));
	}

	/**
	 * A null response returns before the list or adapter is touched. Example: a refresh that gets
	 * an empty array clears the list, moves the counter from 1 to 2 and hands the adapter the
	 * empty list, so the empty view shows; a load-more with an empty array only toasts.
	 */
	void handleProductList(boolean refresh, int type, JSONObject jobject) {
		if (jobject == null)
			return;
		if (refresh)
			pagerInfos.get(type).getList().clear();

		JSONArray array = jobject.optJSONArray("list");

		// An empty array on refresh falls through to the else branch, so the cleared list is shown
		// rather than a no-more-data toast.
		if (array == null || (array.length() == 0 && !refresh)) {
			showShortToast("没有数据了");
		} else {
			List list = null;
			if (type == 0)
				list = new com.google.gson.Gson().fromJson(array.toString(), new RegularProductListToken(this).getType());
			else if (type == 1)
				list = new com.google.gson.Gson().fromJson(array.toString(), new IrregularProductListToken(this).getType());

			// The counter advances on every response that reaches this branch, whatever the parse
			// gives.
			pagerInfos.get(type).setPage(pagerInfos.get(type).getPage() + 1);
			if (list != null)
				pagerInfos.get(type).getList().addAll(list);
		}

		// Runs for every non-null response, so a cleared list still reaches the view.
		pagerInfos.get(type).getAdapter().setList(pagerInfos.get(type).getList());
	}

	public static void setSelectedTab(int selectedTab) {
		ProductActivity.selectedTab = selectedTab;
	}

	@Override
	protected void onDestroy() {
		// A newer instance may already own the static pager; only this activity's own view is
		// cleared.
		if (viewPager == findViewById(R.id.product_viewpager)) {
			viewPager = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling super, so no key press is handled here or passed to the
		// superclass handler.
		return false;
	}
}
