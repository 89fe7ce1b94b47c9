/*
 * Shows one investment record. The summary arrives in the intent as JSON and supplies the title
 * and record id. A request for the full details follows, and the parsed reply fills the product,
 * status, amount and date views. The parsed details live in investDetails, which starts null;
 * initListeners binds the views and does nothing until onDetailsLoaded has filled that field.
 * initViews attaches a refresh listener to the scroll view and a click listener to the protocol
 * label, which is greyed out and made unclickable when the status is "1".
 */
package com.telnovan.financing.ui.asset;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.bean.InvestDetailsInfo;
import com.telnovan.financing.bean.InvestInfo;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.BaseActivity;
import com.google.gson.Gson;
import com.garsara.http.RequestParams;
import com.garsara.util.NumberUtils;
import com.garsara.view.RefreshScrollView;

import org.json.JSONObject;

/**
 * 投资详情页
 */
public class InvestDetailsActivity extends BaseActivity {

	private ImageView productIcon; // 产品Logo
	private TextView productName; // 产品名称
	private TextView investStatus; // 投资状态
	private TextView closeMonth; // 投资时长
	private TextView closeMonthUnit; // 投资时长单位
	private TextView investAmount; // 投资本金
	private TextView waitBenefit; // 待收收益
	private TextView investTime; // 投资时间
	private TextView interestAccrualDate; // 计息日期
	private TextView dueDate; // 预计兑付日期
	private TextView investAdapterPlaceholder; // 协议--占位

	RefreshScrollView refreshScrollView;

	int investId; // 投资记录ID
	InvestDetailsInfo investDetails; // 投资详细信息

	@SuppressLint("InflateParams")
	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_invest_details);
		setTitle("投资详情");
		toggleHelperBar(false); // 初始隐藏加载提示栏

		// 下拉刷新控件
		refreshScrollView = (RefreshScrollView) findViewById(R.id.invest_details_RefreshScrollView);

		productIcon = (ImageView) findViewById(R.id.invest_details_productIcon);
		productName = (TextView) findViewById(R.id.invest_details_productName);
		investStatus = (TextView) findViewById(R.id.invest_details_investStatus);
		closeMonth = (TextView) findViewById(R.id.invest_details_closeMonth);
		closeMonthUnit = (TextView) findViewById(R.id.invest_details_closeMonthUnit);

		investAmount = (TextView) findViewById(R.id.invest_details_investAmount);
		waitBenefit = (TextView) findViewById(R.id.invest_details_waitBenefit);
		investTime = (TextView) findViewById(R.id.invest_details_investTime);
		interestAccrualDate = (TextView) findViewById(R.id.invest_details_interestAccrualDate);
		dueDate = (TextView) findViewById(R.id.invest_details_dueDate);

		investAdapterPlaceholder = (TextView) findViewById(R.id.invest_details_protocol);
	}

	@Override
	protected void loadData() {
		// The summary comes as a JSON string under the "investInfoJson" extra; a null or empty
		// value ends the screen after a short toast.
		String investInfoJson = getIntent().getStringExtra("investInfoJson");
		if (TextUtils.isEmpty(investInfoJson)) {
			showShortToast("缺少参数");
			finish();
		} else {
			Gson gson = new Gson();
			InvestInfo investInfo = gson.fromJson(investInfoJson, InvestInfo.class);
			// If Gson yields null, nothing further happens: the title stays "投资详情" and no details
			// request is sent.
			if (investInfo != null) {
				// Name and number are joined by one space, so productName "A" with productNum "12"
				// gives the title "A 12".
				setTitle(String.format("%s %s", investInfo.productName, investInfo.productNum));
				investId = investInfo.investId;
				loadInvestDetails(investId); // 重新加载投资详情
			}
		}
	}

	@Override
	protected void initListeners() {
		// Serves both as the lifecycle hook and as the rebind step after each details reply; while
		// investDetails is null every view is left as laid out.
		if (investDetails != null) {
			toggleHelperBar(true);

			// Here name and number are concatenated with no separator, unlike the title. The icon,
			// status colour, status background and time unit are each picked by InvestDetailsInfo
			// from the product name or the status code.
			productName.setText(investDetails.productName + investDetails.productNum);
			productIcon.setBackgroundResource(investDetails.getProductIcon(investDetails.productName));
			investStatus.setText(investDetails.investStatusName);
			investStatus.setTextColor(investDetails.getInvestStatusFontColor(investDetails.investStatus));
			investStatus.setBackgroundResource(investDetails.getInvestStatusBackground(investDetails.investStatus));
			closeMonth.setText(String.valueOf(investDetails.closeMonth));
			closeMonthUnit.setText(investDetails.getCloseMonthUnit(investDetails.productName));
			investAmount.setText(NumberUtils.formatMoney(investDetails.investAmount));
			waitBenefit.setText(NumberUtils.formatMoney(investDetails.waitBenefit));
			investTime.setText(investDetails.investTime);
			interestAccrualDate.setText(investDetails.interestAccrualDate);
			dueDate.setText(investDetails.dueDate);

			// Status "1" greys the protocol label and turns off its clicks; any other status, null
			// included, restores the dark colour and clickability.
			if ("1".equals(investDetails.investStatus)) {
				investAdapterPlaceholder.setTextColor(Color.parseColor("#aaaaaa"));
				investAdapterPlaceholder.setClickable(false);
			} else {
				investAdapterPlaceholder.setTextColor(Color.parseColor("#333333"));
				investAdapterPlaceholder.setClickable(true);
			}
		}
	}

	@Override
	protected void initViews() {
		refreshScrollView.setOnRefreshListener(new InvestDetailsRefreshListener(this));
		findViewById(R.id.invest_details_protocol).setOnClickListener(new InvestProtocolClickListener(this));
	}

	void loadInvestDetails(int investId) {
		// Returns without a request when the user is not logged in.
		if (!isLoggedIn()) {
			return;
		}

		showMessage("获取投资详情");
		RequestParams params = new RequestParams();
		params.put("investId", investId);
		// The last callback argument says whether any details have been parsed yet: true on the
		// first load, false on later refreshes.
		HttpHelper.get(params, "B02010", new InvestDetailsRequestCallback(this, this, true, (investDetails == null)));
	}

	/**
	 * 加载投资记录详细完成
	 */
	protected void onDetailsLoaded(JSONObject data) {
		// A null reply keeps the previous details on screen; otherwise the whole object is
		// replaced and the views are rebound through initListeners.
		if (data != null) {
			Gson gson = new Gson();
			investDetails = gson.fromJson(data.toString(), InvestDetailsInfo.class);
			initListeners();
		}
	}
}
