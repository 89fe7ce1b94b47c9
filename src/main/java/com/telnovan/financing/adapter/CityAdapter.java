/*
 * Binds a list of city name strings to single-text rows. It inflates xin_item_city_list only when
 * no recycled row is given, and caches the row's TextView in a holder stored as the row's tag.
 */
package com.telnovan.financing.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.garsara.adapter.base.BaseListAdapter;

import java.util.List;

public class CityAdapter extends BaseListAdapter {
    public CityAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        CityViewHolder vh;
        // The tag set at inflation holds the holder, so recycled rows skip findViewById.
        if (v != null) {
            vh = (CityViewHolder) v.getTag();
        } else {
            vh = new CityViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.xin_item_city_list, null);
            vh.nameText = (TextView) v.findViewById(R.id.xin_item_city_name);
            v.setTag(vh);
        }
        // Each item is cast to String, so the list must hold only strings.
        String name = (String) getItem(position);
        vh.nameText.setText(name);
        return v;
    }

    private class CityViewHolder {
        public TextView nameText;
    }
}
