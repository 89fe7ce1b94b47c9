/*
 * Fills investment rows from InvestInfo items: product icon, product name with number, formatted
 * amount, status text with its colour and background, and join time. Rows are reused through a
 * holder kept in the view tag. The InvestInfo getters decide the icon and the status styling.
 */
package com.telnovan.financing.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.bean.InvestInfo;
import com.garsara.adapter.base.BaseListAdapter;
import com.garsara.util.FormatUtils;

import java.util.List;

public class InvestAdapter extends BaseListAdapter {

	public InvestAdapter(Context context, List<InvestInfo> list) {
		super(context, list);
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		InvestViewHolder vh;
		if (v != null) {
			vh = (InvestViewHolder) v.getTag();
		} else {
			vh = new InvestViewHolder();
			v = LayoutInflater.from(context).inflate(R.layout.activity_invest_list_item, null);
			vh.productIcon = (ImageView) v.findViewById(R.id.invest_list_item_productIcon);
			vh.productNameText = (TextView) v.findViewById(R.id.invest_list_item_productName);
			vh.investAmountText = (TextView) v.findViewById(R.id.invest_list_item_investAmount);
			vh.investStatusText = (TextView) v.findViewById(R.id.invest_list_item_investStatus);
			vh.investTimeText = (TextView) v.findViewById(R.id.invest_list_item_investTime);
			v.setTag(vh);
		}

		InvestInfo info = (InvestInfo) getItem(position);
		// getProductIcon gives -1 when there is no icon. The background is then cleared, so a
		// recycled row does not keep the previous product's icon.
		int productIcon = info.getProductIcon(info.productName);
		if (productIcon != -1) {
			vh.productIcon.setBackgroundResource(productIcon);
		} else {
			vh.productIcon.setBackgroundDrawable(null);
		}

		vh.investStatusText.setText(info.investStatusName);
		// The colour and the background are both chosen from investStatus, while the text shown is
		// investStatusName.
		vh.investStatusText.setTextColor(info.getInvestStatusFontColor(info.investStatus));
		vh.investStatusText.setBackgroundResource(info.getInvestStatusBackground(info.investStatus));

		// Name and number are joined with no separator, so "A" and "12" give "A12".
		String productName = String.format("%s%s", info.productName, info.productNum);
		vh.productNameText.setText(productName);
		// The amount is formatted by FormatUtils.formatMoney, then wrapped in the label and unit
		// text.
		String investAmount = String.format("投资金额: %s元", FormatUtils.formatMoney(info.investAmount));
		vh.investAmountText.setText(investAmount);
		String investTime = String.format("%s加入", info.investTime);
		vh.investTimeText.setText(investTime);

		return v;
	}

	private class InvestViewHolder {
		public ImageView productIcon;
		public TextView productNameText;
		public TextView investAmountText;
		public TextView investStatusText;
		public TextView investTimeText;
	}
}
