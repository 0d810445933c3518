package com.umeng.update;

import android.content.Context;

/**
 * Hands a check's result to UmengUpdateAgent.deliver on the main thread.
 */
class UpdateResult implements Runnable {

    final Context context;
    final int status;
    final UpdateResponse response;

    UpdateResult(Context context, int status, UpdateResponse response) {
        this.context = context;
        this.status = status;
        this.response = response;
    }

    @Override
    public void run() {
        UmengUpdateAgent.deliver(context, status, response);
    }
}
