/*
 * Holds a context and an untyped list for subclasses and answers the row count, item and id from
 * that list. setData swaps the list and tells attached views to redraw, and setList forwards to
 * setData.
 */
package com.garsara.adapter.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类，子类只需实现getView
 */
public abstract class BaseListAdapter extends BaseAdapter {

    protected Context context;
    protected List data;

    public BaseListAdapter(Context context, List<?> data) {
        this.context = context;
        this.data = data;
    }

    /** 更换数据并刷新 */
    public void setData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setList(List<?> list) {
        setData(list);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so an adapter built without data shows an empty list.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }
}
