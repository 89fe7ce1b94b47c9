/*
 * Draws a vertical A–Z index strip and scrolls a ListView to the letter under the user's finger.
 * Touch handling turns the Y coordinate into one of 26 letters, shows that letter in a separate
 * TextView, and asks a SectionIndexer for the list position to select. setListView and setTextView
 * must both be called before the first touch, because onTouchEvent uses the list and the TextView
 * directly, and setMetric supplies the width that sets the letter size.
 */
package com.welmebex.mp.lib.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.welmebex.mp.pay.R;

public class SideBar extends View {
	private char[] letterIndex;// 要显示的26个字母
	private float height; // 每个字母的高度
	private Context mContext;
	private TextView mDialogText;
	private SectionIndexer sectionIndexer = null;
	private ListView list;
	private Bitmap mSearchBitmap;
	private int type = 1;
	private int color = 0xff858c94;
	Bitmap mbitmap;
	private int widthPixels;
	private int heightPixels;

	public SideBar(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

		init();
	}

	public SideBar(Context context, AttributeSet attrs) {

		super(context, attrs);

		init();
	}

	public SideBar(Context context) {

		super(context);

		init();
	}

	private void init() {
		letterIndex = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
				'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U',
				'V', 'W', 'X', 'Y', 'Z' };
		mbitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.magnifying_glass);
	}

	/**
	 * The list's adapter must be a HeaderViewListAdapter, or the cast throws. Type 0 expects a
	 * wrapped SideAdapter and type 1 a CountryAdapter. Any other type leaves sectionIndexer unset
	 * until the first touch.
	 */
	public void setListView(ListView _list, int type) {

		list = _list;

		HeaderViewListAdapter ha = (HeaderViewListAdapter) list.getAdapter();

		switch (type) {
		case 0:// 设置省
			sectionIndexer = (SideAdapter) ha.getWrappedAdapter();

			break;
		case 1:// 设置国家
			sectionIndexer = (CountryAdapter) ha.getWrappedAdapter();

			break;
		default:

			break;
		}

	}

	@Override
	protected void onFinishInflate() {

		super.onFinishInflate();

		mSearchBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.magnifying_glass)).getBitmap();
	}

	public void setTextView(TextView mDialogText) {

		this.mDialogText = mDialogText;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		super.onTouchEvent(event);

		// The per-letter height is integer-divided, so a 520 px view gives 20 px per letter and a
		// touch at y=45 selects index 2, 'C'; the clamp keeps drags above or below the strip on
		// 'A' or 'Z'.
		int idx = (int) event.getY() / (getMeasuredHeight() / letterIndex.length);
		if (idx >= letterIndex.length) {

			idx = letterIndex.length - 1;
		} else if (idx < 0) {

			idx = 0;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {

			setBackgroundResource(R.drawable.scrollbar_bg);
			mDialogText.setVisibility(View.VISIBLE);
			mDialogText.setText(String.valueOf(letterIndex[idx]));
			mDialogText.setTextSize(34);
			// Reached only when setListView got a type other than 0 or 1; the list's own adapter
			// is then cast to SectionIndexer.
			if (sectionIndexer == null) {

				sectionIndexer = (SectionIndexer) list.getAdapter();
			}

			int position = sectionIndexer
					.getPositionForSection(letterIndex[idx]);
			// A letter with no matching row keeps the popup letter and highlight but leaves the
			// list where it is.
			if (position == -1) {

				return true;
			}

			list.setSelection(position);
		} else {

			mDialogText.setVisibility(View.INVISIBLE);
		}

		// UP already went through the else branch above, so the letter popup is hidden; here only
		// the highlight background is cleared.
		if (event.getAction() == event.ACTION_UP) {
			setBackgroundDrawable(new ColorDrawable(0x00000000));
		}

		return true;
	}

	public void setMetric(int width, int height) {
		widthPixels = width;
		heightPixels = height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The view takes the full offered width but two thirds of the offered height, e.g. 600 px
		// of a 900 px spec.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec) * 2 / 3);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(color);
		// The text size is the width from setMetric divided by 27, so it stays 0 until setMetric
		// is called.
		paint.setTextSize(widthPixels / 27);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		float widthCenter = getMeasuredWidth() / 2;

		if (letterIndex.length > 0) {

			height = getMeasuredHeight() / letterIndex.length;// 获取每一个字母的高度
			for (int i = 0; i < letterIndex.length; i++) {
				// Each letter is centred horizontally and placed half a slot into its slot plus a
				// fixed 20 px offset.
				canvas.drawText(String.valueOf(letterIndex[i]), widthCenter, i
						* height + height / 2 + 20, paint);

			}
		}
		invalidate();

		super.onDraw(canvas);
	}
}
