/*
 * Marks the lock screen as required whenever Home or the recent-apps key is pressed, so the next
 * showLockScreen call can open it.
 */
package com.telnovan.financing.ui.gesture;

import android.util.Log;

import com.garsara.receiver.HomeKeyWatcher;

class HomeKeyListener implements HomeKeyWatcher.HomeKeyListener {
    @Override
    public void onHomePressed() {
        Log.w(GestureManager.TAG, "onHomePressed");
        GestureSettings.setMustUnlockScreen(true);
    }

    @Override
    public void onRecentAppsPressed() {
        Log.w(GestureManager.TAG, "onHomeLongPressed");
        GestureSettings.setMustUnlockScreen(true);
    }
}
