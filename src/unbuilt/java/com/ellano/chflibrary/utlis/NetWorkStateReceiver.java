/*
 * Broadcast receiver that holds network-state flags as public static fields; netState and
 * curNetState start true and onReceive has an empty body, so screens that read netState see it as
 * connected unless other code assigns it.
 */
package com.ellano.chflibrary.utlis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetWorkStateReceiver extends BroadcastReceiver {

    public static final String STATE_NETWORK_CHANGE = "STATE_NETWORK_CHANGE";
    public static boolean curNetState = true;
    public static boolean netState= true;
    private boolean wifiState = false;
    private boolean fireGState =false;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
