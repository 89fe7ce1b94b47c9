/*
 * Binds a list of bank name strings to rows that show each bank's icon and name. getView reuses a
 * recycled row through the holder stored in its tag; otherwise it inflates item_bank_list and
 * caches both views. It then fills the row from the item at the position.
 */
package com.telnovan.financing.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovan.financing.AppConfig;
import com.telnovan.financing.R;
import com.garsara.adapter.base.BaseListAdapter;
import com.garsara.util.MapUtils;

import java.util.List;

public class BankListAdapter extends BaseListAdapter {

    public BankListAdapter(Context context, List<String> names) {
        super(context, names);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        BankListViewHolder vh;
        // A recycled row already carries its holder in the tag, so findViewById runs only once for
        // each inflated row.
        if (v != null) {
            vh = (BankListViewHolder) v.getTag();
        } else {
            vh = new BankListViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_bank_list, null);
            vh.icon = (ImageView) v.findViewById(R.id.item_bank_icon);
            vh.name = (TextView) v.findViewById(R.id.xin_item_bank_name);
            v.setTag(vh);
        }
        String name = (String) getItem(position);
        // The icon is found in two steps: the key that MapUtils.getKeyByValue returns for this
        // name in BANK_NAME_MAP, then that key's entry in BANK_ICON_MAP.
        String key = MapUtils.getKeyByValue(AppConfig.BANK_NAME_MAP, name);
        int icon = AppConfig.BANK_ICON_MAP.get(key);
        vh.icon.setImageResource(icon);
        vh.name.setText(name);
        return v;
    }

    private class BankListViewHolder {
        public ImageView icon;
        public TextView name;
    }
}
