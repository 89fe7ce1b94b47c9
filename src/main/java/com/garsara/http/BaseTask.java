/*
 * No-op Runnable that each request task extends and overrides.
 */
package com.garsara.http;

public class BaseTask implements Runnable {

    public BaseTask() {

    }

    @Override
    public void run() {
    }

}
