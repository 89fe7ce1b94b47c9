/*
 * Watches the investment amount field. On every text change it recalculates the expected profit,
 * and for logged-in users it enables the commit button only while the field holds text.
 */
package com.telnovan.financing.ui.product;

import android.text.TextUtils;
import android.widget.EditText;

import com.garsara.widget.InputFormatWatcher;

class InvestAmountWatcher extends InputFormatWatcher {
    final ProductInvestActivity investActivity;

    InvestAmountWatcher(ProductInvestActivity activity, EditText editText, int clearButtonId, int inputType) {
        super(editText, clearButtonId, inputType);

        this.investActivity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // The text is trimmed before it reaches calculateProfit.
        investActivity.calculateProfit(s.toString().trim());
        // For logged-out users the button state is left untouched.
        if(investActivity.isLoggedIn()) {
            if (TextUtils.isEmpty(s)) {
                investActivity.commitButton.setEnabled(false);
            } else {
                investActivity.commitButton.setEnabled(true);
            }
        }
    }
}
