/*
 * Runs the withdrawal form: it loads the user's withdrawal info and fee tiers, shows the balance
 * and bound card, works out the fee for an amount and submits the request after a confirm or
 * trade-password dialog. initData checks login and calls fetchWithdrawInfo; parseWithdrawInfo
 * fills withdrawInfo and chargeConfigs from the response, rebuilds the fee table rows and calls
 * updateView. onCommitClicked validates the typed amount against withdrawInfo and opens one of the
 * two dialogs, and submitWithdraw sends the amount, fee and net amount with the card details.
 * withdrawInfo stays null until the first response is parsed, and each dialog method dismisses the
 * current alert before replacing the shared dialog field.
 */
package com.telnovan.financing.ui.asset;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovan.financing.AppConfig;
import com.telnovan.financing.R;
import com.telnovan.financing.adapter.ChargesAdapter;
import com.telnovan.financing.bean.ChargesInfo;
import com.telnovan.financing.bean.HandlingChargeConfig;
import com.telnovan.financing.bean.WithdrawInfo;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.AppBaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.ui.user.LoginActivity;
import com.garsara.dialog.CallDialog;
import com.garsara.http.RequestParams;
import com.garsara.util.CardUtils;
import com.garsara.util.MoneyUtils;
import com.garsara.util.TextSpanUtils;
import com.garsara.util.ViewUtils;
import com.garsara.view.MyListView;
import com.garsara.view.RefreshScrollView;
import com.garsara.widget.InputFormatWatcher;
import com.garsara.widget.ThrottledClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现
 * 
 */
public class WithdrawActivity extends AppBaseActivity {

	private TextView realNameView;
	private ImageView bankIconView;
	private TextView bankNameView;
	private TextView bankCardView;
	private LinearLayout bindBankCardLayout;
	private LinearLayout bankInfoLayout;
	private TextView availableBalanceView;
	EditText amountInput;
	private TextView handlingChargeView;
	private TextView realCashAmountView;
	Button commitButton;
	/**
	 * 收费标准收费
	 */
	private List<ChargesInfo> chargesList = new ArrayList<ChargesInfo>();
	/**
	 * 提现信息
	 */
	private WithdrawInfo withdrawInfo;
	/**
	 * 处理手续费配置信息
	 */
	private ArrayList<HandlingChargeConfig> chargeConfigs;
	/**
	 * 手续费
	 */
	private double handlingCharge;
	/**
	 * 实际到账金额
	 */
	private double realAmount;
	/**
	 * 收费标准收费对话框
	 */
	private CallDialog chargesDialog;
	/**
	 * 点击事件侦听器
	 */
	private ThrottledClickListener clickListener;
	/**
	 * The error message shows this cap in units of 10,000: 1000000 / 10000 gives 100.
	 */
	private final double MAX_WITHDRAW_AMOUNT = 1000000;// 单笔提现金额上限
	/**
	 * Wraps chargesList, so rows that parseChargeConfigs adds reach the table through setData.
	 */
	private ChargesAdapter chargesAdapter;
	RefreshScrollView scrollView;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_withdraw);
		getTitleBar().setTitle("提现");
		getTitleBar().setBackVisible(true);
		getTitleBar().setRightText("历史记录");

		// The helper bar stays hidden until updateView has withdrawInfo to show.
		toggleHelperBar(false);
		setRefreshOnRestart(true);
		scrollView = (RefreshScrollView) findViewById(R.id.withdraw_RefreshScrollView);
		realNameView = (TextView) findViewById(R.id.withdraw_realName);
		bankIconView = (ImageView) findViewById(R.id.withdraw_bankIcon);
		bankNameView = (TextView) findViewById(R.id.withdraw_bankName);
		bankCardView = (TextView) findViewById(R.id.withdraw_bankCard);
		bindBankCardLayout = (LinearLayout) findViewById(R.id.withdraw_bankcard_bind);
		bankInfoLayout = (LinearLayout) findViewById(R.id.withdraw_bankinfo_layout);
		availableBalanceView = (TextView) findViewById(R.id.withdraw_availableBalance);
		amountInput = (EditText) findViewById(R.id.withdraw_applyCashAmount);
		handlingChargeView = (TextView) findViewById(R.id.withdraw_handlingCharge);
		realCashAmountView = (TextView) findViewById(R.id.withdraw_realCashAmount);
		// Starts in the no-card layout; updateView switches layouts once withdrawInfo has loaded.
		bindBankCardLayout.setVisibility(View.VISIBLE);
		bankInfoLayout.setVisibility(View.GONE);
		commitButton = (Button) findViewById(R.id.withdraw_commit);
		chargesAdapter = new ChargesAdapter(appContext, chargesList);
	}

	@Override
	protected void initData() {
		// When not logged in, the login screen opens and this one finishes without fetching
		// anything.
		if (!isLoggedIn()) {
			openActivity(LoginActivity.class);
			finish();
		} else {
			fetchWithdrawInfo();
		}
	}

	@Override
	protected void updateView() {
		// Does nothing until a response has been parsed into withdrawInfo.
		if (withdrawInfo != null) {
			toggleHelperBar(true);
			chargesAdapter.setData(chargesList);
			availableBalanceView.setText(MoneyUtils.formatMoney(withdrawInfo.availableBalance));
			if (withdrawInfo.isBindBankCard()) {
				bindBankCardLayout.setVisibility(View.GONE);
				bankInfoLayout.setVisibility(View.VISIBLE);
				realNameView.setText(withdrawInfo.realName);
				bankIconView.setBackgroundResource(AppConfig.BANK_ICON_MAP.get(withdrawInfo.bankNum));
				String bankName = withdrawInfo.bankName;
				if (!TextUtils.isEmpty(bankName)) {
					// Strips company suffixes so only the short bank name is shown.
					bankName = bankName.replaceAll("有限责任公司", "");
					bankName = bankName.replaceAll("股份有限公司", "");
				}
				bankNameView.setText(bankName);
				bankCardView.setText(CardUtils.maskCardNumber(withdrawInfo.accountNum));
				// Commit is enabled only when a bank card is bound; the no-card branch disables
				// it.
				commitButton.setEnabled(true);
			} else {
				bindBankCardLayout.setVisibility(View.VISIBLE);
				bankInfoLayout.setVisibility(View.GONE);
				commitButton.setEnabled(false);
			}
			helper.setErrorShown(false);
		}
	}

	@Override
	protected void onReload() {
		super.onReload();
		// A reload repeats the login check and the fetch.
		initData();
	}

	// 清空输入的金额和手续费
	protected void clearAmountInputs() {
		amountInput.setText("");
		handlingChargeView.setText("");
		realCashAmountView.setText("");
	}

	/**
	 * 更新手续费
	 * 
	 * @param amount
	 */
	protected void updateHandlingCharge(double amount) {
		// The amount actually received is amount minus charge, floored at 0. For example, 5000 at
		// rate 0.001 gives a charge of 5 and 4995 received. Both fields show blank when amount is
		// below the minimum or not positive.
		handlingCharge = calcHandlingCharge(amount);
		realAmount = amount - handlingCharge;
		// The handlingCharge and realAmount fields keep their computed values even when the
		// displayed fields are blanked.
		if (amount < withdrawInfo.minHandingCharge) {
			handlingChargeView.setText("");
			realCashAmountView.setText("");
			return;
		}
		if (realAmount < 0) {
			realAmount = 0;
		}
		handlingChargeView.setText(amount > 0 ? MoneyUtils.formatMoney(handlingCharge) : "");
		realCashAmountView.setText(amount > 0 ? MoneyUtils.formatMoney(realAmount) : "");
	}

	// 计算手续费
	// cashType="1" 固定手续费
	// cashType="2" 按手续费比例
	private double calcHandlingCharge(double amount) {
		// With no tiers loaded the fee is 0.
		if (chargeConfigs != null && !chargeConfigs.isEmpty()) {
			for (int i = 0; i < chargeConfigs.size(); i++) {
				HandlingChargeConfig hc = chargeConfigs.get(i);
				if (hc != null) {
					// Tiers are open at the lower bound and closed at the upper, and the first
					// match in list order wins: with tiers (0, 50000] and (50000, 1000000], an
					// amount of 50000 uses the first.
					if (amount > hc.lowerLimit && amount <= hc.upperLimit) {
						// A matching tier with any other cashType returns nothing, so the loop
						// goes on to later tiers; an amount outside every tier costs 0.
						if ("1".equals(hc.cashType)) {
							return hc.handingCharge;
						} else if ("2".equals(hc.cashType)) {
							// For example, 20000 at rate 0.002 gives a fee of 40.
							return amount * hc.handingChargeRate;
						}
					}
				}
			}
		}
		return 0;
	}

	@Override
	protected void initListener() {
		initClickListener();
		// One listener instance serves every clickable view on the screen.
		getTitleBar().setRightTextClickListener(clickListener);
		bankNameView.setOnClickListener(clickListener);
		commitButton.setOnClickListener(clickListener);
		bindBankCardLayout.setOnClickListener(clickListener);
		findViewById(R.id.withdraw_charges).setOnClickListener(clickListener);
		// The watcher is bound to the amount field, its clear button and decimal input.
		amountInput.addTextChangedListener(new WithdrawAmountWatcher(this, amountInput, R.id.withdraw_applyCashAmount_clear, InputFormatWatcher.InputType.TYPE_DECIMAL));
		scrollView.setOnRefreshListener(new WithdrawRefreshListener(this));
	}

	/**
	 * 初始化点击事件侦听器
	 */
	private void initClickListener() {
		clickListener = new WithdrawClickListener(this);
	}

	// 供回调类访问私有的提交方法
	static void performCommit(WithdrawActivity activity, View view) {
		activity.onCommitClicked(view);
	}

	/**
	 * 提交提现申请
	 * 
	 * @param view
	 */
	void onCommitClicked(View view) {
		// The tapped view is disabled before the checks; the login and missing-data exits turn the
		// commit button back on, and showTradePasswordDialog does it once the dialog is up.
		view.setEnabled(false);
		// When checkLogin returns true the commit stops here.
		if (checkLogin()) {
			commitButton.setEnabled(true);
			return;
		}
		if (withdrawInfo == null) {
			showShortToast("数据丢失，请刷新界面");
			commitButton.setEnabled(true);
			return;
		}

		String sAmount = amountInput.getText().toString().trim();
		// The fee and net amount are read back from the displayed text that updateHandlingCharge
		// formatted.
		String sHandlingCharge = handlingChargeView.getText().toString().trim();
		String sRealCashAmount = realCashAmountView.getText().toString().trim(); 
		if (TextUtils.isEmpty(sAmount)) {
			com.telnovan.financing.util.ViewUtils.showInputError(appContext, view, amountInput, "请输入提现金额");
			return;
		}

		final double amount = Double.parseDouble(sAmount); // 提现金额
		double handlingCharge = 0; // 手续费
		double realCashAmount = 0; // 实际到账金额

		// Checks run in this order: minimum, balance, then cap. With a balance of 2,000,000, an
		// amount of 1,500,000 passes the balance check and fails the cap.
		if (amount < withdrawInfo.minHandingCharge) {
			com.telnovan.financing.util.ViewUtils.showInputError(appContext, view, amountInput, "提现金额不能小于最小提现手续费");
			return;
		}

		if (amount > withdrawInfo.availableBalance) {
			com.telnovan.financing.util.ViewUtils.showInputError(appContext, view, amountInput, "账户可用余额不足 ");
			return;
		}
		if (amount > MAX_WITHDRAW_AMOUNT) {
			// The cast applies to the cap before the division, so the message shows the integer
			// 100.
			com.telnovan.financing.util.ViewUtils.showInputError(appContext, view, amountInput, String.format("最大提现金额为%s万", (int) MAX_WITHDRAW_AMOUNT / 10000));
			return;
		}

		if (!TextUtils.isEmpty(sHandlingCharge)) {
			// Thousands separators are removed before parsing, so "1,000.00" becomes 1000.0.
			handlingCharge = Double.parseDouble(sHandlingCharge.replaceAll(",", ""));
		}
		if (!TextUtils.isEmpty(sRealCashAmount)) {
			// The net amount is recomputed as amount minus the parsed fee rather than parsed from
			// its text; it stays 0 when the net field is blank.
			realCashAmount = amount - handlingCharge;
			sRealCashAmount.replaceAll(",", "");
		}
		// A user with a trade password gets the password dialog; otherwise the confirm dialog is
		// shown with a null password.
		if (UserStore.isSetTradePwd()) {
			showTradePasswordDialog(withdrawInfo, amount, handlingCharge, realCashAmount);
		} else {
			showConfirmDialog(withdrawInfo, amount, handlingCharge, realCashAmount, null);
		}
	}

	/**
	 * 确认提现信息对话框
	 * 
	 * @param withdraw
	 * @param applyCashAmount
	 * @param handlingCharge
	 * @param realCashAmount
	 * @param tradePwd
	 */
	private void showConfirmDialog(final WithdrawInfo withdraw, final double applyCashAmount, final double handlingCharge, final double realCashAmount, final String tradePwd) {
		// Dismisses any open alert before the shared dialog field is replaced, so only one is
		// shown.
		dismissAlert();
		dialog = new CallDialog(appContext);
		String content = String.format("%s元", MoneyUtils.formatMoney(applyCashAmount));
		dialog.setMessage(String.format("您的提现金额 %s", content));
		// Colours the amount text red inside the message.
		TextSpanUtils.setSubstringColors(dialog.getMessageView(), content, Color.RED);
		dialog.setNegativeButton("取消", new WithdrawCancelListener(this));
		// The confirm listener receives all five values, including the possibly null password.
		dialog.setPositiveButton("确认", new WithdrawSubmitListener(this, withdraw, applyCashAmount, handlingCharge, realCashAmount, tradePwd));
		dialog.show();
	}

	// 供回调类访问私有的交易密码对话框
	static void openTradePasswordDialog(WithdrawActivity activity, WithdrawInfo withdraw, double applyCashAmount, double handlingCharge, double realCashAmount) {
		activity.showTradePasswordDialog(withdraw, applyCashAmount, handlingCharge, realCashAmount);
	}

	void showTradePasswordDialog(final WithdrawInfo withdraw, final double applyCashAmount, final double handlingCharge, final double realCashAmount) {
		dismissAlert();
		dialog = new CallDialog(appContext);
		dialog.setInputVisible(true);
		dialog.setSubMessageVisible(true);
		dialog.setMessageVisible(false);
		dialog.setCancelable(false);
		dialog.getMessageView().setGravity(Gravity.CENTER);
		String content = String.format("%s元", MoneyUtils.formatMoney(applyCashAmount));
		dialog.setTitleText("输入交易密码").setSubMessage(String.format("您的提现金额 %s", content));
		// Colours the amount red inside the sub-message, because the main message is hidden in
		// this dialog.
		TextSpanUtils.setSubstringColors(dialog.getSubMessageView(), content, Color.RED);
		dialog.setNegativeButton("取消", null);
		dialog.setPositiveButton("确认", new WithdrawPasswordConfirmListener(this, withdraw, applyCashAmount, handlingCharge, realCashAmount)).setInputListener(new WithdrawPageListener(this));
		dialog.show();
		// Turns the commit button back on once the password dialog is showing.
		commitButton.setEnabled(true);
	}

	/**
	 * 显示收费标准收费对话框
	 */
	@SuppressLint("InflateParams")
	final void showChargesDialog() {
		// The dialog is built once and reused; later rows reach it through the shared
		// chargesAdapter.
		if (chargesDialog == null) {
			chargesDialog = new CallDialog(appContext);
			chargesDialog.setTitleText("收费标准");
			chargesAdapter.setData(chargesList);
			View view = LayoutInflater.from(appContext).inflate(R.layout.view_charges_list, null);
			MyListView list = (MyListView) view.findViewById(R.id.view_charges_listview);
			list.setAdapter(chargesAdapter);
			list.setEmptyView(ViewUtils.emptyView(appContext, "暂无数据"));
			chargesDialog.setCustomView(view);
			chargesDialog.setPositiveButton("我知道了", null);
		}
		// Dismissing before showing keeps repeated taps from stacking the dialog.
		chargesDialog.dismiss();
		chargesDialog.show();
	}

	/** 获取提现页面信息 **/
	final void fetchWithdrawInfo() {
		RequestParams params = new RequestParams();
		params.putParam("lenderLoginId", UserStore.getLenderLoginId());
		// The last flag is true only while no withdrawal info has been loaded yet.
		HttpHelper.get(params, "E05001", new WithdrawInfoCallback(this, this, true, withdrawInfo == null));
	}

	/**
	 * 解析提现页面信息
	 */
	protected void parseWithdrawInfo(JSONObject datas) {
		// A null response leaves the previous withdrawInfo in place.
		if (datas != null) {
			// 提现信息
			withdrawInfo = new WithdrawInfo();
			withdrawInfo.realName = datas.optString("realName");
			withdrawInfo.accountNum = datas.optString("accountNum");
			withdrawInfo.bankName = datas.optString("bankName");
			withdrawInfo.bankNum = datas.optString("bankNum");
			withdrawInfo.availableBalance = datas.optDouble("availableBalance");
			withdrawInfo.minHandingCharge = datas.optDouble("minHandingCharge");
			withdrawInfo.bindBankCardStatus = datas.optString("bindBankCardStatus");
			parseChargeConfigs(datas);
			// Records the bind status in UserStore.
			UserStore.setBindBankCard(withdrawInfo.isBindBankCard());
			updateView();
		}
	}

	/**
	 * 解析处理手续费配置
	 * 
	 * @param datas
	 */
	private void parseChargeConfigs(JSONObject datas) {
		if (datas != null) {
			JSONArray jsonArray = datas.optJSONArray("handlingChargeConfig");
			com.google.gson.Gson gson = new com.google.gson.Gson();
			// A missing tier array sets chargeConfigs to null, so fees become 0 while chargesList
			// keeps its old rows.
			chargeConfigs = jsonArray == null ? null : gson.fromJson(jsonArray.toString(), new HandlingChargeTypeToken(this).getType());
			if (chargeConfigs != null) {
				chargesList.clear();
				for (int i = 0; i < chargeConfigs.size(); i++) {
					ChargesInfo item = new ChargesInfo();
					HandlingChargeConfig config = chargeConfigs.get(i);
					String cashType = config.cashType;
					double lowerLimit = config.lowerLimit;
					double upperLimit = config.upperLimit;
					double handingCharge = config.handingCharge;
					double handingChargeRate = config.handingChargeRate;
					// Limits are shown in units of 10,000 with integer division: 50000 and 200000
					// become "5~20", and 15000 becomes 1.
					if (lowerLimit > 0) {
						item.key = String.format("%s~%s万（含）", (int) lowerLimit / 10000, (int) upperLimit / 10000);
					} else {
						item.key = String.format("%s万（含）以下", (int) upperLimit / 10000);
					}
					// A fixed fee shows as an amount and a rate as a percent (0.001 becomes 0.1
					// formatted plus "%"); any other cashType leaves the value null.
					if ("1".equals(cashType)) {
						item.value = String.format("%s元", MoneyUtils.formatMoney(handingCharge));
					} else if ("2".equals(cashType)) {
						item.value = MoneyUtils.formatMoney(handingChargeRate * 100) + "%";
					}
					chargesList.add(item);
				}
			}
		}
	}

	/**
	 * 提交提现申请
	 * 
	 * @param withdraw
	 * @param applyCashAmount
	 * @param handlingCharge
	 * @param realCashAmount
	 * @param tradePwd
	 */
	final void submitWithdraw(WithdrawInfo withdraw, double applyCashAmount, double handlingCharge, double realCashAmount, String tradePwd) {
		// Sends the values exactly as passed; tradePwd is null when it comes from the confirm
		// dialog.
		RequestParams params = new RequestParams();
		params.putParam("lenderLoginId", UserStore.getLenderLoginId());
		params.putParam("bankNum", withdraw.bankNum);
		params.putParam("accountNum", withdraw.accountNum);
		params.putParam("applyCashAmount", applyCashAmount);
		params.putParam("realCashAmount", realCashAmount);
		params.putParam("handlingCharge", handlingCharge);
		params.putParam("tradePwd", tradePwd);
		params.putParam("cashWay", "3");
		// The callback receives the same withdrawal values, so its later steps work with the
		// amounts that were submitted.
		HttpHelper.get(params, "E05002", new WithdrawResponseCallback(this, this, false, false, withdraw, applyCashAmount, handlingCharge, realCashAmount));
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new WithdrawHandler(this);

	// 供回调类访问私有的跳转方法
	static void openResult(WithdrawActivity activity, String bankCard, String bankName, String bankNum, double applyCashAmount) {
		activity.goToResult(bankCard, bankName, bankNum, applyCashAmount);
	}

	/**
	 * 转到提现结果界面
	 * 
	 * @param bankCard
	 *            卡号
	 * @param bankName
	 *            银行卡名
	 * @param bankNum
	 *            银行编号
	 * @param applyCashAmount
	 *            金额
	 */
	void goToResult(String bankCard, String bankName, String bankNum, double applyCashAmount) {
		Intent intent = new Intent(appContext, WithdrawResultActivity.class);
		intent.putExtra(WithdrawResultActivity.EXTRA_BANK_CARD, bankCard);
		intent.putExtra(WithdrawResultActivity.EXTRA_BANK_NAME, bankName);
		intent.putExtra(WithdrawResultActivity.EXTRA_BANK_NUM, bankNum);
		intent.putExtra(WithdrawResultActivity.EXTRA_APPLY_AMOUNT, applyCashAmount);
		startActivity(intent);
		// Finishing here means Back from the result screen does not return to this form.
		finish();
	}

	/**
	 * 显示错误对话框
	 * 
	 * @param message
	 *            消息
	 * @param code
	 *            错误码
	 * @param withdraw
	 * @param applyCashAmount
	 * @param handlingCharge
	 * @param realCashAmount
	 */
	final void showErrorDialog(final String message, final int code, final WithdrawInfo withdraw, final double applyCashAmount, final double handlingCharge, final double realCashAmount) {
		dismissAlert();
		dialog = new CallDialog(appContext);
		dialog.setCancelable(false);
		dialog.setMessage(message);
		// Code 3 offers re-entry, carrying the same amounts, and a forgot-password button; any
		// other code gets a single OK button.
		if (code == 3) {
			dialog.setPositiveButton("重新输入", new WithdrawConfirmListener(this, withdraw, applyCashAmount, handlingCharge, realCashAmount));
			dialog.setNegativeButton("找回密码", new ForgotPasswordClickListener(this));
		} else {
			dialog.setPositiveButton("确定", null);
		}
		dialog.show();
	}
}
