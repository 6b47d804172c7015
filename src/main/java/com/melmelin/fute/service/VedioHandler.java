/*
 * Handles messages on the thread of the Looper it is bound to; for what 0 it reads the "title"
 * string from the message's data Bundle.
 */
package com.melmelin.fute.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class VedioHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            Bundle b = msg.getData();
            String title = b.getString("title");
        }
    }

}
