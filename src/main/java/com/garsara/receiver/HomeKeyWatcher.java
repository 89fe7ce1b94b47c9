/*
 * Turns the system's close-system-dialogs broadcast into home-key and recent-apps callbacks on a
 * caller-supplied listener. The constructor builds the filter and receiver once. register and
 * unregister attach and detach that same receiver on the stored context, and a flag turns repeated
 * calls into no-ops. Both return this so calls can be chained.
 */
package com.garsara.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听Home键
 */
public class HomeKeyWatcher {

    private Context context;
    private IntentFilter filter;
    private HomeKeyListener listener;
    private HomeKeyReceiver receiver;
    /**
     * True between a register and the matching unregister, so the receiver is never registered
     * twice or unregistered while not registered.
     */
    private boolean registered;

    public HomeKeyWatcher(Context context, HomeKeyListener listener) {
        this.context = context;
        this.listener = listener;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        receiver = new HomeKeyReceiver();
    }

    public HomeKeyWatcher register() {
        if (!registered) {
            context.registerReceiver(receiver, filter);
            registered = true;
        }
        return this;
    }

    public HomeKeyWatcher unregister() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
        return this;
    }

    public interface HomeKeyListener {
        void onHomePressed();

        void onRecentAppsPressed();
    }

    class HomeKeyReceiver extends BroadcastReceiver {
        final String reasonKey = "reason";
        final String globalActionsValue = "globalactions";
        final String recentAppsValue = "recentapps";
        final String homeKeyValue = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                // A broadcast without a reason extra is ignored, as is any reason other than the
                // two matched below, such as global actions.
                if (reason != null && listener != null) {
                    if (reason.equals(homeKeyValue)) {
                        listener.onHomePressed();
                    } else if (reason.equals(recentAppsValue)) {
                        listener.onRecentAppsPressed();
                    }
                }
            }
        }
    }

}
