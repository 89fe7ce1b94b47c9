/*
 * Shows the nations from a serialized NationForm passed in the launching intent under "form", one
 * country name per row. When a row is tapped, it hands that row's position back to the caller with
 * result code 102 and closes. The list field is filled in findViewById before the adapter is
 * attached, and the adapter reads it for every count and row.
 */
package com.welmebex.mp.lib.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welmebex.mp.lib.domain.Nation;
import com.welmebex.mp.lib.domain.NationForm;
import com.welmebex.mp.pay.R;

import java.util.List;

public class test extends BaseUI {
private List<Nation> list;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.test);

	}

	@Override
	protected void findViewById() {
		NationForm f= (NationForm) getIntent().getSerializableExtra("form");
		// If the intent has no "form" extra, f is null and this line throws.
		list=f.getList();
		ListView t= (ListView) findViewById(R.id.test);
		
		t.setAdapter(new MyAdapter());
		
		t.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The launching intent itself is returned as the result, so the caller gets
				// "position" along with every extra the intent already carried, including "form".
				Intent in=getIntent();
				in.putExtra("position", position);
				// 设置结果，并进行传送 
				setResult(102, in); 
				finish();
			}
		});
	}

	@Override
	protected void setListener() {
	

	}

	@Override
	protected void processLogic() {
		

	}

	@Override
	public void onClick(View view) {
		

	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row view is inflated on every call; convertView is ignored, so rows are
			// never recycled.
			View v = View.inflate(test.this, R.layout.side_item, null);
			// 拿到条目中的TextView对象
			TextView side_name = (TextView) v.findViewById(R.id.side_name);
			// 得到该View对应的数据
			Nation n = list.get(position);
			side_name.setText(n.getCountry());
			return v;
		}

	}
}
