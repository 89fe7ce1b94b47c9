/*
 * Shows one transaction's amount, time, serial number and remark, read from a JSON string passed
 * under EXTRA_TRADE_DETAILS_INFO. The serial number is also kept in serialNumSpannable, and its
 * text view gets long-click and touch listeners in initViews.
 */
package com.telnovan.financing.ui.asset;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.bean.TradeDetailsInfo;
import com.telnovan.financing.ui.BaseActivity;
import com.google.gson.Gson;
import com.garsara.util.NumberUtils;

/**
 * 交易明细更多
 * 
 */
public class TradeDetailsMoreActivity extends BaseActivity {

	/**
	 * The extra under this key must hold a TradeDetailsInfo as JSON.
	 */
	public static final String EXTRA_TRADE_DETAILS_INFO = "trade_details_info";

	private TextView tradeMoneyText;
	private TextView tradeTimeText;
	TextView serialNumText;
	private TextView remarkText;

	SpannableStringBuilder serialNumSpannable;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_trade_details_more);
		setTitle("详情");

		tradeMoneyText = (TextView) findViewById(R.id.trade_details_more_tradeMoney);
		tradeTimeText = (TextView) findViewById(R.id.trade_details_more_tradeTime);
		serialNumText = (TextView) findViewById(R.id.trade_details_more_serlNum);
		remarkText = (TextView) findViewById(R.id.trade_details_more_remark);
	}

	@Override
	protected void loadData() {
		String tradeDetailsInfoJson = getIntent().getStringExtra(EXTRA_TRADE_DETAILS_INFO);
		// A missing or empty extra, or JSON that parses to null, leaves all four views blank.
		if (!TextUtils.isEmpty(tradeDetailsInfoJson)) {
			Gson gson = new Gson();
			TradeDetailsInfo tradeDetailsInfo = gson.fromJson(tradeDetailsInfoJson, TradeDetailsInfo.class);
			if (tradeDetailsInfo != null) {
				tradeMoneyText.setText(NumberUtils.formatMoney(tradeDetailsInfo.tradeMoney) + "元");
				tradeTimeText.setText(tradeDetailsInfo.tradeTime);
				serialNumText.setText(tradeDetailsInfo.serlNum);
				remarkText.setText(tradeDetailsInfo.remark);

				// Built only here, after the text is set, so it stays null whenever no details
				// were parsed.
				serialNumSpannable = new SpannableStringBuilder(tradeDetailsInfo.serlNum);
			}
		}
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initViews() {
		serialNumText.setOnLongClickListener(new TradeDetailsMoreLongClickListener(this));
		serialNumText.setOnTouchListener(new TradeDetailsMoreTouchListener(this));
	}
}
