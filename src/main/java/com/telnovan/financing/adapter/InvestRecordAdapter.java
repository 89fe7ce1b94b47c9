/*
 * Shows InvestRecordInfo items as rows of mobile, formatted amount and time. Rows are reused
 * through a holder held in the tag, and an item animation from ViewUtils runs each time a row is
 * bound.
 */
package com.telnovan.financing.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.bean.InvestRecordInfo;
import com.telnovan.financing.util.ViewUtils;
import com.garsara.adapter.base.BaseListAdapter;
import com.garsara.util.FormatUtils;

import java.util.List;

public class InvestRecordAdapter extends BaseListAdapter {
	public InvestRecordAdapter(Context context, List<InvestRecordInfo> list) {
		super(context, list);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		InvestRecordViewHolder vh;
		if (v != null) {
			vh = (InvestRecordViewHolder) v.getTag();
		} else {
			vh = new InvestRecordViewHolder();
			v = LayoutInflater.from(context).inflate(R.layout.item_invest_record_layout, null);
			vh.userText = (TextView) v.findViewById(R.id.invest_record_user);
			vh.moneyText = (TextView) v.findViewById(R.id.invest_record_money);
			vh.timeText = (TextView) v.findViewById(R.id.invest_record_time);
			v.setTag(vh);
		}
		// getItem's result is cast to InvestRecordInfo, so the list must hold only that type.
		InvestRecordInfo record = (InvestRecordInfo) getItem(position);
		vh.userText.setText(record.mobile);
		// Only the amount goes through FormatUtils.formatMoney; mobile and time are shown as
		// stored.
		vh.moneyText.setText(FormatUtils.formatMoney(record.investAmount));
		vh.timeText.setText(record.investTime);
		// Called on every bind, recycled rows included, and the position is passed through to
		// ViewUtils.
		ViewUtils.animateItem(context, position, v);// item 动画
		return v;
	}

	private class InvestRecordViewHolder {
		TextView userText;// 用户
		TextView moneyText;// 金额
		TextView timeText;// 时间
	}
}
