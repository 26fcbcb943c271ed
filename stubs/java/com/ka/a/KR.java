/*
 * Stand-in for Kuguo's ad SDK: its receiver. It keeps the last intent that it got.
 */
package com.ka.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KR extends BroadcastReceiver {
    public static Intent received;

    @Override
    public void onReceive(Context context, Intent intent) {
        received = intent;
    }
}
