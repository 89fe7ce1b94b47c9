/*
 * Backs a ListView of Nation rows and maps an index letter to a list position for SideBar. On
 * construction it marks each row deep or not so that runs of names sharing a first character
 * alternate between two row backgrounds, and getView applies the matching drawable while reusing
 * recycled rows through a ViewHolder tag. Only getPositionForSection carries lookup logic; the
 * scroll callbacks are empty.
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

import com.welmebex.mp.lib.domain.Nation;
import com.welmebex.mp.pay.R;

import java.util.List;

public class CountryAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener, SectionIndexer {
	private List<Nation> list = null;
	private Context mContext;
	private boolean mBusy = false;
	private SectionIndexer mIndexer;
	int value;
	ListView listview;

	public CountryAdapter(List<Nation> list, Context mContext, int value,
			ListView listview) {
		this.list = list;
		this.mContext = mContext;
		this.value = value;
		this.listview = listview;
		getDeep();
	}

	/**
	 * Flips the flag whenever the first character differs from the previous row's, so "Albania",
	 * "Algeria", "Brazil" give false, false, true. The comparison is case-sensitive and every
	 * country name must be non-empty, since charAt(0) is read.
	 */
	private void getDeep() {
		for (int i = 0; i < list.size(); i++) {
			Nation ci = list.get(i);
			char stag = ci.getCountry().charAt(0);
			if (i == 0) {
				ci.setDeep(false);
			} else {
				Nation before = list.get(i - 1);
				char beforeTag = before.getCountry().charAt(0);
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

		Nation mContent = list.get(position);
		viewHolder.tvTitle.setText(mContent.getCountry());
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
	 * '!' maps to position 0; any other letter finds the first country whose upper-cased initial
	 * equals it and returns that index plus one, or -1 when none matches. SideBar passes the
	 * result to ListView.setSelection, whose positions count header rows, and skips scrolling on
	 * -1.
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
			 String sortStr = list.get(i).getCountry().toUpperCase();   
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
