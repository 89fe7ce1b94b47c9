/*
 * Shows a completed withdrawal using the amount, bank number, bank name and card number passed as
 * intent extras under the EXTRA_ keys, which WithdrawActivity.goToResult fills in. initView finds
 * the views, initData reads the extras and fills them in, and initListener attaches one click
 * listener to both buttons. The bank name has its company suffixes removed and the card number is
 * masked before display.
 */
package com.telnovan.financing.ui.asset;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovan.financing.AppConfig;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.AppBaseActivity;
import com.garsara.util.CardUtils;
import com.garsara.util.MoneyUtils;
import com.garsara.widget.ThrottledClickListener;

/**
 * 提现结果
 *
 */
public class WithdrawResultActivity extends AppBaseActivity {
	
	// 入口参数
	public static final String EXTRA_BANK_CARD = "bankCard";
	/**
	 * These keys must match the ones goToResult in WithdrawActivity uses to put the extras.
	 */
	public static final String EXTRA_BANK_NAME = "bankName";
	public static final String EXTRA_BANK_NUM = "bankNum";
	public static final String EXTRA_APPLY_AMOUNT = "applyCashAmount";
	
	private TextView amountView;
	private ImageView bankIconView;
	private TextView bankNameView;
	private TextView bankCardView;
	private Button againButton;
	private Button recordButton;
	/**
	 * 点击事件侦听器
	 */
	private ThrottledClickListener clickListener;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_withdraw_result);
		setTitle("提现结果");
		amountView = (TextView) findViewById(R.id.withdraw_result_amount);
		bankIconView = (ImageView) findViewById(R.id.withdraw_result_bankIcon);
		bankNameView = (TextView) findViewById(R.id.withdraw_result_bankName);
		bankCardView = (TextView) findViewById(R.id.withdraw_result_bankCard);
		againButton = (Button) findViewById(R.id.withdraw_result_again);
		recordButton = (Button) findViewById(R.id.withdraw_result_record);
	}

	@Override
	protected void initData() {
		// A missing amount extra shows as 0.
		double applyCashAmount = getIntent().getDoubleExtra(EXTRA_APPLY_AMOUNT, 0);
		String bankNum = getIntent().getStringExtra(EXTRA_BANK_NUM);
		String bankName = getIntent().getStringExtra(EXTRA_BANK_NAME);
		String bankCard = getIntent().getStringExtra(EXTRA_BANK_CARD);
		// Removes the same company suffixes that WithdrawActivity.updateView removes, so both
		// screens show the same short bank name.
		if (!TextUtils.isEmpty(bankName)) {
			bankName = bankName.replaceAll("有限责任公司", "");
			bankName = bankName.replaceAll("股份有限公司", "");
		}
		amountView.setText(MoneyUtils.formatMoney(applyCashAmount));
		bankIconView.setImageResource(AppConfig.BANK_ICON_MAP.get(bankNum));
		bankNameView.setText(bankName);
		// Only a masked form of the card number is shown.
		bankCardView.setText(CardUtils.maskCardNumber(bankCard));
	}

	@Override
	protected void updateView() {
	}

	@Override
	protected void initListener() {
		initClickListener();
		againButton.setOnClickListener(clickListener);
		recordButton.setOnClickListener(clickListener);
	}
	
	/**
	 * 初始化点击事件侦听器
	 */
	private void initClickListener() {
		// One listener instance serves both the again and the record button.
		clickListener = new WithdrawResultClickListener(this);
	}
}
