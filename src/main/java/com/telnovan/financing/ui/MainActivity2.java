/*
 * Hosts four bottom tabs (home, product, asset, more) in a TabHost. Each tab runs its own
 * activity, and custom LinearLayout buttons act as the menu. onCreate sets context and resources
 * first because initMenu builds intents and titles from them, then bindMenuItems wires the
 * buttons. The tab list, TabHost, resources and last-selected id are static, so selectTab can be
 * called without an instance. Button clicks reach switchTab directly, and TabHost changes reach it
 * through TabChangeListener and selectTab.
 */
package com.telnovan.financing.ui;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.ui.asset.AssetActivity;
import com.telnovan.financing.ui.home.HomeActivity;
import com.telnovan.financing.ui.more.MoreActivity;
import com.telnovan.financing.ui.product.ProductActivity;
import com.telnovan.financing.util.ViewUtils;
import com.garsara.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity2 extends TabActivity {

	/**
	 * Static, so it is shared by all instances and overwritten by each onCreate.
	 */
	private static TabHost tabHost;
	/**
	 * View id of the last selected tab layout, reset to 0 in initMenu. switchTab returns early
	 * when the same id comes in again.
	 */
	private static int lastTabId;
	
	private LinearLayout newLayout, hotLayout, topLayout, downloadLayout;
	private ImageView newIcon, hotIcon, topIcon, downloadIcon;
	private TextView newLabel, hotLabel, topLabel, downloadLabel;
	private static Resources resources;
	/**
	 * A tab's position in this list is the index used by getTabTitle, createTabSpec, selectTab and
	 * tabTitles.
	 */
	private static List<TabItem> tab = new ArrayList<TabItem>();
	public static int colorNormal = Color.parseColor("#333333");
	public static int colorSelected = Color.parseColor("#b81e25");
	public static int colorTabBar = Color.parseColor("#303136");
	public static int colorDivider = Color.parseColor("#494a4f");

	private Context context;
    
	@SuppressLint("InlinedApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppUtils.setupWindow(this);
        setContentView(R.layout.activity_main);
		// Must be set before initMenu, which builds intents with it through createIntent.
		// resources is needed the same way by getTabTitle.
		context = this;
        resources = getResources();
        initMenu();
        bindMenuItems();
	}
	
	private void initMenu() {
		// 菜单-首页
		newLayout = (LinearLayout) findViewById(R.id.menu_home);
		newIcon = (ImageView) findViewById(R.id.menu_home_icon);
		newLabel = (TextView) findViewById(R.id.menu_home_name);
		// 菜单-产品
		hotLayout = (LinearLayout) findViewById(R.id.menu_product);
		hotIcon = (ImageView) findViewById(R.id.menu_product_icon);
		hotLabel = (TextView) findViewById(R.id.menu_product_name);
		// 菜单-资产
		topLayout = (LinearLayout) findViewById(R.id.menu_asset);
		topIcon = (ImageView) findViewById(R.id.menu_asset_icon);
		topLabel = (TextView) findViewById(R.id.menu_asset_name);
		// 菜单-更多
		downloadLayout = (LinearLayout) findViewById(R.id.menu_more);
		downloadIcon = (ImageView) findViewById(R.id.menu_more_icon);
		downloadLabel = (TextView) findViewById(R.id.menu_more_name);

		// 添加列表项
		tab.clear();
		lastTabId = 0;
		tab.add(new TabItem(R.string.tab_home, newLayout, newIcon, newLabel, 
				createIntent(HomeActivity.class), R.drawable.menu_home_normal, R.drawable.menu_home_pressed));
		tab.add(new TabItem(R.string.tab_product, hotLayout, hotIcon, hotLabel, 
				createIntent(ProductActivity.class), R.drawable.menu_product_normal, R.drawable.menu_product_pressed));
		tab.add(new TabItem(R.string.tab_asset, topLayout, topIcon, topLabel,
				createIntent(AssetActivity.class), R.drawable.menu_assets_normal, R.drawable.menu_assets_pressed));
		tab.add(new TabItem(R.string.tab_more, downloadLayout, downloadIcon, downloadLabel, 
				createIntent(MoreActivity.class), R.drawable.menu_more_normal, R.drawable.menu_more_pressed));
		// 初始化TabHost相关列表与事件
		tabHost = getTabHost();
		// Parallel to tab: entry i is tab i's title, which is also its TabHost tag, so
		// TabChangeListener can map a tag back to an index.
		tabTitles = new ArrayList<String>();
		for (int i = 0; i < tab.size(); i++) {
			tabHost.addTab(createTabSpec(i));
			tabTitles.add(getString(tab.get(i).titleRes));
		}
		// Set only after all tabs are added.
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}
	
	ArrayList<String> tabTitles;
	
	private TabHost.TabSpec createTabSpec(int index) {
		// Both the tag and the indicator text are the resolved title string. The indicator starts
		// with the normal icon, and the content is the intent launched for that tab.
		return tabHost.newTabSpec(getTabTitle(index))
				.setIndicator(getTabTitle(index), resources.getDrawable(tab.get(index).normalIcon))
				.setContent(tab.get(index).intent);
	}
	
	private void bindMenuItems() {
		for (int i = 0; i < tab.size(); i++) {
			tab.get(i).label.setText(getTabTitle(i));
			tab.get(i).layout.setOnClickListener(new TabClickListener(this));
		}
	}
	
	public static void selectTab(int index) {
		// index must be in range, because get throws for anything else, such as -1 for a tag
		// missing from tabTitles. An empty list returns early.
		if (tab == null || tab.size() == 0 || tab.get(index) == null) return;
		switchTab(tab.get(index).layout);
	}
	
	static void switchTab(View view) {
		// The id check also stops a loop between the two listeners. setCurrentTabByTag fires
		// onTabChanged, which calls selectTab and then switchTab with the same layout, whose id by
		// then equals lastTabId.
		if (lastTabId == view.getId() || tab == null || tab.size() == 0) {
			return;
		}
		// Stored before setCurrentTabByTag for that reason.
		lastTabId = view.getId();
		tabHost.getCurrentView().startAnimation(ViewUtils.getFadeOutAnimation());
		// 更新底部菜单状态
		for (int i = 0; i < tab.size(); i++) {
			if (tab.get(i).layout.getId() == view.getId()) {
				tabHost.setCurrentTabByTag(getTabTitle(i));
				tab.get(i).icon.setImageResource(tab.get(i).pressedIcon);
				tab.get(i).label.setTextColor(colorSelected);
			} else {
				tab.get(i).icon.setImageResource(tab.get(i).normalIcon);
				tab.get(i).label.setTextColor(colorNormal);
			}
		}
	
	}
	
	private static String getTabTitle(int index) {
		return resources.getString(tab.get(index).titleRes);
	}
	
	private Intent createIntent(Class<? extends BaseActivity> cls) {
		return new Intent(context, cls);
	}
	
	/**
	 * The constructor's selectedIcon is stored as pressedIcon.
	 */
	public class TabItem {
		
		public int titleRes;
		public LinearLayout layout;
		public ImageView icon;
		public TextView label;
		public Intent intent;
		public int normalIcon;
		public int pressedIcon;
		
		public TabItem(int titleRes, LinearLayout layout, ImageView icon, TextView label,
				Intent intent, int normalIcon, int selectedIcon) {
			super();
			this.titleRes = titleRes;
			this.layout = layout;
			this.icon = icon;
			this.label = label;
			this.intent = intent;
			this.normalIcon = normalIcon;
			this.pressedIcon = selectedIcon;
		}
	}
}
