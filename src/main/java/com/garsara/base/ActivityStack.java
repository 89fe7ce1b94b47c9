/*
 * Passes finishAll on to the app-level ActivityStack, which closes all registered activities.
 */
package com.garsara.base;

/**
 * 同 {@link com.garsara.app.ActivityStack}
 */
public class ActivityStack {

    public static void finishAll() {
        com.garsara.app.ActivityStack.finishAll();
    }
}
