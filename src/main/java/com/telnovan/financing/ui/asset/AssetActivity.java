/*
 * Shows the signed-in user's asset summary (total, available balance, interest and principal to
 * collect, frozen amount) with avatar, formatted mobile and real-name status, or a login panel
 * when nobody is signed in. initView binds the views, hides all three panels and paints an empty
 * AssetInfo. Each onResume sends the "B02009" asset request and switches panels by login state.
 * parseData turns a JSON reply into a new assetInfo and repaints. The assetInfo field is the state
 * that updateView, updateLoginLayout and the request share.
 */
package com.telnovan.financing.ui.asset;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnovan.financing.R;
import com.telnovan.financing.bean.AssetInfo;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.AppBaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.util.ViewUtils;
import com.garsara.http.RequestParams;
import com.garsara.util.AmountUtils;
import com.garsara.util.PhoneUtils;
import com.garsara.view.CircleImageView;
import com.garsara.view.RefreshScrollView;
import com.garsara.widget.ThrottledClickListener;

import org.json.JSONObject;

public class AssetActivity extends AppBaseActivity {
	private ThrottledClickListener clickHandler;// 点击事件处理类

	private LinearLayout loginLayout;
	private LinearLayout onlineLayout;
	private LinearLayout offlineLayout;

	private CircleImageView userIcon;
	private TextView mobileText;
	private TextView authStatusText;
	private TextView totalAmountText;
	private TextView availableBalanceText;
	private TextView collectInterestText;
	private TextView freezeAmountText;
	private TextView collectPrincipalText;
	private Drawable authTrueIcon;
	private Drawable authFalseIcon;

	/**
	 * Becomes non-null in the first updateView call inside initView. It is replaced with an empty
	 * AssetInfo on logout and by a fresh Gson result in parseData.
	 */
	AssetInfo assetInfo;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_asset);
		getTitleBar().setTitleRes(R.string.title_asset);
		getTitleBar().setStyle(STYLE_ORANGE);
		getTitleBar().setBackVisible(false);

		// Loaded once here so that each updateAuthStatus call only sets bounds and attaches an
		// icon, with no repeated resource lookup.
		authTrueIcon = getResources().getDrawable(
				R.drawable.realname_auth_status_true);
		authFalseIcon = getResources().getDrawable(
				R.drawable.realname_auth_status_false);

		refreshScrollView = (RefreshScrollView) findViewById(R.id.asset_RefreshScrollView);
		 
		loginLayout = (LinearLayout) findViewById(R.id.asset_login_layout);
		onlineLayout = (LinearLayout) findViewById(R.id.asset_online_layout);
		offlineLayout = (LinearLayout) findViewById(R.id.asset_offline_layout);

		// All panels start GONE. That makes updateLoginLayout's check on offlineLayout succeed the
		// first time a logged-out user lands here, so the login panel and its slide-in animation
		// appear then.
		loginLayout.setVisibility(View.GONE);
		offlineLayout.setVisibility(View.GONE);
		onlineLayout.setVisibility(View.GONE);

		userIcon = (CircleImageView) findViewById(R.id.asset_usericon);
		mobileText = (TextView) findViewById(R.id.asset_mobile);
		authStatusText = (TextView) findViewById(R.id.asset_auth_status);
		totalAmountText = (TextView) findViewById(R.id.asset_totalAmount);
		availableBalanceText = (TextView) findViewById(R.id.asset_availableBalance);
		collectInterestText = (TextView) findViewById(R.id.asset_collectInterest);
		freezeAmountText = (TextView) findViewById(R.id.asset_freezeAmount);
		collectPrincipalText = (TextView) findViewById(R.id.asset_collectPrincipal);

		updateView();
	}

	@Override
	protected void refreshData() {
		// Pull-to-refresh re-requests only once assetInfo has been set, which initView's
		// updateView call already ensures.
		if (assetInfo != null) {
			requestAssetInfo();
		}
	}

	// 不调用父类，按键（包括返回键）不做处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super leaves every key, including back, unhandled here.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The request is sent first, then updateLoginLayout repaints right away from whatever
		// assetInfo currently holds.
		requestAssetInfo();
		updateLoginLayout();
	}

	@Override
	protected void updateView() {
		updateAuthStatus();
		// The default bitmap is decoded on every call. It is the fallback both when logged out and
		// when UserStore has no stored icon.
		Bitmap defIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.user_icon_default);
		Bitmap icon = defIcon;
		if (isLoggedIn()) {
			mobileText.setText(PhoneUtils.formatMobile(UserStore.getMobile()));
			icon = UserStore.getUserIcon();
			if (icon == null)
				icon = defIcon;
		} else {
			mobileText.setText("");
		}
		// Guarantees the formatAmount calls below never dereference a null assetInfo. Before any
		// reply, the amounts show an empty AssetInfo's defaults.
		if (assetInfo == null)
			assetInfo = new AssetInfo();
		userIcon.setImageBitmap(icon);

		totalAmountText.setText(AmountUtils.formatAmount(assetInfo.totalAmount));
		availableBalanceText.setText(AmountUtils.formatAmount(assetInfo.availableBalance));
		collectInterestText.setText(AmountUtils.formatAmount(assetInfo.collectInterest));
		freezeAmountText.setText(AmountUtils.formatAmount(assetInfo.freezeAmount));
		collectPrincipalText.setText(AmountUtils.formatAmount(assetInfo.collectPrincipal));
	}

	private void updateAuthStatus() {
		// Logged-out users get no change here, so the label keeps whatever it last showed.
		if (isLoggedIn()) {
			if (UserStore.isCertified()) {
				authStatusText.setText("已实名认证");
				authStatusText.setTextColor(Color.parseColor("#ffffff"));
				// setCompoundDrawables draws a drawable only within its bounds. Without these
				// setBounds calls the icon would have zero size and stay invisible.
				authTrueIcon.setBounds(0, 0,
						authTrueIcon.getMinimumWidth(),
						authTrueIcon.getMinimumHeight());
				authStatusText.setCompoundDrawables(authTrueIcon, null, null,
						null);
			} else {
				authStatusText.setText("未实名认证");
				authStatusText.setTextColor(Color.parseColor("#ecc180"));
				authFalseIcon.setBounds(0, 0, authFalseIcon.getMinimumWidth(),
						authFalseIcon.getMinimumHeight());
				authStatusText.setCompoundDrawables(authFalseIcon, null, null,
						null);
			}
		}
	}

	@Override
	protected void initListener() {
		// Must run before the setters below, or each view would be given a null listener.
		initClickHandler();
		userIcon.setOnClickListener(clickHandler);
		authStatusText.setOnClickListener(clickHandler);
		offlineLayout.setOnClickListener(clickHandler);
		// The same handler also receives clicks on the helper's error view, so AssetClickListener
		// must recognise that view as well.
		helper.setErrorClickListener(clickHandler);
		findViewById(R.id.asset_login)
				.setOnClickListener(clickHandler);
		findViewById(R.id.asset_recharge)
				.setOnClickListener(clickHandler);
		findViewById(R.id.asset_withdraw)
				.setOnClickListener(clickHandler);
		findViewById(R.id.asset_mine_invest)
				.setOnClickListener(clickHandler);
		findViewById(R.id.asset_trade_details)
				.setOnClickListener(clickHandler);
		findViewById(R.id.asset_bank_card)
				.setOnClickListener(clickHandler);
		findViewById(R.id.asset_mine_coupon)
				.setOnClickListener(clickHandler);
		refreshScrollView.setOnRefreshListener(new AssetRefreshListener(this));
	}

	RefreshScrollView refreshScrollView;
	private void initClickHandler() {
		clickHandler = new AssetClickListener(this);
	}

	private void updateLoginLayout() {
		if (isLoggedIn()) {
			onlineLayout.setVisibility(View.VISIBLE);
			offlineLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.GONE);
		} else {
			// When logged out, the offline and login panels are shown and animated only if offline
			// was hidden, so the slide-in plays once per switch rather than on every resume.
			// assetInfo is then reset so the previous user's figures are cleared before updateView
			// repaints.
			onlineLayout.setVisibility(View.GONE);
			if (offlineLayout.getVisibility() == View.GONE) {
				offlineLayout.setVisibility(View.VISIBLE);
				loginLayout.setVisibility(View.VISIBLE);
				loginLayout.startAnimation(ViewUtils.getBottomInAnimation());
			}
			
			// 清空资产信息
			assetInfo = new AssetInfo();
		}
		updateView();
	}

	final void requestAssetInfo() {
		// Nothing is sent while logged out. The reply is handled by AssetInfoCallback, whose last
		// flag is true only when assetInfo is still null.
		if (isLoggedIn()) {
			RequestParams params = new RequestParams();
			params.putParam("lenderLoginId", UserStore.getLenderLoginId());
			HttpHelper
					.get(params, "B02009", new AssetInfoCallback(this, this,
							true, assetInfo == null));
		}
	}

	protected void parseData(JSONObject json) {
		// A null reply is ignored and keeps the current figures. Otherwise Gson maps the JSON
		// fields onto a new AssetInfo, which replaces the old one wholesale.
		if (json != null) {
			assetInfo = new Gson().fromJson(json.toString(), AssetInfo.class);
			updateView();
		}
	}
 
}
