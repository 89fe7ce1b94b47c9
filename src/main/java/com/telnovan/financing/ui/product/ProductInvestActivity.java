/*
 * Shows one fixed-term product, takes an investment amount and runs a two-panel flow: an amount
 * panel, then a pay panel. loadData reads the product number from the intent, loadProduct requests
 * it, and handleProductInfo parses the reply into productInfo before calling initListeners, which
 * fills the header, theme and share content. Tapping commit checks the amount against the minimum
 * and remaining amounts, stores it in investMoney and switches to the pay panel, which loads
 * coupons. A coupon picked in another activity comes back through onActivityResult into
 * selectedCoupon. Pay opens a password or confirm dialog, and submitInvest sends the order.
 */
package com.telnovan.financing.ui.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovan.financing.ApiUrls;
import com.telnovan.financing.R;
import com.telnovan.financing.bean.Coupon;
import com.telnovan.financing.bean.ProductInvestInfo;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.asset.CouponCanableActivity;
import com.telnovan.financing.ui.gesture.ShareHelper;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.util.ViewUtils;
import com.google.gson.Gson;
import com.garsara.dialog.CommonDialog;
import com.garsara.http.RequestParams;
import com.garsara.util.DateUtils;
import com.garsara.util.DisplayUtils;
import com.garsara.util.NumberUtils;
import com.garsara.util.TextSpanUtils;
import com.garsara.view.RefreshScrollView;
import com.garsara.widget.InputFormatWatcher;
import com.garsara.widget.ThrottledClickListener;
import com.umeng.socialize.sso.UMSsoHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductInvestActivity extends BaseActivity {

	private RelativeLayout oneLayout; 	//欲投金额布局
	private LinearLayout payLayout;		//支付布局

	private TextView payCoupon;
	private TextView payCloseMonth;
	private TextView payInvestAmount;
	private TextView payTruePay;
	private Button payCommit;

	/**
	 * Coupon chosen for the current payment, or null. switchPanel(1) resets it, onActivityResult
	 * sets it, and the price labels, password dialog and submitInvest read it.
	 */
	private Coupon selectedCoupon;
	/**
	 * Password dialog, kept apart from the inherited dialog field so it can be dismissed before a
	 * new one is built.
	 */
	private CommonDialog payDialog;


	private LinearLayout topLeftLayout;
	private View topBgLayout;
	private TextView closeMonthKey;
	private TextView releaseTimeKey;
	private TextView surplusAmountKey;
	private TextView closeMonthUnit;
	private TextView productDetails;

	private LinearLayout floatRateLayout;
	private TextView rateYearText;
	private TextView floatRateText;
	private TextView releaseTimeText;
	private TextView closeMonthText;
	private TextView surplusAmountText;
	private TextView joinCountText;
	private TextView profitText;
	private EditText investAmountEdit;

	private CheckBox protocolBox;
	private ImageView fullImage;

	Button commitButton;
	private ThrottledClickListener clickListener;

	/**
	 * Amount confirmed on the amount panel. onCommitClick sets it only after every check passes,
	 * and the pay panel, coupon query and dialogs all read it.
	 */
	private double investMoney = 0.0;
	ProductInvestInfo productInfo;
	ShareHelper shareHelper;
	private Animation zoomOutAnimation;
	/**
	 * Set once the full-image animation has run, so later refreshes that call initListeners again
	 * do not replay it.
	 */
	private boolean animated;
	String productNum;
	private String productName;
	RefreshScrollView refreshScrollView;

	/**
	 * Each product theme uses four values: the top-left drawable, the top background colour, the
	 * label colour and the accent colour for values. applyTitleTheme picks the set by product
	 * name.
	 */
	private int monthTopBg = R.drawable.product_invest_top_bg_01;
	private int monthTopBgColor = Color.parseColor("#d5eaf3");
	private int monthTitleColor = Color.parseColor("#0074a5");
	private int monthAccentColor = Color.parseColor("#3399cc");

	private int seasonTopBg = R.drawable.product_invest_top_bg_03;
	private int seasonTopBgColor = Color.parseColor("#ddeec1");
	private int seasonTitleColor = Color.parseColor("#4e7d01");
	private int seasonAccentColor = Color.parseColor("#669966");

	private int halfYearTopBg = R.drawable.product_invest_top_bg_06;
	private int halfYearTopBgColor = Color.parseColor("#daddf0");
	private int halfYearTitleColor = Color.parseColor("#6666cc");
	private int halfYearAccentColor = Color.parseColor("#6666cc");

	private int sunTopBg = R.drawable.product_invest_top_bg_12;
	private int sunTopBgColor = Color.parseColor("#f8d4d4");
	private int sunTitleColor = Color.parseColor("#990000");
	private int sunAccentColor = Color.parseColor("#990000");

	/**
	 * Handler for soft-input events, built with a reference to this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler softInputHandler = new SoftInputHandler(this);


	@SuppressLint("InflateParams")
	@Override
	protected void initData(Bundle savedInstanceState) {
		// Binds every view used later; the amount panel starts visible and the pay panel starts
		// hidden.
		setContentView(R.layout.activity_product_invest);
		getTitleBar().setStyle(STYLE_ORANGE);
		setTitle("立即投资");
		toggleHelperBar(false);
		setRefreshOnRestart(true);

		topLeftLayout = (LinearLayout) findViewById(R.id.invest_top_left_layout);
		topBgLayout = findViewById(R.id.invest_top_bg_layout);
		closeMonthKey = (TextView) findViewById(R.id.invest_closeMonth_key);
		releaseTimeKey = (TextView) findViewById(R.id.invest_releaseTime_key);
		surplusAmountKey = (TextView) findViewById(R.id.invest_surplusAmount_key);
		closeMonthUnit = (TextView) findViewById(R.id.invest_closeMonth_value_unit);
		productDetails = (TextView) findViewById(R.id.invest_product_details);

		refreshScrollView = (RefreshScrollView) findViewById(R.id.invest_RefreshScrollView);
		floatRateLayout = (LinearLayout) findViewById(R.id.invest_floatRate_layout);
		rateYearText = (TextView) findViewById(R.id.invest_rateYear);
		floatRateText = (TextView) findViewById(R.id.invest_floatRate);
		releaseTimeText = (TextView) findViewById(R.id.invest_releaseTime);
		closeMonthText = (TextView) findViewById(R.id.invest_closeMonth);
		surplusAmountText = (TextView) findViewById(R.id.invest_surplusAmount);
		joinCountText = (TextView) findViewById(R.id.invest_joinCount);
		profitText = (TextView) findViewById(R.id.invest_profit);
		investAmountEdit = (EditText) findViewById(R.id.invest_investAmount);
		protocolBox = (CheckBox) findViewById(R.id.invest_protocol_box);
		fullImage = (ImageView) findViewById(R.id.invest_full_image);

		oneLayout = (RelativeLayout) findViewById(R.id.invest_one_layout);
		payLayout = (LinearLayout) findViewById(R.id.invest_pay_layout);
		payCoupon = (TextView) findViewById(R.id.invest_pay_coupon);
		payCloseMonth = (TextView) findViewById(R.id.invest_pay_closeMonth);
		payInvestAmount = (TextView) findViewById(R.id.invest_pay_investAmount);
		payTruePay = (TextView) findViewById(R.id.invest_pay_truepay);
		payCommit = (Button) findViewById(R.id.invest_pay_commit);

		// The pay panel starts hidden, so finish() closes the screen until switchPanel(1) has run.
		oneLayout.setVisibility(View.VISIBLE);
		payLayout.setVisibility(View.GONE);

		commitButton = (Button) findViewById(R.id.invest_commit);
		zoomOutAnimation = ViewUtils.getZoomOutAnimation();
	}

	@Override
	protected void loadData() {
		// Without a product number nothing can be requested, so the screen shows a toast and
		// closes. With no pay panel showing, the overridden finish() reaches super.finish().
		productName = getIntent().getStringExtra("productName");
		productNum = getIntent().getStringExtra("productNum");
		if (TextUtils.isEmpty(productNum)) {
			showShortToast("非法访问！");
			finish();
		} else {
			setTitle(String.format("%s %s", productName, productNum));
			loadProduct(productNum);
		}
	}

	@Override
	protected void onRefresh() {
		// The product is requested again before the base refresh runs.
		loadData();
		super.onRefresh();
	}

	@Override
	protected void initListeners() {
		// Does nothing until a product has been parsed. The method then runs again after every
		// successful load, so each view write must be safe to repeat.
		if (productInfo != null) {
			toggleHelperBar(true);
			getTitleBar().setRightText("分享");
			// Only status "2" counts as open. The same test enables sharing, the amount field and
			// the commit button, and hides the full image.
			getTitleBar().getRightSettingText().setEnabled("2".equals(productInfo.productStatus));
			rateYearText.setText(productInfo.getRateYearString());
			// The raise line shows only for a positive floatRate and is cleared otherwise, so a
			// refresh that drops the raise leaves no stale text.
			if (productInfo.floatRate > 0) {
				floatRateLayout.setVisibility(View.VISIBLE);
				floatRateText.setText(String.format("加息 %s", productInfo.getFloatRateString()));
			} else {
				floatRateLayout.setVisibility(View.GONE);
				floatRateText.setText("");
			}
			releaseTimeText.setText(DateUtils.formatDate(productInfo.releaseTime));
			closeMonthText.setText(String.valueOf(productInfo.closeMonth));
			surplusAmountText.setText(String.format("%s元", NumberUtils.formatAmount(productInfo.surplusAmount)));
			investAmountEdit.setHint(String.format("起投金额%s元", NumberUtils.formatMinAmount(productInfo.minInvestAmount)));

			boolean open = "2".equals(productInfo.productStatus);
			investAmountEdit.setEnabled(open);
			commitButton.setEnabled(open);

			fullImage.setVisibility(open ? View.GONE : View.VISIBLE);
			if (!animated) {
				animated = true;
				fullImage.startAnimation(zoomOutAnimation);
			}

			showJoinCount(productInfo.joinCount);
			applyTitleTheme(productInfo.productName);
			// Must run after rateYearText is filled, because the share text copies that label's
			// current text.
			prepareShare(productInfo);
		}
	}

	/**
	 * 初始化分享内容
	 */
	private void prepareShare(ProductInvestInfo info) {
		// Built at most once per activity, so later refreshes do not change the share text even if
		// the product data does.
		if (shareHelper == null && info != null) {
			String title = getString(R.string.app_name);
			String content = String.format("%s，投资期限%s%s，预期年化收益%s，财富又离您近了一步。",
					info.productName, info.closeMonth, info.getCloseMonthUnit(),
					rateYearText.getText().toString());
			String url = String.format(ApiUrls.REGULAR_INFO_URL, info.productNum);
			ShareHelper.ShareInfo shareContent = new ShareHelper.ShareInfo(appContext, title, content, url,
					info.getShareImageRes());
			shareHelper = new ShareHelper(appContext, shareContent);
		}
	}

	/**
	 * Example: a count of 12 gives "已有12人加入 >>" with the substring "12" painted in the highlight
	 * colour.
	 */
	private void showJoinCount(int count) {
		joinCountText.setText(String.format("已有%s人加入 >>", count));
		TextSpanUtils.setSubstringColors(joinCountText, String.valueOf(count),
				Color.parseColor("#f8b756"));
	}

	@Override
	protected void initViews() {
		// 实例化listener
		initClickListener();

		// One throttled listener serves the share button, the protocol link, the join count, the
		// details link, the coupon row and both commit buttons.
		getTitleBar().setRightTextClickListener(clickListener);

		// View.OnClickListener
		findViewById(R.id.invest_protocol_read).setOnClickListener(
				clickListener);
		findViewById(R.id.invest_joinCount).setOnClickListener(clickListener);
		findViewById(R.id.invest_product_details).setOnClickListener(clickListener);
		findViewById(R.id.invest_pay_coupon_layout).setOnClickListener(clickListener);
		findViewById(R.id.invest_commit).setOnClickListener(clickListener);
		payCommit.setOnClickListener(clickListener);

		// TextWatcher
		investAmountEdit.addTextChangedListener(new InvestAmountWatcher(this,
				investAmountEdit, R.id.invest_investAmount_clear,
				InputFormatWatcher.InputType.TYPE_DECIMAL));

		// 下拉刷新
		refreshScrollView.setOnRefreshListener(new InvestRefreshListener(this));
	}

	/**
	 * 实例化共用clickListener
	 */
	private void initClickListener() {
		// The listener is given this activity, so it can call back into methods such as
		// onCommitClick, onPayClick and openCouponList.
		clickListener = new InvestClickListener(this);
	}

	/**
	 * 根据投资金额，年利率，加息，期限计算收益
	 *
	 * @param investAmountStr 投资金额
	 */
	protected void calculateProfit(String investAmountStr) {
		// An empty field counts as "0". The rate used is the base yearly rate plus any raise.
		String amountString = (TextUtils.isEmpty(investAmountStr) ? "0" : investAmountStr);
		double rateYear = productInfo.rateYear + productInfo.floatRate;
		double profit = productInfo.getInvestProfit(Double.parseDouble(amountString), rateYear);
		// A positive profit is shown and the keyboard is hidden; otherwise the profit label is
		// cleared.
		if (profit > 0) {
			profitText.setText(NumberUtils.formatAmount(profit));
			DisplayUtils.hideSoftInput(investAmountEdit);
		} else {
			profitText.setText("");
		}
	}

	/**
	 * Request code that onActivityResult matches to pick up the coupon chosen on the coupon
	 * screen.
	 */
	private static final int REQUEST_CODE_COUPON = 12364;

	/**
	 * 进入选择优惠券界面
	 */
	final void openCouponList() {
		// Sends the confirmed amount and product name, so the coupon screen can filter on them.
		Intent intent = new Intent(appContext, CouponCanableActivity.class);
		intent.putExtra("investMoney", investMoney);
		intent.putExtra("productName", productInfo.productName);
		startActivityForResult(intent, REQUEST_CODE_COUPON);
	}

	/**
	 * 点击“立即投资”
	 */
	void onCommitClick(View v) {
		// The button is disabled for the whole check and enabled again once the check ends.
		commitButton.setEnabled(false);
		// Checks run in order: empty field, number format, minimum amount, remaining amount,
		// login, then the protocol box. Each failure shows its error and stops the chain.
		String investString = investAmountEdit.getText().toString().trim();
		if (TextUtils.isEmpty(investString)) {
			ViewUtils.showInputError(this, v, investAmountEdit, "请输入投资金额");
		} else {
			double amount = 0;
			// If parsing fails, a toast is shown and amount stays 0, and 0 is then compared with
			// the minimum investment amount.
			try {
				amount = Double.parseDouble(investString);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				showToast("投资金额格式有误！");
			}
			if (amount < productInfo.minInvestAmount) {
				ViewUtils.showInputError(this, v, investAmountEdit, "投资金额不能小于起投金额");
			} else if (amount > productInfo.surplusAmount) {
				ViewUtils.showInputError(this, v, investAmountEdit,
						String.format("剩余可投金额为%s元", NumberUtils.formatAmount(productInfo.surplusAmount)));
			} else if (checkLogin()) {
				commitButton.setEnabled(true);
			} else if (!protocolBox.isChecked()) {
				ViewUtils.showInputError(appContext, v, protocolBox, "请阅读并同意用户协议");
			} else {
				// 进入支付页面
				investMoney = amount;
				switchPanel(1);
			}
		}
		commitButton.setEnabled(true);
	}

	/**
	 * 点击确认支付时校验交易密码
	 */
	final void onPayClick() {
		// With a trade password set, the password dialog opens; otherwise a plain confirm dialog
		// asks for the same amount.
		if (UserStore.isSetTradePwd()) {
			showPayPasswordDialog(investMoney);
		} else {
			// 未设置交易密码，允许不输入密码直接投资
			showConfirmDialog(investMoney);
		}
	}


	void loadProduct(String productNum) {
		RequestParams params = new RequestParams();
		params.putParam("productNum", productNum);
		// The last flag is true only before any product has been parsed, so the first load and
		// later refreshes call the callback differently.
		HttpHelper.get(params, "B02004",
				new ProductInvestCallback(this, this,
						true, productInfo == null));
	}

	protected void handleProductInfo(JSONObject dataJson) {
		// A null reply leaves the current productInfo and views untouched.
		if (dataJson != null) {
			productInfo = new Gson().fromJson(dataJson.toString(),
					ProductInvestInfo.class);
			initListeners();
		}
	}

	// 确认投资金额（不输入交易密码）
	private void showConfirmDialog(final double amount) {
		// Any open alert is closed first, so only one alert dialog is shown at a time.
		dismissAlert();
		dialog = new CommonDialog(appContext);
		// The amount text is built once and reused, so the red span matches the same substring
		// inside the message.
		String m = String.format("%s元", NumberUtils.formatAmount(amount));
		dialog.setMessage(String.format("您的投资金额\n%s", m));
		TextSpanUtils.setSubstringColors(dialog.getMessageView(), m,
				Color.RED);
		dialog.getMessageView().setGravity(Gravity.CENTER);
		dialog.setAnchorView(commitButton);
		dialog.setNegativeButton("取消", null);
		dialog.setPositiveButton("确认", new NoPasswordConfirmListener(this, amount));
		dialog.show();
	}

	/**
	 * 输入交易密码
	 *
	 * @param amount 投资金额
	 */
	void showPayPasswordDialog(double amount) {
		if (payDialog != null) {
			payDialog.dismiss();
		}
		payDialog = new CommonDialog(appContext);
		payDialog.setCancelable(false);
		payDialog.setShowClose(true);
		payDialog.setFullWidth(true);
		payDialog.setShowKeyboard(false);

		payDialog.getMessageView().setGravity(Gravity.CENTER);
		double truePay = amount;
		// Only a type "1" coupon lowers the shown payment. Example: amount 10000 with couponLimit
		// 50 shows 9950元. The confirm listener still receives the full amount.
		if (selectedCoupon != null && "1".equals(selectedCoupon.couponType)) {
			truePay = amount - selectedCoupon.couponLimit;
		}
		String m = String.format("%s元", NumberUtils.formatAmount(truePay));

		payDialog.setTitle("输入交易密码");
		payDialog.setContentText(String.format("实际支付金额 %s", m));
		TextSpanUtils.setSubstringColors(payDialog.getContentView(), m, Color.RED);

		payDialog.setCancelable(false);
		payDialog.setAnchorView(commitButton);
		payDialog.setNegativeButton("取消", null);
		payDialog.setPositiveButton("确认", new PasswordConfirmListener(this, amount)).
				setOnDismissListener(new InvestHandlerNotifier(this));
		payDialog.show();
	}

	/**
	 * 活动panel切换（去支付页面或回到投资页面）
	 *
	 * @param groupId 参数：0（回到投资页面），其他为支付页面
	 */
	protected void switchPanel(int groupId) {
		// groupId 0 animates back only when the pay panel is not already gone, so calling it from
		// finish() on the amount panel does nothing.
		if (groupId == 0) {
			if (payLayout.getVisibility() != View.GONE) {
				oneLayout.setVisibility(View.VISIBLE);
				oneLayout.startAnimation(ViewUtils.getLeftInAnimation());
				payLayout.setVisibility(View.GONE);
				payLayout.startAnimation(ViewUtils.getRightOutAnimation());
			}
		} else {
			oneLayout.setVisibility(View.GONE);
			oneLayout.startAnimation(ViewUtils.getLeftOutAnimation());
			payLayout.setVisibility(View.VISIBLE);
			payLayout.startAnimation(ViewUtils.getRightInAnimation());
			// The coupon is cleared on every entry, so the pay panel starts with no coupon, and
			// both amount labels show the full investMoney until one is picked.
			selectedCoupon = null;
			// The term comes from the header label, so it matches what the first panel displayed.
			payCloseMonth.setText(closeMonthText.getText() + "个月");
			String investAmount = String.format("%s元", NumberUtils.formatAmount(investMoney));
			payInvestAmount.setText(investAmount);
			payTruePay.setText(investAmount);
			loadCoupons(productInfo.getApplicationRange());
		}
	}

	/**
	 * 加载可用的优惠券列表
	 *
	 * @param productUseRange 产品使用范围
	 */
	private void loadCoupons(String productUseRange) {
		// The query sends the login id, the product's application range and investMoney, so only
		// coupons that fit this amount are returned.
		showMessage("获取可用优惠券列表");
		RequestParams params = new RequestParams();
		params.putParam("lenderLoginId", UserStore.getLenderLoginId());
		params.putParam("applicationRange", productUseRange);
		params.putParam("investAmount", investMoney);
		HttpHelper.get(params, "H09002",
				new CouponListCallback(this, this, true, false));
	}

	void handleCouponList(JSONObject dataJson) {
		// Only the badge changes: a non-empty "list" gives "有可用", and an empty or missing one
		// gives "无可用". A null reply leaves the badge as it was.
		if (dataJson != null) {
			dataJson.optInt("totalCount");
			JSONArray array = dataJson.optJSONArray("list");
			if (array != null && array.length() > 0) {
				payCoupon.setText("有可用");
				payCoupon.setTextColor(Color.parseColor("#ffffff"));
				payCoupon.setBackgroundResource(R.drawable.invest_pay_coupon_bg_1);
			} else {
				payCoupon.setText("无可用");
				payCoupon.setTextColor(Color.parseColor("#ffffff"));
				payCoupon.setBackgroundResource(R.drawable.invest_pay_coupon_bg_0);
			}
		}
	}

	private void updateCouponView() {
		// Only type "1" changes the payable amount. Cash (2) and rate-raise (3) coupons keep the
		// full investMoney and change only the badge.
		if (selectedCoupon != null) {
			String couponType = selectedCoupon.couponType;
			if ("1".equals(couponType)) {
				// 抵扣券
				payTruePay.setText(String.format("%s元", NumberUtils.formatAmount(investMoney - selectedCoupon.couponLimit)));
				payCoupon.setText(String.format("抵扣 %s元", NumberUtils.formatAmount(selectedCoupon.couponLimit)));
				payCoupon.setBackgroundResource(R.drawable.invest_pay_coupon_bg_dk);
				payCoupon.setTextColor(Color.parseColor("#ff0000"));
			} else if ("2".equals(couponType)) {
				// 现金券
				payTruePay.setText(String.format("%s元", NumberUtils.formatAmount(investMoney)));
				payCoupon.setText(String.format("现金 %s元", NumberUtils.formatAmount(selectedCoupon.couponLimit)));
				payCoupon.setBackgroundResource(R.drawable.invest_pay_coupon_bg_xj);
				payCoupon.setTextColor(Color.parseColor("#b84a03"));
			} else if ("3".equals(couponType)) {
				// 加息券
				payTruePay.setText(String.format("%s元", NumberUtils.formatAmount(investMoney)));
				// The ratio is shown as a percentage, so a ratio of 0.01 reads "加息 1.0%".
				payCoupon.setText(String.format("加息 %s", selectedCoupon.ratio * 100.0 + "%"));
				payCoupon.setBackgroundResource(R.drawable.invest_pay_coupon_bg_jx);
				payCoupon.setTextColor(Color.parseColor("#008322"));
			}
		}
	}

	/**
	 * 充值弹框
	 *
	 * @param message 提示内容
	 */
	final void showRechargeDialog(String message) {
		dismissAlert();
		// Not cancellable, so the user must choose cancel or the recharge button.
		dialog = new CommonDialog(appContext);
		dialog.setCancelable(false);
		dialog.setTitle("提示");
		dialog.setMessage(message);
		dialog.setAnchorView(commitButton);
		dialog.setNegativeButton("取消", null);
		dialog.setPositiveButton("去充值", new InvestRechargeDialogListener(this));
		dialog.show();
	}

	/**
	 * 调用投资接口
	 *
	 * @param investMoney 投资金额
	 * @param tradePassword 交易密码
	 */
	void submitInvest(double investMoney, String tradePassword) {
		// The product fields come from the last loaded productInfo, and the amount is the
		// parameter. couponNum is sent as an empty string when no coupon is chosen.
		RequestParams params = new RequestParams();
		params.putParam("productNum", productInfo.productNum);
		params.putParam("productName", productInfo.productName);
		params.putParam("productType", "0");
		params.putParam("returnProcess", productInfo.returnProcess);
		params.putParam("rateYear", productInfo.rateYear);
		params.putParam("floatRate", productInfo.floatRate);
		params.putParam("closeMonth", productInfo.closeMonth);
		params.putParam("investAmount", investMoney);
		params.putParam("investWay", "4");
		params.putParam("tradePwd", tradePassword);
		params.putParam("lenderLoginId", UserStore.getLenderLoginId());
		params.putParam("couponNum", selectedCoupon != null ? selectedCoupon.couponNum : "");
		// The result callback also receives the amount, so it can be used again when handling the
		// result.
		HttpHelper.get(params, "B02005",
				new InvestResultCallback(this, this, true, false, investMoney));
	}

	/**
	 * 根据状态码弹出相应提示
	 *
	 * @param code 状态码
	 * @param message 提示内容
	 */
	void showInvestError(int code, String message, double amount) {
		dismissAlert();
		dialog = new CommonDialog(appContext);
		dialog.setCancelable(false);
		dialog.setMessage(message);
		dialog.getMessageView().setGravity(Gravity.CENTER_HORIZONTAL);

		// Code 2 offers a retry with the same amount and a password-recovery action; any other
		// code shows a single "确定" button, centred only for codes 6 and 0.
		if (code == 2) {
			dialog.setPositiveButton("重新输入", new InvestConfirmDialogListener(this, amount));
			dialog.setNegativeButton("找回密码", new InvestPayPasswordDialogListener(this));
		} else {
			boolean center = code == 6 || code == 0;
			dialog.setButton("确定", center);
		}
		dialog.show();
	}

	@Override
	public void finish() {
		// Going back while the pay panel is visible returns to the amount panel instead of closing
		// the activity.
		if (payLayout.getVisibility() == View.VISIBLE) {
			switchPanel(0);
		} else {
			super.finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//友盟分享代码
		UMSsoHandler ssoHandler = shareHelper.getShareService().getConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		if (requestCode == REQUEST_CODE_COUPON && data != null) {
			Bundle bundle = data.getBundleExtra("bundle");
			if (bundle != null) {
				String json = bundle.getString("json_string_data");
				if (!TextUtils.isEmpty(json)) {
					// The string "-1" clears the chosen coupon; any other non-empty string is
					// parsed as a Coupon. An empty string leaves the selection and the labels
					// unchanged.
					if (!json.equals("-1")) {
						selectedCoupon = new Gson().fromJson(
								json, Coupon.class);
					} else {
						selectedCoupon = null;
					}
					updateCouponView();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 调用清理 Listener 工具方法
		if (shareHelper != null) {
			shareHelper.getShareService().getConfig().cleanListeners();
		}
	}

    /**
     * Matches the product name exactly against four names. Any other name, or an empty one, keeps
     * the layout's own colours. Each branch sets the same nine views, so a new theme has to set
     * them all.
     */
    private void applyTitleTheme(String productName) {
    if (!TextUtils.isEmpty(productName)) {
        if ("月谱盈".equals(productName)) {
            topLeftLayout.setBackgroundResource(monthTopBg);
            topBgLayout.setBackgroundColor(monthTopBgColor);
            closeMonthKey.setTextColor(monthTitleColor);
            releaseTimeKey.setTextColor(monthTitleColor);
            surplusAmountKey.setTextColor(monthTitleColor);
            closeMonthUnit.setTextColor(monthAccentColor);
            releaseTimeText.setTextColor(monthAccentColor);
            surplusAmountText.setTextColor(monthAccentColor);
            productDetails.setTextColor(monthTitleColor);
        } else if ("季谱盈".equals(productName)) {
            topLeftLayout.setBackgroundResource(seasonTopBg);
            topBgLayout.setBackgroundColor(seasonTopBgColor);
            closeMonthKey.setTextColor(seasonTitleColor);
            releaseTimeKey.setTextColor(seasonTitleColor);
            surplusAmountKey.setTextColor(seasonTitleColor);
            closeMonthUnit.setTextColor(seasonAccentColor);
            releaseTimeText.setTextColor(seasonAccentColor);
            surplusAmountText.setTextColor(seasonAccentColor);
            productDetails.setTextColor(seasonTitleColor);
        } else if ("陆月盈".equals(productName)) {
            topLeftLayout.setBackgroundResource(halfYearTopBg);
            topBgLayout.setBackgroundColor(halfYearTopBgColor);
            closeMonthKey.setTextColor(halfYearTitleColor);
            releaseTimeKey.setTextColor(halfYearTitleColor);
            surplusAmountKey.setTextColor(halfYearTitleColor);
            closeMonthUnit.setTextColor(halfYearAccentColor);
            releaseTimeText.setTextColor(halfYearAccentColor);
            surplusAmountText.setTextColor(halfYearAccentColor);
            productDetails.setTextColor(halfYearTitleColor);
        } else if ("岁岁盈".equals(productName)) {
            topLeftLayout.setBackgroundResource(sunTopBg);
            topBgLayout.setBackgroundColor(sunTopBgColor);
            closeMonthKey.setTextColor(sunTitleColor);
            releaseTimeKey.setTextColor(sunTitleColor);
            surplusAmountKey.setTextColor(sunTitleColor);
            closeMonthUnit.setTextColor(sunAccentColor);
            releaseTimeText.setTextColor(sunAccentColor);
            surplusAmountText.setTextColor(sunAccentColor);
            productDetails.setTextColor(sunTitleColor);
        }
    }
}
}
