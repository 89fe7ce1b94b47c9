/*
 * Supplies Province rows to a ListView and resolves an index letter to a list position for
 * SideBar. The constructor precomputes a deep flag per row so that each group of provinces
 * starting with the same character shares one background and neighbouring groups alternate;
 * getView inflates side_item once per recycled row and caches its views in a ViewHolder. The
 * scroll listener methods do nothing.
 */
package com.welmebex.mp.lib.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.welmebex.mp.lib.domain.Province;
import com.welmebex.mp.pay.R;

import java.util.List;

public class SideAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
		SectionIndexer {
	private List<Province> list = null;
	private Context mContext;
	private boolean mBusy = false;
	private SectionIndexer mIndexer;
	int value;
	ListView listview;

	public SideAdapter(List<Province> list, Context mContext, int value,
			ListView listview) {
		this.list = list;
		this.mContext = mContext;
		this.value = value;
		this.listview = listview;
		getDeep();
	}

	/**
	 * Row 0 is always light; each later row copies its predecessor's flag unless its first
	 * character differs, in which case the flag inverts. The list must be in its final order
	 * before construction, since the flags are computed only here, and no province name may be
	 * empty.
	 */
	private void getDeep() {
		for (int i = 0; i < list.size(); i++) {
			Province ci = list.get(i);
			char stag = ci.getProvince().charAt(0);
			if (i == 0) {
				ci.setDeep(false);
			} else {
				Province before = list.get(i - 1);
				char beforeTag = before.getProvince().charAt(0);
				if (stag == beforeTag) {
					ci.setDeep(before.isDeep());
				} else {
					ci.setDeep(!before.isDeep());
				}
			}
		}
	}
	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.side_item, null);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.side_name);
			viewHolder.layout = (RelativeLayout) convertView
					.findViewById(R.id.side_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Province mContent = list.get(position);
		viewHolder.tvTitle.setText(mContent.getProvince());
		if (mContent.isDeep()) {
			viewHolder.layout.setBackgroundResource(R.drawable.itembardeep);
		} else {
			viewHolder.layout.setBackgroundResource(R.drawable.itembarnormal);
		}
		return convertView;
	}

	final class ViewHolder {
		RelativeLayout layout;
		TextView tvTitle;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Scans in list order, so the first province whose upper-cased initial equals the section
	 * wins; a match for 'C' at index 3 returns 4. '!' returns 0 and an unmatched letter returns
	 * -1, which SideBar treats as no scroll.
	 */
	@Override
	public int getPositionForSection(int section) {
		if (section == '!')   
		{   
		   return 0;   
		}   
	   else  
	{   
	  for (int i = 0; i < getCount(); i++)  
	  {   
		 String sortStr = list.get(i).getProvince().toUpperCase();   
		 char firstChar = sortStr.charAt(0);   
		 if(firstChar == section)  
		 {   
			return i+1;   
		 }   
	  }   
	}
	  return -1;   
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	
}
