/*
 * Routes taps on the bank-card binding screen to BankCardBindActivity: the bank, province and city
 * pickers, and submission. It extends ThrottledClickListener and overrides its performClick hook
 * rather than onClick.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.telnovan.financing.R;
import com.garsara.widget.ThrottledClickListener;

class BankCardBindClickListener extends ThrottledClickListener {

    BankCardBindClickListener(BankCardBindActivity act) {
        super();
        this.activity = act;
    }
    final BankCardBindActivity activity;

    @Override
    public void performClick(View v) {
        switch (v.getId()) {
            case R.id.bankcardbind_bankName:
                activity.showBankDialog();
                break;
            case R.id.bankcardbind_provinceName:
                activity.showProvinceDialog();
                break;
            case R.id.bankcardbind_cityName:
                // Passes whatever province code the activity holds at tap time, so the city list
                // follows the current province state.
                activity.showCityDialog(activity.provinceCode);
                break;
            case R.id.bankcardbind_commit:
                activity.submitBinding(v);
                break;
        }
    }
}
