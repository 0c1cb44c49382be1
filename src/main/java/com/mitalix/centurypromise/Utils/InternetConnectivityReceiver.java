package com.mitalix.centurypromise.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Only used as a field type in BaseActivity; nothing registers it.
 */
public class InternetConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
