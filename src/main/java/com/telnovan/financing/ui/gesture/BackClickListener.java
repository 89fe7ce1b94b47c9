/*
 * Closes the activity of the ActionBar it was built with on any click; ActionBar binds it to its
 * back text by default.
 */
package com.telnovan.financing.ui.gesture;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ContentLayout.ActionBar actionBar;

	BackClickListener(ContentLayout.ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	@Override
	public void onClick(View v) {
		actionBar.activity.finish(); // 点击返回键，直接关闭该Activity
	}
}
