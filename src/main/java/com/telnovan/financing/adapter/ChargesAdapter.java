/*
 * Shows ChargesInfo items as rows of key and value text, reusing recycled rows through a holder
 * kept in the view tag.
 */
package com.telnovan.financing.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.bean.ChargesInfo;
import com.garsara.adapter.base.BaseListAdapter;

import java.util.List;

public class ChargesAdapter extends BaseListAdapter {
    /**
     * This is the list given to the base class; getView reads rows straight from this field rather
     * than through getItem.
     */
    private List<ChargesInfo> charges;

    public ChargesAdapter(Context context, List<ChargesInfo> charges) {
        super(context, charges);
        this.charges = charges;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ChargesViewHolder vh;
        if (v != null) {
            vh = (ChargesViewHolder) v.getTag();
        } else {
            vh = new ChargesViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_charges_list, null);
            vh.keyText = (TextView) v.findViewById(R.id.item_charges_list_key);
            vh.valueText = (TextView) v.findViewById(R.id.item_charges_list_value);
            v.setTag(vh);
        }
        // The position indexes the charges field directly, so it must lie within that list.
        String key = charges.get(position).key;
        String value = charges.get(position).value;
        vh.keyText.setText(key);
        vh.valueText.setText(value);
        return v;
    }

    private class ChargesViewHolder {
        public TextView keyText;
        public TextView valueText;
    }
}
