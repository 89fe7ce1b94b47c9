/*
 * Hosts the app's main tab screen and builds its four tabs from a fixed list. It fades out the
 * current tab on each switch and asks for confirmation before exiting when a blocked key is
 * pressed. It also shows the gesture lock screen on init and ties GestureManager to the
 * resume/pause cycle.
 */
package com.telnovan.financing.ui;

import android.view.KeyEvent;
import android.view.Window;

import com.telnovan.financing.R;
import com.telnovan.financing.ui.asset.AssetActivity;
import com.telnovan.financing.ui.gesture.GestureManager;
import com.telnovan.financing.ui.home.HomeActivity;
import com.telnovan.financing.ui.more.MoreActivity;
import com.telnovan.financing.ui.product.ProductActivity;
import com.telnovan.financing.util.ViewUtils;
import com.garsara.dialog.CallDialog;
import com.garsara.ui.XinTabActivity;
import com.garsara.util.AppUtils;

import java.util.ArrayList;

public class MainActivity extends XinTabActivity {
	private CallDialog confirmDialog;

	@Override
	public void init() {
		// Window features have to be requested before any content is set, so this call comes
		// before super.init().
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.init();
		AppUtils.setupWindow(this);
		GestureManager.showLockScreen();
	}

	@Override
	public void onTabSelected(int index) {
		// The fade runs on the view that is still current, before super switches to the new tab.
		getTabHost().getCurrentView().startAnimation(ViewUtils.getFadeOutAnimation());
		super.onTabSelected(index);
	}

	@Override
	public ArrayList<TabItem> getTabItems() {
		// List order fixes the tab index passed to onTabSelected: 0 recommended, 1 products, 2
		// assets, 3 more.
		ArrayList<TabItem> mdata = new ArrayList<XinTabActivity.TabItem>();
		mdata.add(new TabItem("推荐", R.drawable.main_tab_home, HomeActivity.class));
		mdata.add(new TabItem("产品", R.drawable.main_tab_product, ProductActivity.class));
		mdata.add(new TabItem("资产", R.drawable.main_tab_assets, AssetActivity.class));
		mdata.add(new TabItem("更多", R.drawable.main_tab_more, MoreActivity.class));
		return mdata;
	}

	private void showExitDialog() {
		// Any earlier dialog is dismissed first, so repeated key presses never stack two exit
		// dialogs.
		if (confirmDialog != null) {
			confirmDialog.dismiss();
		}
		confirmDialog = new CallDialog(this);
		confirmDialog.setCancelable(false);
		confirmDialog.setTitleText("提示").setMessage("确定退出应用程序吗？");
		confirmDialog.setNegativeButton("取消", null);
		confirmDialog.setPositiveButton("退出", new ExitAppClickListener(this));
		confirmDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys return false without calling super, so they get no superclass handling from
		// this method.
		if (AppUtils.isBlockedKey(keyCode, event)) {
			showExitDialog();
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// GestureManager runs only while this screen is in the foreground, matching the stop() in
		// onPause.
		GestureManager.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		GestureManager.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses and drops the dialog so it does not outlive the destroyed window.
		if (confirmDialog != null) {
			confirmDialog.dismiss();
			confirmDialog = null;
		}
	}

}
