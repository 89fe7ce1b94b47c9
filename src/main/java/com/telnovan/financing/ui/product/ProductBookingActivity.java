/*
 * Booking form for one flexible-term product passed in as JSON under the extra productIrregular.
 * loadData parses it, fills the header and form through initListeners and asks B02007 for the
 * joined count. initViews wires one click listener to the share text, commit button, amount field,
 * details link and record link. Submitting checks name, chosen amount and mobile, then opens a
 * confirm dialog holding the prepared params, and requestBooking sends such params as B02008, with
 * a final message dialog on success. Each dialog replaces the last through dismissAlert and the
 * shared dialog field, and the product name picks one of three header color themes.
 */
package com.telnovan.financing.ui.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovan.financing.ApiUrls;
import com.telnovan.financing.R;
import com.telnovan.financing.bean.ProductIrregular;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.ShareHelper;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.util.ViewUtils;
import com.umeng.socialize.sso.UMSsoHandler;
import com.garsara.dialog.CallDialog;
import com.garsara.http.RequestParams;
import com.garsara.util.NumberUtils;
import com.garsara.util.PhoneUtils;
import com.garsara.util.TextSpanUtils;
import com.garsara.view.RefreshScrollView;
import com.garsara.widget.InputFormatWatcher;
import com.garsara.widget.ThrottledClickListener;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 预约页面
 * 
 */
public class ProductBookingActivity extends BaseActivity {

	/**
	 * Shown in the dialog that onBookingSuccess opens.
	 */
	private final String bookingSuccessMessage = "预约提交成功，我们的理财顾问会将在一个工作日内与您联系。";

	private LinearLayout topLeftLayout;
	private View topBgLayout;
	private TextView closeMonthKeyView;
	private TextView minInvestKeyView;
	private TextView detailsView;

	RefreshScrollView scrollView;

	ProductIrregular product;

	private TextView rateYearView;
	private TextView closeMonthView;
	private TextView closeMonthUnitView;
	private TextView minInvestView;
	private TextView joinCountView;
	private EditText nameInput;
	TextView moneyView;
	private EditText mobileInput;
	Button commitButton;

	private ThrottledClickListener clickListener;

	private ArrayAdapter<String> amountAdapter;
	LinkedList<String> amountOptions;

	/**
	 * -1 means no count stored yet; onJoinCountLoaded overwrites it with the server value or 0.
	 */
	private int joinCount = -1;

	/**
	 * Built once with the activity and attached to the list of every amount dialog.
	 */
	private final AdapterView.OnItemClickListener amountClickListener = new ProductDropdownItemListener(this);

	@SuppressLint("InflateParams")
	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_product_booking);
		setTitle("立即预约");
		getTitleBar().setStyle(STYLE_ORANGE);
		// Hidden until a product is parsed; initListeners turns it back on.
		toggleHelperBar(false);

		topLeftLayout = (LinearLayout) findViewById(R.id.booking_top_left_layout);
		topBgLayout = findViewById(R.id.booking_top_bg_layout);
		closeMonthKeyView = (TextView) findViewById(R.id.booking_closeMonth_key);
		minInvestKeyView = (TextView) findViewById(R.id.booking_minInvestAmount_key);
		detailsView = (TextView) findViewById(R.id.booking_product_details);
		scrollView = (RefreshScrollView) findViewById(R.id.booking_RefreshScrollView);
		rateYearView = (TextView) findViewById(R.id.booking_rateYear);
		closeMonthView = (TextView) findViewById(R.id.booking_closeMonth);
		closeMonthUnitView = (TextView) findViewById(R.id.booking_closeMonth_value_unit);
		minInvestView = (TextView) findViewById(R.id.booking_minInvestAmount);
		joinCountView = (TextView) findViewById(R.id.booking_joinCount);
		nameInput = (EditText) findViewById(R.id.booking_name);
		moneyView = (TextView) findViewById(R.id.booking_money);
		mobileInput = (EditText) findViewById(R.id.booking_mobile);
		commitButton = (Button) findViewById(R.id.booking_commit);
	}

	@Override
	protected void loadData() {
		// A missing or empty extra finishes the activity; JSON that Gson parses to null leaves the
		// views unfilled and sends no request.
		String json = getIntent().getStringExtra("productIrregular");
		if (TextUtils.isEmpty(json)) {
			showShortToast("非法访问");
			finish();
		} else {
			product = new com.google.gson.Gson().fromJson(json, ProductIrregular.class);
			if (product != null) {
				// initListeners does nothing while product is null, so it is called here, after
				// parsing, to fill the views.
				initListeners();
				requestJoinCount(product.productCode);
			}
		}
	}

	@Override
	protected void initListeners() {
		if (product != null) {
			toggleHelperBar(true);
			getTitleBar().setRightText("分享");

			// Example: name A and code B01 give the title "A B01".
			setTitle(String.format("%s %s", product.productName, product.productCode));
			// 年化收益率
			rateYearView.setText(product.getRateYearString());

			// 封闭期
			closeMonthView.setText(String.valueOf(product.closeMonth));
			closeMonthUnitView.setText(product.getCloseMonthUnit());
			// 投资额
			minInvestView.setText(String.format("%s元", NumberUtils.formatMoney(product.investmentAmount)));

			// For a logged-in user the mobile field is locked and shows a masked number;
			// submitBooking sends the stored full number instead of this text.
			if (isLoggedIn()) {

				mobileInput.setEnabled(false);
				mobileInput.setFocusable(false);
				mobileInput.setFocusableInTouchMode(false);
				mobileInput.setBackgroundColor(Color.TRANSPARENT);

				// The name is filled and locked only when the store holds a real name; otherwise
				// it stays editable.
				if (!TextUtils.isEmpty(UserStore.getRealName())) {
					nameInput.setText(UserStore.getRealName());
					nameInput.clearFocus();
					nameInput.setEnabled(false);
					nameInput.setTextColor(getResources().getColor(R.color.x999999));
				}
				mobileInput.setText(PhoneUtils.maskPhone(UserStore.getMobile()));
				mobileInput.setTextColor(getResources().getColor(R.color.x999999));
				mobileInput.clearFocus();
			}

			// Must come after the rate text is set above, because the share text reads
			// rateYearView.
			prepareShare(product);

			applyProductTheme(product.productName);
		}
	}

	// 准备分享
	ShareHelper shareController;

	private void prepareShare(ProductIrregular product) {
		// Built only once; later calls keep the first share text and URL.
		if (shareController == null) {
			String shareTitle = getString(R.string.app_name);
			String shareContent = String.format("%s，投资期限%s%s，预期年化收益%s，财富又离您近了一步。", product.productName, product.closeMonth,
					product.getCloseMonthUnit(), rateYearView.getText().toString());
			// The product code fills the URL pattern's placeholder.
			String targetUrl = String.format(ApiUrls.CURRENT_INFO_URL, product.productCode);
			ShareHelper.ShareInfo shareInfo = new ShareHelper.ShareInfo(appContext, shareTitle, shareContent, targetUrl,
					product.getShareImageRes());
			shareController = new ShareHelper(appContext, shareInfo);
		}
	}

	private void setJoinCount(int count) {
		// Example: count 12 gives "已有12人加入 >>", and "12" is the substring passed for recoloring.
		joinCountView.setText(String.format("已有%s人加入 >>", count));
		TextSpanUtils.setSubstringColors(joinCountView, String.valueOf(count), Color.parseColor("#f8b756"));
	}

	@Override
	protected void initViews() {
		initClickListener();

		getTitleBar().setRightTextClickListener(clickListener);
		commitButton.setOnClickListener(clickListener);
		moneyView.setOnClickListener(clickListener);
		detailsView.setOnClickListener(clickListener);
		findViewById(R.id.booking_record).setOnClickListener(clickListener);

		mobileInput.addTextChangedListener(new InputFormatWatcher(mobileInput, null, InputFormatWatcher.InputType.TYPE_PHONE));

		scrollView.setOnRefreshListener(new BookingRefreshListener(this));
	}

	private void initClickListener() {
		clickListener = new ProductBookingClickListener(this);
	}

	/**
	 * v is the tapped view; the checks below either stop with an input error, re-enable
	 * commitButton or go on to the confirm dialog.
	 */
	void submitBooking(View v) {
		// Disabled at once against double taps. Paths that stop early re-enable it or leave that
		// to ViewUtils.showInputError and the dialogs.
		v.setEnabled(false);
		// Values are trimmed, so input of only spaces counts as empty.
		String name = nameInput.getText().toString().trim();
		String money = moneyView.getText().toString().trim();
		String mobile = mobileInput.getText().toString().trim();
		// Checks run in the order name, amount, mobile, and only the first empty field gets an
		// error.
		if (TextUtils.isEmpty(name))
			ViewUtils.showInputError(appContext, v, nameInput, "请输入联系人姓名");
		else if (TextUtils.isEmpty(money))
			ViewUtils.showInputError(appContext, v, moneyView, "请选择预约金额");
		else if (TextUtils.isEmpty(mobile))
			ViewUtils.showInputError(appContext, v, mobileInput, "未获取到联系方式，请重新进入此界面");
		else {
			// When checkLogin returns true nothing is sent and the button is enabled again here.
			if (checkLogin()) {
				commitButton.setEnabled(true);
			} else {
				if (isLoggedIn()) {
					// The field shows a masked number, so the stored full number is sent instead.
					mobile = UserStore.getMobile();
				} else {
					// The format check applies only to guests, whose field holds what they typed.
					if (!PhoneUtils.isPhoneNumber(mobile)) {
						ViewUtils.showInputError(appContext, v, mobileInput, "手机号码格式不正确");
						return;
					}
				}
				RequestParams params = new RequestParams();
				params.putParam("lenderLoginId", UserStore.getLenderLoginId());
				params.putParam("realName", name);
				params.putParam("mobile", mobile);
				params.putParam("productName", product.productName);
				params.putParam("productCode", product.productCode);
				// Sent as a 1-based option index: "10万-50万" is at index 1 and is sent as 2, while
				// text not found in amountOptions gives -1 + 1 = 0.
				params.putParam("applyAmount", amountOptions.indexOf(money) + 1);
				showConfirmDialog(params, name, money, mobile);
			}
		}
	}

	/**
	 * Options and adapter are created on the first call and reused after it; submitBooking maps
	 * the chosen text back through amountOptions.
	 */
	final void showAmountDialog() {
		// Closes any open dialog first, because the shared dialog field is overwritten next.
		dismissAlert();
		if (amountAdapter == null) {
			amountOptions = new LinkedList<String>();
			amountOptions.add("10万元以下");
			amountOptions.add("10万-50万");
			amountOptions.add("50万元以上");
			amountAdapter = new ArrayAdapter<String>(appContext, R.layout.xin_simple_list_item_single, amountOptions);
		}
		dialog = new CallDialog(appContext);
		dialog.setTitleText("预约金额");
		dialog.setTitleVisibility(View.VISIBLE);
		dialog.getListView().setVisibility(View.VISIBLE);
		dialog.getListView().setOnItemClickListener(amountClickListener);
		dialog.getListView().setAdapter(amountAdapter);
		// The cancel button gets no listener of its own.
		dialog.setRightButton("取消", null);
		dialog.show();
	}

	/**
	 * params is final because the confirm listener holds it until the user confirms; the message
	 * masks the mobile for guests as well.
	 */
	private void showConfirmDialog(final RequestParams params, String name, String money, String mobile) {
		StringBuffer sb = new StringBuffer();
		sb.append("真实姓名：").append(name);
		sb.append("\n预约金额：").append(money);
		sb.append("\n联系方式：").append(PhoneUtils.maskPhone(mobile));
		dismissAlert();
		dialog = new CallDialog(appContext);
		dialog.setTitleText("确认预约");
		dialog.setTitleVisibility(View.VISIBLE);
		dialog.setMessage(sb.toString());
		dialog.setLeftButton("取消", new BookingResumeDialogListener(this));
		dialog.setRightButton("确认", new BookingConfirmDialogListener(this, params));
		dialog.show();
	}

	/**
	 * Looks up the joined count by product code under B02007; the last callback flag is true only
	 * while joinCount is still -1.
	 */
	void requestJoinCount(String productNo) {
		RequestParams params = new RequestParams();
		params.putParam("productCode", productNo);
		HttpHelper.get(params, "B02007", new BookingDetailCallback(this, this, true, joinCount == -1));
	}

	protected void onJoinCountLoaded(JSONObject value) {
		if (value != null) {
			// A response without joinCount shows 0.
			joinCount = value.optInt("joinCount", 0);
			setJoinCount(joinCount);
		}
	}

	void requestBooking(RequestParams params) {
		// The same checkLogin gate as in submitBooking, checked again at the moment of sending.
		if (checkLogin()) {
			commitButton.setEnabled(true);
		} else {
			// Both callback flags are false for the submit request.
			HttpHelper.get(params, "B02008", new BookingSubmitCallback(this, this, false, false));
		}
	}

	/**
	 * value is not read; every success shows the same message.
	 */
	protected void onBookingSuccess(JSONObject value) {
		dismissAlert();
		dialog = new CallDialog(appContext);
		dialog.setMessage(bookingSuccessMessage);
		dialog.setRightButton("确定", new BookingCloseDialogListener(this));
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/** 使用SSO授权必须添加如下代码 */
		super.onActivityResult(requestCode, resultCode, data);
		// Looks up the SSO handler for this request code and forwards the result only when one is
		// returned.
		UMSsoHandler ssoHandler = shareController.getShareService().getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The share controller exists only after prepareShare has run, hence the null check.
		if (shareController != null) {
			shareController.getShareService().getConfig().cleanListeners();
		}
	}

	/**
	 * Three header palettes, each a background drawable, background color, label color and value
	 * color, one per recognised product name.
	 */
	private int topBgResType1 = R.drawable.product_booking_top_bg_yyb;
	private int topBgColorType1 = Color.parseColor("#f5e0ee");
	private int titleColorType1 = Color.parseColor("#931569");
	private int valueColorType1 = Color.parseColor("#cc6699");
	private int topBgResType2 = R.drawable.product_booking_top_bg_yxb;
	private int topBgColorType2 = Color.parseColor("#dbe9fa");
	private int titleColorType2 = Color.parseColor("#2166bd");
	private int valueColorType2 = Color.parseColor("#2166bd");
	private int topBgResType3 = R.drawable.product_booking_top_bg_ynb;
	private int topBgColorType3 = Color.parseColor("#fad9d3");
	private int titleColorType3 = Color.parseColor("#b8432c");
	private int valueColorType3 = Color.parseColor("#b8432c");

	/**
	 * An exact name match picks a palette; an empty or unrecognised name returns early and keeps
	 * the layout's own colors. Example: the second name sets the background to #dbe9fa and both
	 * label and value text to #2166bd.
	 */
	private void applyProductTheme(String productName) {
		if (!TextUtils.isEmpty(productName)) {
			int bgRes;
			int bgColor;
			int titleColor;
			int valueColor;
			if ("亿元宝".equals(productName)) {
				bgRes = topBgResType1;
				bgColor = topBgColorType1;
				titleColor = titleColorType1;
				valueColor = valueColorType1;
			} else if ("亿息宝".equals(productName)) {
				bgRes = topBgResType2;
				bgColor = topBgColorType2;
				titleColor = titleColorType2;
				valueColor = valueColorType2;
			} else if ("亿年宝".equals(productName)) {
				bgRes = topBgResType3;
				bgColor = topBgColorType3;
				titleColor = titleColorType3;
				valueColor = valueColorType3;
			} else {
				return;
			}
			// Labels, the details link included, take titleColor; the numbers and the unit take
			// valueColor.
			topLeftLayout.setBackgroundResource(bgRes);
			topBgLayout.setBackgroundColor(bgColor);
			closeMonthKeyView.setTextColor(titleColor);
			minInvestKeyView.setTextColor(titleColor);
			closeMonthView.setTextColor(valueColor);
			closeMonthUnitView.setTextColor(valueColor);
			minInvestView.setTextColor(valueColor);
			detailsView.setTextColor(titleColor);
		}
	}
}
