/*
 * Sets the must-unlock flag when the screen turns off and asks GestureManager to show the lock
 * screen when it turns on.
 */
package com.telnovan.financing.ui.gesture;

import android.util.Log;

import com.garsara.receiver.ScreenStateWatcher;

class ScreenStateListener implements ScreenStateWatcher.ScreenListener {
    @Override
    public void onScreenOn() {
        Log.w(GestureManager.TAG, "onScreenON");
        GestureManager.showLockScreen();
    }

    @Override
    public void onScreenOff() {
        Log.w(GestureManager.TAG, "onScreenOFF");
        GestureSettings.setMustUnlockScreen(true);
    }
}
