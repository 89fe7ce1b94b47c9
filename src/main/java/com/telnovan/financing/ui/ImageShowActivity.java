/*
 * Shows the stored user icon full-screen with the title bar hidden, and hands every touch on the
 * image to a zoom touch listener; the other lifecycle hooks are left empty.
 */
package com.telnovan.financing.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.telnovan.financing.R;
import com.telnovan.financing.ui.gesture.UserStore;
import com.garsara.widget.ImageZoomTouchListener;

public class ImageShowActivity extends BaseActivity {
	private ImageView imageView;
	private ImageZoomTouchListener touchListener;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_image_show);
		getTitleBar().setActionBarVisible(false);
		imageView = (ImageView) findViewById(R.id.image_show);
		// UserActivity opens this screen only when getUserIcon() is non-null, so an icon is
		// expected here.
		imageView.setImageBitmap(UserStore.getUserIcon());
		touchListener = new ImageZoomTouchListener(imageView);
		imageView.setOnTouchListener(touchListener);
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initViews() {
	}

}
