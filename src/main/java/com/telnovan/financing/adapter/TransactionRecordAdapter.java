/*
 * Shows one row per recharge or withdrawal record, with time, amount and status. getView tells the
 * two record kinds apart by runtime type. A recharge shows its amount. A withdrawal shows the
 * amount actually paid out, followed by the handling charge in parentheses, with the charge text
 * passed to TextSpanUtils for red colouring. Row views are inflated once and reused through a
 * holder kept in the view's tag.
 */
package com.telnovan.financing.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.bean.TradeRecord;
import com.telnovan.financing.bean.TransactionRecordRecharge;
import com.telnovan.financing.bean.TransactionRecordWithdraw;
import com.garsara.adapter.base.BaseListAdapter;
import com.garsara.util.MoneyUtils;
import com.garsara.util.TextSpanUtils;

import java.util.List;

public class TransactionRecordAdapter extends BaseListAdapter {

    public TransactionRecordAdapter(Context context, List<TradeRecord> list) {
        super(context, list);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_transaction_record_item, null);
            viewHolder.time = (TextView) convertView.findViewById(R.id.transaction_record_item_time);
            viewHolder.money = (TextView) convertView.findViewById(R.id.transaction_record_item_money);
            viewHolder.status = (TextView) convertView.findViewById(R.id.transaction_record_item_status);
            convertView.setTag(viewHolder);
        }

        // Empty defaults mean time and status are blanked when the record is neither a recharge
        // nor a withdrawal.
        String time = "";
        String status = "";

        Object record = getItem(position);

        if (record instanceof TransactionRecordRecharge) {
            TransactionRecordRecharge recharge = (TransactionRecordRecharge) record;
            time = recharge.rechargeTime;
            status = recharge.rechargeStatusName;
            viewHolder.money.setText(MoneyUtils.formatMoney(recharge.rechargeAmount));
        } else if (record instanceof TransactionRecordWithdraw) {
            TransactionRecordWithdraw withdraw = (TransactionRecordWithdraw) record;
            time = withdraw.cashTime;
            status = withdraw.cashStatusName;
            // With a real amount of 98 and a charge of 2, the text becomes "98(-2)", each number
            // as MoneyUtils formats it. The charge part is kept in its own string so the same text
            // can be passed for colouring below.
            String handlingChargeStr = String.format("-%s", MoneyUtils.formatMoney(withdraw.handlingCharge));
            String totalMoneyStr = String.format("%s(%s)", MoneyUtils.formatMoney(withdraw.realCashAmount), handlingChargeStr);
            viewHolder.money.setText(totalMoneyStr);
            TextSpanUtils.setSubstringColors(viewHolder.money, handlingChargeStr, Color.RED);
        }

        viewHolder.time.setText(time);
        viewHolder.status.setText(status);

        return convertView;
    }

    /**
     * Holds the three text views of a row so getView can refill them without looking them up
     * again.
     */
    private class ViewHolder {
        public TextView time;
        public TextView money;
        public TextView status;
    }

}
