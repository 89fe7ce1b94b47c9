/*
 * Takes a recharge amount, asks the server for an order, hands that order to the PayEasePay SDK
 * and reports the payment outcome back to the server. The steps run onCommitClick,
 * requestRechargeOrder, handleOrderResponse, then startPay; handler is given to the SDK for its
 * callbacks. submitRechargeStatus then sends the status for the stored order. The order field
 * links these steps and is cleared before each new order request and by resetForm. Each resume
 * re-checks login and real-name certification, and shows a prompt dialog when either is missing.
 */
package com.telnovan.financing.ui.asset;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telnovan.financing.AppConfig;
import com.telnovan.financing.R;
import com.telnovan.financing.bean.OrderInfo;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.util.ViewUtils;
import com.google.gson.Gson;
import com.welmebex.mp.lib.pay.PayEasePay;
import com.garsara.dialog.CallDialog;
import com.garsara.http.RequestParams;
import com.garsara.util.NumberUtils;
import com.garsara.widget.InputFormatWatcher;
import com.garsara.widget.ThrottledClickListener;

import org.json.JSONObject;

public class RechargeActivity extends BaseActivity {

	private EditText amountInput;
	Button commitButton;

	/**
	 * Smallest amount accepted: 0.99 is refused, 1 passes.
	 */
	private double minAmount = 1;
	private OrderInfo order; // 订单信息
	private PayEasePay payEasePay;
	private ThrottledClickListener clickListener;

	/**
	 * 支付回调
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new RechargePayHandler(this);

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_recharge);
		getTitleBar().setTitle("充值");
		getTitleBar().setRightText("历史记录");

		amountInput = (EditText) findViewById(R.id.recharge_money);
		commitButton = (Button) findViewById(R.id.recharge_commit);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from login or certification re-checks both. Login
		// is tested first, so a user who is not logged in never sees the certification dialog.
		if (!isLoggedIn()) {
			showLoginPrompt();
		} else if (!UserStore.isCertified()) {
			showRealNameRequiredDialog();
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
		createClickListener();
		getTitleBar().setRightTextClickListener(clickListener);

		commitButton.setOnClickListener(clickListener);
		amountInput.addTextChangedListener(new InputFormatWatcher (amountInput, R.id.recharge_money_clear, InputFormatWatcher.InputType.TYPE_DECIMAL));
	}

	/**
	 * 初始化点击监听
	 */
	private void createClickListener() {
		clickListener = new RechargeClickListener(this);
	}

	void onCommitClick(View btnCommit) {
		// The button is disabled before any check so that a second tap cannot start a second
		// order; the login branch re-enables it itself.
		btnCommit.setEnabled(false);
		if (checkLogin()) {
			commitButton.setEnabled(true);
			return;
		}
		String amountText = amountInput.getText().toString().trim();
		if (TextUtils.isEmpty(amountText)) {
			ViewUtils.showInputError(appContext, btnCommit, amountInput, "请输入充值金额");
			return;
		}
		double amount = Double.parseDouble(amountText);
		// An input of 0.5 is refused with the message 最小充值金额为1.0元, because %s prints the double 1
		// as 1.0.
		if (amount < minAmount) {
			ViewUtils.showInputError(appContext, btnCommit, amountInput, String.format("最小充值金额为%s元", minAmount));
			return;
		}
		requestRechargeOrder(amount);
	}

	/**
	 * 重置表单
	 */
	final void resetForm() {
		amountInput.setText("");
		commitButton.setEnabled(true);
		order = null;
	}

	/**
	 * True only when an order exists with both a non-empty merchant id and a non-empty order
	 * number; each failing case shows its own toast.
	 */
	protected boolean validateOrder() {
		if (order == null) {
			showShortToast("订单信息获取失败！");
		} else if (TextUtils.isEmpty(order.mid)) {
			showShortToast("商户号不能为空！");
		} else if (TextUtils.isEmpty(order.orderNum)) {
			showShortToast("订单号不能为空！");
		} else {
			return true;
		}
		return false;
	}

	private void requestRechargeOrder(final double amount) {
		showMessage("获取订单信息");
		// Cleared first so that an order from an earlier attempt is not reused if this request
		// fails.
		order = null;
		RequestParams params = new RequestParams();
		params.put("lenderLoginId", UserStore.getLenderLoginId());
		params.put("rechargeAmount", amount);
		params.put("payMethod", "999");
		params.put("rechargeWay", "3");
		// The amount travels with the callback so the payment is started for the same figure that
		// was requested.
		HttpHelper.get(params, "D04001", new RechargeOrderCallback(this, this, false, false, amount));
	}

	/**
	 * 充值订单号返回
	 */
	protected void handleOrderResponse(JSONObject data, double amount) {
		// A null reply does nothing and shows no toast; a reply that Gson maps to null shows the
		// failure toast.
		if (data != null) {
			Gson gson = new Gson();
			OrderInfo orderInfo = gson.fromJson(data.toString(), OrderInfo.class);
			if (orderInfo != null) {
				showMessage("orderInfo == " + orderInfo.toString());
				order = orderInfo;
				startPay(orderInfo, amount);
			} else {
				showShortToast("获取订单信息失败");
			}
		}
	}

	/**
	 * 开始支付
	 */
	private void startPay(OrderInfo orderInfo, double amount) {
		// A new PayEasePay is built for each payment with this activity's handler. The amount is
		// formatted by NumberUtils.formatDecimal and passed twice, and the order's merchant id,
		// card, name and operate-code fields fill the rest.
		payEasePay = new PayEasePay(this, handler, AppConfig.APP_KEY, "testtest");
		String productName = "账户充值";
		String productUrl = "http://www.lendco.example";
		payEasePay.createOrder(orderInfo.mid, orderInfo.orderNum, NumberUtils.formatDecimal(amount), "lendco2015", productName, 
				productUrl, "1", NumberUtils.formatDecimal(amount), null, true, "1", orderInfo.cardNo, orderInfo.cardType, orderInfo.cardNo, 
				orderInfo.realName, orderInfo.operateCode, orderInfo.mid, orderInfo.mid);
	}

	/**
	 * 提交支付回调结果
	 * @param rechargeStatus 充值结果代码
	 * @param statusInfo 充值描述
	 */
	void submitRechargeStatus(final String rechargeStatus, final String statusInfo) {
		RequestParams params = new RequestParams();
		params.put("lenderLoginId", UserStore.getLenderLoginId());
		// Reads order.orderNum, so order must still be set from handleOrderResponse when this
		// runs.
		params.put("orderNum", order.orderNum);
		params.put("rechargeStatus", rechargeStatus);
		params.put("rechargeStatusInfo", statusInfo);
		HttpHelper.get(params, "D04002", new RechargePayCallback(this, this, false, false, rechargeStatus, statusInfo));
	}

	/**
	 * 显示支付结果
	 */
	final void showResultDialog(String status, String msg) {
		dismissAlert(); // 先关闭正在显示的对话框
		dialog = new CallDialog(appContext);
		dialog.setMessage(msg);
		// Status "0" gets a single 确定 button and "3" a single 重新充值 button. Any other code gets
		// 继续充值 on the left plus 确定 on the right.
		if ("0".equals(status)) {
			dialog.setRightButton("确定", new RechargeExitDialogListener(this));
		} else if ("3".equals(status)) {
			dialog.setRightButton("重新充值", new RechargeRetryDialogListener(this));
		} else {
			dialog.setLeftButton("继续充值", new RechargeReloadDialogListener(this)).setRightButton("确定", new RechargeFinishDialogListener(this));
		}
		dialog.show();
	}

	private void showLoginPrompt() {
		// Any open dialog is closed first, so only one prompt shows at a time; this one is made
		// non-cancelable and offers 取消 and 立即登录.
		dismissAlert();
		dialog = new CallDialog(appContext); // 需要登录
		dialog.setCancelable(false);
		dialog.setTitleText("请先登录！");
		dialog.setCancelButton("取消", true);
		dialog.setRightButton("立即登录", new RechargeLoginDialogListener(this));
		dialog.show();
	}

	private void showRealNameRequiredDialog() {
		// Same pattern as the login prompt, with 取消 and 实名认证 buttons.
		dismissAlert();
		dialog = new CallDialog(appContext);
		dialog.setCancelable(false);
		dialog.setTitleText("您尚未实名认证！");
		dialog.setCancelButton("取消", true);
		dialog.setRightButton("实名认证", new RechargeRealNameDialogListener(this));
		dialog.show();
	}
}
