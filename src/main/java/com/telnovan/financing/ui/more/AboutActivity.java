/*
 * Shows the About screen: fills the version row, opens three article pages through openUrl, and
 * runs an update check when the version row is tapped. In dev mode only, it also offers app
 * sharing and the share service's user center. initData builds the ShareHelper that onClick uses
 * and onDestroy releases. checkUpdate shows the loading dialog, and AboutUpdateListener hides it
 * when the check result arrives.
 */
package com.telnovan.financing.ui.more;

import android.os.Bundle;
import android.view.View;

import com.telnovan.financing.AppConfig;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.ShareHelper;
import com.umeng.update.UmengUpdateAgent;
import com.garsara.util.AppUtils;
import com.garsara.view.ItemView;

/**
 * @title 关于界面Activity
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Non-null only when IS_DEV_MODE was true in initData, and set back to null in onDestroy.
	 */
	private ShareHelper shareHelper;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_about);
		setTitle("关于我们");
		ItemView aboutVersion = (ItemView) findViewById(R.id.about_version);
		// Prefixes the installed version name with a v, so a version name of 1.4.2 shows as
		// v1.4.2.
		aboutVersion.setValue(String.format("v%s", AppUtils.getVersionName(appContext)));
		// The share and auth rows become visible only in dev mode, which is also the only case
		// that creates shareHelper; the two share cases in onClick rely on that pairing.
		if (AppConfig.IS_DEV_MODE) {
			findViewById(R.id.about_share_app).setVisibility(View.VISIBLE); // 分享
			findViewById(R.id.about_auth_center).setVisibility(View.VISIBLE); // 授权

			//			@formatter:off
			String title = getString(R.string.app_name);
			String text = "用示例理财，预期年化收益率高达13%，亿兆一心、谱惠共赢，快下载使用吧。";
			String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.telnovan.financing";
			ShareHelper.ShareInfo shareInfo = new ShareHelper.ShareInfo(this, title, text, shareUrl, R.drawable.icon);
			//			@formatter:on

			shareHelper = new ShareHelper(appContext, shareInfo);
		} else {
			findViewById(R.id.about_share_app).setVisibility(View.GONE); // 分享
			findViewById(R.id.about_auth_center).setVisibility(View.GONE); // 授权
		}
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initViews() {
		findViewById(R.id.about_gsjs).setOnClickListener(this);
		findViewById(R.id.about_qywh).setOnClickListener(this);
		findViewById(R.id.about_qyry).setOnClickListener(this);
		findViewById(R.id.about_version).setOnClickListener(this);
		findViewById(R.id.about_share_app).setOnClickListener(this);
		findViewById(R.id.about_auth_center).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_gsjs:
			openUrl("公司介绍", "http://mp.weixin.qq.com/s?__biz=MzA3MTQ2ODE5Ng==&mid=240919016&idx=1&sn=d778c51e149e01c0766c019bb04cc103#rd");
			break;
		case R.id.about_qywh:
			openUrl("企业文化", "http://mp.weixin.qq.com/s?__biz=MzA4NzEwMjQ5MQ==&mid=205254147&idx=1&sn=dc0392060afc523a99d31bb5e1612abc&scene=18#rd");
			break;
		case R.id.about_qyry:
			openUrl("企业荣誉", "http://mp.weixin.qq.com/s?__biz=MzA4NzEwMjQ5MQ==&mid=205408149&idx=1&sn=49493b8567645d819f3917189762fed6&scene=18#rd");
			break;
		// The version row starts a manual update check instead of opening a page.
		case R.id.about_version:
			checkUpdate();
			break;
		case R.id.about_share_app: // 分享
			shareHelper.share();
			break;
		case R.id.about_auth_center: // 授权中心
			shareHelper.getShareService().openUserCenter(appContext);
			break;
		}
	}

	// 检查更新
	private void checkUpdate() {
		// Connectivity is checked first, so nothing is shown as loading while offline; in that
		// case only a toast appears.
		if (AppUtils.isNetworkConnected(appContext)) {
			if (loadingDialog != null) {
				loadingDialog.show();
			}
			// Resets the update agent to its defaults so options set elsewhere do not carry over,
			// then turns on its own update popup and forces a check. The listener receives the
			// status and hides the loading dialog.
			UmengUpdateAgent.setDefault();
			UmengUpdateAgent.setUpdateAutoPopup(true);
			UmengUpdateAgent.forceUpdate(appContext);
			UmengUpdateAgent.setUpdateListener(new AboutUpdateListener(this));
		} else {
			showToast("网络连接异常，请检查!");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Clears listeners registered on the share service config, then drops the helper; this is
		// skipped when dev mode never created it.
		if (shareHelper != null) {
			shareHelper.getShareService().getConfig().cleanListeners();
			shareHelper = null;
		}
	}
}
