/*
 * Lets the user pick a country from the NationForm passed in the "form" extra, shown as a list
 * with a header row, an alphabet SideBar and a floating letter overlay added straight to the
 * window. Tapping a row returns the chosen Nation and its index to the caller with result code
 * 102, which FKPayUI reads to update its country.
 */
package com.welmebex.mp.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.welmebex.mp.lib.domain.Nation;
import com.welmebex.mp.lib.domain.NationForm;
import com.welmebex.mp.lib.views.CountryAdapter;
import com.welmebex.mp.lib.views.SideBar;
import com.welmebex.mp.pay.R;

import java.util.List;

public class CountrySideUI extends Activity {
	private WindowManager mWindowManager;

	private ListView listview;

	private SideBar indexBar;

	private TextView mDialogText;

	private View head;

	List<Nation> list;

	private Context mContext;

	private int value = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.side_ui);
		findViewById();
	}

	protected void findViewById() {

		listview = (ListView) this.findViewById(R.id.side_list);
		indexBar = (SideBar) this.findViewById(R.id.sideBar);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		indexBar.setMetric(dm.widthPixels, dm.heightPixels);

		mDialogText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.list_position, null);
		mDialogText.setVisibility(View.INVISIBLE);

		head = LayoutInflater.from(this).inflate(R.layout.head, null);
		listview.addHeaderView(head);

		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		// The letter TextView is attached to the WindowManager as a translucent overlay that takes
		// no focus and no touches, so taps reach the list; onDestroy must remove it.
		mWindowManager.addView(mDialogText, lp);
		indexBar.setTextView(mDialogText);

		Intent intent = getIntent();
		NationForm form = (NationForm) intent.getSerializableExtra("form");

		// Defaults to 0 when the caller sends no position; it only selects which country's name
		// appears in the title.
		int position = intent.getIntExtra("position", 0);

		TextView tv = (TextView) findViewById(R.id.post_title);
		tv.setText(form.getList().get(position).getCountry()
				+ " Postal Service Abbreviations");

		list = form.getList();
		final CountryAdapter adapter = new CountryAdapter(list, mContext,
				value, listview);
		listview.setAdapter(adapter);

		indexBar.setListView(listview, 1);

		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position 0 is the header view
				if (position == 0) {
					return;
				}
				Nation nation = list.get(position - 1);
				// Reuses the launching intent, so the caller gets back its own extras, including
				// form, along with province and position.
				Intent intent = getIntent();
				intent.putExtra("province", nation);
				intent.putExtra("position", position - 1);
				setResult(102, intent);
				finish();
			}

		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The overlay was added to the window manager rather than to the layout, so it is removed
		// here.
		mWindowManager.removeView(mDialogText);
	}

}
