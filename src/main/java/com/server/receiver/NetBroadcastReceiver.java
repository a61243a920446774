/*
 * Turns each connectivity broadcast into an EventBus event, so subscribers need no receiver of
 * their own. An event is posted on every broadcast, even when the status has not changed.
 */
package com.server.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.server.Tools.NetEvent;
import com.server.net.NetWork;

import org.greenrobot.eventbus.EventBus;

/**
 * Hears CONNECTIVITY_ACTION and posts a NetEvent (online or not) on the default EventBus.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored. Connection state comes from NetWork.isNetworkAvailable, not
        // from the intent's extras.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            boolean isConnected = NetWork.isNetworkAvailable(context);
            EventBus.getDefault().post(new NetEvent(isConnected));
        }
    }
}
