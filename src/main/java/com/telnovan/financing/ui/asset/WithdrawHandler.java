/*
 * Toggles the soft keyboard through InputMethodManager when it receives message 0 or 8 and ignores
 * every other message.
 */
package com.telnovan.financing.ui.asset;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

class WithdrawHandler extends Handler {
    final WithdrawActivity activity;

    WithdrawHandler(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
            case 8:
                // 切换软键盘
                InputMethodManager im = (InputMethodManager) activity.appContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard when it is hidden and hides it when it is
                // shown, so each message flips the current state.
                im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            default:

        }
    }
}
