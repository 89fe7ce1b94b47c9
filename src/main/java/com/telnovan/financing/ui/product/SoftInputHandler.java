/*
 * Handler that toggles the soft keyboard when it receives message 0 or 8; other message codes do
 * nothing. Both cases make the same toggleSoftInput call with HIDE_NOT_ALWAYS through the
 * activity's appContext.
 */
package com.telnovan.financing.ui.product;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

class SoftInputHandler extends Handler {
    final ProductInvestActivity investActivity;

    /**
     * The no-argument Handler constructor binds to the constructing thread's looper, so this must
     * be created on a thread that has one.
     */
    SoftInputHandler(ProductInvestActivity activity) {
        this.investActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: // 切换软键盘
                ((InputMethodManager) investActivity.appContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .toggleSoftInput(0,
                                InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            // Identical to case 0.
            case 8: // 切换软键盘
                ((InputMethodManager) investActivity.appContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .toggleSoftInput(0,
                                InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            default:
                break;
        }
    }
}
