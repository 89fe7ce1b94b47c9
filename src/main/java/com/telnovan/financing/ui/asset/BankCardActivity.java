/*
 * Shows the signed-in user's bound bank card and its review status, and offers editing or a
 * customer-service call. refreshData and onReload both call requestBankCardInfo, which sends
 * service code "C03001". parseData turns the JSON reply into bankCardInfo, and updateView fills
 * the views from it. updateStatus chooses the button text and the failure-reason rows from
 * cardStatus, and updateBindLayout chooses the bound or unbound panel. A dialog view inflated once
 * in initView is reused by every showCallDialog call, and toBindActivity hands the current card to
 * BankCardBindActivity as JSON.
 */
package com.telnovan.financing.ui.asset;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnovan.financing.AppConfig;
import com.telnovan.financing.R;
import com.telnovan.financing.bean.BankCardInfo;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.AppBaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.garsara.dialog.CallDialog;
import com.garsara.http.RequestParams;
import com.garsara.util.CardNumberUtils;
import com.garsara.util.DisplayUtils;
import com.garsara.view.RefreshScrollView;
import com.garsara.widget.ThrottledClickListener;

import org.json.JSONObject;

public class BankCardActivity extends AppBaseActivity {

	/**
	 * Shown as the message of the customer-service dialog. It is written into dialogMsgText each
	 * time updateView runs with card data.
	 */
	private final String hintMessage = "变更已绑定银行卡，您可拨打客服电话进行申请，我们会在1-3个工作日能为您处理。";
	private ThrottledClickListener clickHandler; // 事件处理

	private Button updateButton;
	private ImageView bankIconView;
	private TextView bankNameText;
	private TextView cardTypeText;
	private TextView checkStatusText;
	
	private TextView realNameText;
	private TextView accountNumText;
	private TextView provinceText;
	private TextView cityText;
	private TextView bankInfoText;
	private TextView failReasonText;
	private LinearLayout unboundLayout;
	private LinearLayout bindingLayout;
	private LinearLayout failReasonLayout;
	private View failReasonSpaceLine;

	private View dialogView;
	private TextView dialogMsgText;
	private TextView dialogTelText;

	/**
	 * Null until parseData gets a non-null reply. While it is null, updateView leaves the screen
	 * untouched.
	 */
	BankCardInfo bankCardInfo;

	@SuppressLint("InflateParams")
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_bankcard);
		setTitle("银行卡管理");
		// Content stays hidden until updateView receives card info, because toggleHelperBar(true) is
		// reached only with a non-null bankCardInfo.
		toggleHelperBar(false);
		setRefreshOnRestart(true);
		refreshScrollView = (RefreshScrollView) findViewById(R.id.bindbankcard_refreshScrollView);
		unboundLayout = (LinearLayout) findViewById(R.id.bindbankcard_unbound_layout);
		bindingLayout = (LinearLayout) findViewById(R.id.bindbankcard_binding_layout);
		failReasonLayout = (LinearLayout) findViewById(R.id.bankcard_failReasonLayout);
		failReasonSpaceLine = findViewById(R.id.bankcard_failReasonSpaceLine);
		// Inflated without a parent so the same view can be placed into a new CallDialog on each
		// showCallDialog call.
		dialogView = LayoutInflater.from(appContext).inflate(
				R.layout.dialog_bankcard_update_layout, null);
		dialogMsgText = (TextView) dialogView
				.findViewById(R.id.bankcard_update_dialog_msg);
		dialogTelText = (TextView) dialogView
				.findViewById(R.id.bankcard_update_dialog_tel);

		updateButton = (Button) findViewById(R.id.bankcard_update); 
		bankIconView = (ImageView) findViewById(R.id.bankcard_bankIcon);
		bankNameText = (TextView) findViewById(R.id.bankcard_bankName);
		cardTypeText = (TextView) findViewById(R.id.bankcard_cardType);
		checkStatusText = (TextView) findViewById(R.id.bankcard_checkStatus);
		realNameText = (TextView) findViewById(R.id.bankcard_realName);
		accountNumText = (TextView) findViewById(R.id.bankcard_accountNum);
		provinceText = (TextView) findViewById(R.id.bankcard_provinceName);
		cityText = (TextView) findViewById(R.id.bankcard_cityName);
		bankInfoText = (TextView) findViewById(R.id.bankcard_bankInfo);
		failReasonText = (TextView) findViewById(R.id.bankcard_failReason);
	}

	@Override
	protected void refreshData() {
		// Pull-to-refresh and the helper's reload both re-send the same request.
		requestBankCardInfo();
	}
	
	@Override
	protected void onReload() {
		requestBankCardInfo();
	}
	
	private void updateBindLayout() {
		if (isLoggedIn()) {
			// The unbound panel is shown when there is no card data or UserStore reports no bound
			// card, even if a reply arrived. Nothing changes while logged out.
			if (bankCardInfo == null || !UserStore.isBindBankCard()) {
				bindingLayout.setVisibility(View.GONE);
				unboundLayout.setVisibility(View.VISIBLE);
			} else {
				bindingLayout.setVisibility(View.VISIBLE);
				unboundLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void updateView() {
		if (bankCardInfo != null) {
			toggleHelperBar(true);
			bankIconView.setImageResource(AppConfig.BANK_ICON_MAP.get(bankCardInfo.bankNum));
			// The bank name is looked up by bankNum and has either company suffix stripped. A name
			// ending in 股份有限公司 keeps only the text before it. An empty or missing name is passed
			// to setText unchanged.
			String bankName = AppConfig.BANK_NAME_MAP.get(bankCardInfo.bankNum);
			if (!TextUtils.isEmpty(bankName)) {
				bankName = bankName.replaceAll("有限责任公司", "");
				bankName = bankName.replaceAll("股份有限公司", "");
			}
			bankNameText.setText(bankName);
			cardTypeText.setText(AppConfig.CARD_TYPE_MAP.get(bankCardInfo.cardType));
			checkStatusText.setText(bankCardInfo.getCardStatus());
			realNameText.setText(DisplayUtils.formatName(bankCardInfo.realName));
			accountNumText.setText(CardNumberUtils.formatCardNumber(bankCardInfo.accountNum));
			provinceText.setText(bankCardInfo.provinceName);
			cityText.setText(bankCardInfo.cityName);
			bankInfoText.setText(bankCardInfo.bankInfo);
			failReasonText.setText(bankCardInfo.failReason);
			// The dialog texts are set here, so the dialog shows them only after card data has
			// loaded at least once.
			dialogMsgText.setText(hintMessage);
			dialogTelText.setText("400-000-0000");
			
			// Status runs before the layout switch, so button and failure rows are set even when
			// the bound panel ends up hidden.
			updateStatus(bankCardInfo.cardStatus);
			updateBindLayout();
		} 
	}

	// 状态为"4"时显示失败原因
	private void updateStatus(String status) {
		// Only status "4" shows the failure reason and its divider; every other value hides both.
		failReasonLayout.setVisibility("4".equals(status) ? View.VISIBLE : View.GONE);
		failReasonSpaceLine.setVisibility("4".equals(status) ? View.VISIBLE : View.GONE);

		// "1" and "2" hide the update button and use the false background. "3" shows it as 变更 and
		// "4" as 修改, both on the true background. Any other value leaves button and background as
		// they were.
		if ("1".equals(status)) {
			updateButton.setVisibility(View.GONE);
			checkStatusText
					.setBackgroundResource(R.drawable.bg_bankcardbind_status_false);
		} else if ("2".equals(status)) {
			updateButton.setVisibility(View.GONE);
			checkStatusText
					.setBackgroundResource(R.drawable.bg_bankcardbind_status_false);
		} else if ("3".equals(status)) {
			updateButton.setVisibility(View.VISIBLE);
			checkStatusText
					.setBackgroundResource(R.drawable.bg_bankcardbind_status_true);
			updateButton.setText("变更");
		} else if ("4".equals(status)) {
			updateButton.setVisibility(View.VISIBLE);
			checkStatusText
					.setBackgroundResource(R.drawable.bg_bankcardbind_status_true);
			updateButton.setText("修改");
		}
	}

	@Override
	protected void initListener() {
		initClickHandler();
		updateButton.setOnClickListener(clickHandler); 
		unboundLayout.setOnClickListener(clickHandler); 
		refreshScrollView.setOnRefreshListener(new BankCardRefreshListener(this));
	}

	RefreshScrollView refreshScrollView;
	private void initClickHandler() {
		// One listener instance serves both the update button and the unbound panel, so it must
		// tell them apart by view.
		clickHandler = new BankCardClickListener(this);
	}

	/**
	 * 打开绑定银行卡页面，编辑模式时带上当前银行卡信息
	 */
	void toBindActivity(int editType) {
		Intent toBind = new Intent(this, BankCardBindActivity.class);
		// Only edit mode carries extras, namely the card serialised by Gson and the edit type. Any
		// other editType starts the bind screen with a bare intent.
		if (editType == BankCardBindActivity.EditType.TYPE_EDIT) {
			toBind.putExtra("bankInfo", new Gson().toJson(bankCardInfo));
			toBind.putExtra("editType", editType);
		} 
		startActivity(toBind); 
	}

	/**
	 * 显示拨打客服电话的对话框
	 */
	final void showCallDialog() {
		// Closes any dialog already open before the shared dialog field is replaced.
		dismissAlert();
		dialog = new CallDialog(appContext);
		// The reused dialogView may still be attached to a previous dialog's layout. Adding a view
		// that already has a parent throws IllegalStateException, so it is detached first.
		if (dialogView.getParent() != null) {
			((ViewGroup) dialogView.getParent()).removeView(dialogView);
		}
		dialog.setView(dialogView);
		dialog.setNegativeButton("取消", null);
		dialog.setPositiveButton("呼叫", new BankCardServiceDialogListener(this));
		dialog.show();
	}

	/**
	 * 请求银行卡信息接口
	 */
	final void requestBankCardInfo() {
		// The request is sent only when checkLogin() returns false. The last callback flag is true
		// only while no card data has been loaded.
		if (!checkLogin()) {
			RequestParams params = new RequestParams();
			params.putParam("lenderLoginId", UserStore.getLenderLoginId());
			HttpHelper.get(params, "C03001", new BankCardInfoCallback(this, this, true, bankCardInfo == null));
		}
	}

	protected void parseData(JSONObject json) {
		if (json != null) {
			// Each non-null reply replaces bankCardInfo wholesale before repainting. A null reply
			// keeps the current card shown.
			bankCardInfo = new Gson().fromJson(json.toString(), BankCardInfo.class);
			updateView();
		}
	}

}
