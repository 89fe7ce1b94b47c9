/*
 * Renders a list of trade records in which the first row of each month shows a month label and a
 * separator line. The constructor and setData both rebuild headerPositions from the data. getView
 * checks each row position against that list to decide whether the label is visible. Each row
 * shows an icon, a subject name, a time, and an amount coloured per record, with a plus sign for
 * trade type "A".
 */
package com.telnovan.financing.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.bean.TradeDetailsInfo;
import com.garsara.adapter.base.BaseListAdapter;
import com.garsara.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

public class TradeDetailsAdapter extends BaseListAdapter {

    /**
     * Indices of the rows that start a new month, in ascending order, rebuilt by
     * updateHeaderPositions.
     */
    private ArrayList<Integer> headerPositions = new ArrayList<>();

    public TradeDetailsAdapter(Context context, List<TradeDetailsInfo> data) {
        super(context, data);
        // Header positions must exist before the first getView; with an empty list no row would
        // show a label.
        updateHeaderPositions();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_trade_details_lsit_item, null);
            viewHolder.label = (TextView) convertView.findViewById(R.id.trade_details_lsit_item_label);
            viewHolder.labelLine = convertView.findViewById(R.id.trade_details_lsit_item_label_line);
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.trade_details_lsit_item_typeIcon);
            viewHolder.subjectName = (TextView) convertView.findViewById(R.id.trade_details_lsit_item_tradeSubjectName);
            viewHolder.time = (TextView) convertView.findViewById(R.id.trade_details_lsit_item_tradeTime);
            viewHolder.money = (TextView) convertView.findViewById(R.id.trade_details_lsit_item_tradeMoney);
            convertView.setTag(viewHolder);
        }

        // A recycled row may still show the label from its previous position, so both views are
        // hidden first; with no header positions the loop below leaves them hidden.
        viewHolder.label.setVisibility(View.GONE);
        viewHolder.labelLine.setVisibility(View.GONE);

        TradeDetailsInfo info = (TradeDetailsInfo) getItem(position);
        viewHolder.typeIcon.setImageResource(info.getTradeTypeIconRes());
        viewHolder.subjectName.setText(info.tradeSubjectName);
        // Only trade type "A" gets an explicit "+"; every other amount is shown exactly as
        // MoneyUtils formats it.
        String prefix = "A".equals(info.tradeType) ? "+" : "";
        viewHolder.money.setText(String.format("%s%s", prefix, MoneyUtils.formatMoney(info.tradeMoney)));
        viewHolder.money.setTextColor(info.getMoneyColor());
        viewHolder.time.setText(info.tradeTime);
        viewHolder.label.setText(info.getLabel());

        // Linear search of the header positions: a match shows both views and stops the loop. For
        // month keys M1, M1, M2 the list is [0, 2], so rows 0 and 2 show labels.
        for (int i = 0; i < headerPositions.size(); i++) {
            if (headerPositions.get(i) == position) {
                viewHolder.label.setVisibility(View.VISIBLE);
                viewHolder.labelLine.setVisibility(View.VISIBLE);
                break;
            } else {
                viewHolder.label.setVisibility(View.GONE);
                viewHolder.labelLine.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public void setData(List<?> data) {
        this.data = data;
        // Headers are recomputed before notifying, so the rows drawn afterwards see the new
        // positions.
        updateHeaderPositions();
        super.notifyDataSetChanged();
    }

    /**
     * Marks the first position of each month (first 7 chars of tradeTime) as a header.
     */
    private void updateHeaderPositions() {

        headerPositions.clear();

        if (data == null || data.isEmpty()) {
            return;
        }

        String lastMonth = null;

        for (int i = 0; i < data.size(); i++) {

            TradeDetailsInfo info = (TradeDetailsInfo) data.get(i);
            String month = null;

            // The month key is the first seven characters, so a non-empty tradeTime shorter than
            // seven characters makes substring throw.
            if (!TextUtils.isEmpty(info.tradeTime)) {
                month = info.tradeTime.substring(0, 7);
            }

            // Rows with an empty tradeTime never become headers and leave lastMonth unchanged. A
            // month that returns after a different one gets a new header, e.g. M1, M2, M1 gives
            // [0, 1, 2], so the data is expected to be grouped by month.
            if (!TextUtils.isEmpty(month) && !month.equals(lastMonth)) {
                headerPositions.add(i);
                lastMonth = month;
            }

        }
    }

    /**
     * Caches the row's child views in the row's tag, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        public TextView label;
        public View labelLine;
        public ImageView typeIcon;
        public TextView subjectName;
        public TextView time;
        public TextView money;
    }

}
