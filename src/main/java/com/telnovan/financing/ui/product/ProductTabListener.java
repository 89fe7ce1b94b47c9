/*
 * Keeps the product pager in step with the tab radio group: the checked button's index in
 * menuButtons becomes the ViewPager page, so the menuButtons order must match the page order. An
 * id that matches no button changes nothing.
 */
package com.telnovan.financing.ui.product;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class ProductTabListener implements RadioGroup.OnCheckedChangeListener {
	
	final ProductActivity activity;
	
	ProductTabListener(ProductActivity ac) {
		activity = ac;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < activity.menuButtons.size(); i++) {
			RadioButton radioButton = activity.menuButtons.get(i);
			if (radioButton.getId() == checkedId) {
				ProductActivity.viewPager.setCurrentItem(i);
				break;
			}
		}
	}
}
