/*
 * Stand-in for Kuguo's push SDK: its service. It only records that it was created.
 */
package com.pa.a;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MS extends Service {
    public static boolean created;

    @Override
    public void onCreate() {
        created = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
