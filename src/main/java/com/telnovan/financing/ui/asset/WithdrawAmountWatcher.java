/*
 * Lets InputFormatWatcher format the withdrawal amount. It then caps the value at one million, and
 * otherwise updates the handling charge for the typed amount.
 */
package com.telnovan.financing.ui.asset;

import android.text.TextUtils;
import android.widget.EditText;

import com.garsara.widget.InputFormatWatcher;
import com.garsara.util.DisplayUtils;
import com.garsara.util.NumberUtils;

/**
 * 提现金额监听器
 */
class WithdrawAmountWatcher extends InputFormatWatcher {
    final WithdrawActivity activity;

    WithdrawAmountWatcher(WithdrawActivity activity, EditText v, int formatStyle, int maxDigits) {
        super(v, formatStyle, maxDigits);
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        String amountText = s.toString().trim();

        // Empty text and the partial entries "." and "0." count as 0 so that parsing gets a
        // number. For example, typing "0." updates the charge for 0.
        if (TextUtils.isEmpty(amountText) || "0.".equals(amountText) || ".".equals(amountText)) {
            amountText = "0";
        }

        final double result = Double.parseDouble(amountText);
        final double maxAmount = 1000000;
        if (result > maxAmount) {
            // Above the cap, e.g. 1500000, the field is reset to the formatted maximum and the
            // cursor moves to the end. The charge is not updated in this pass.
            activity.amountInput.setText(NumberUtils.formatAmount(maxAmount));
            DisplayUtils.moveCursorToEnd(activity.amountInput);
        } else {
            activity.updateHandlingCharge(result);
        }
    }
}
