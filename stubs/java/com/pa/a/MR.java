/*
 * Stand-in for Kuguo's push SDK: its receiver. It keeps the last intent that it got.
 */
package com.pa.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MR extends BroadcastReceiver {
    public static Intent received;

    @Override
    public void onReceive(Context context, Intent intent) {
        received = intent;
    }
}
