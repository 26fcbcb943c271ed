package com.raldanex.main;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.raldanex.util.MangoUtils;

// Started by MangoReceiver: runs the push from the background
public class MangoService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String appkey = intent == null ? null : intent.getStringExtra("appkey");
        if (MangoUtils.isEmpty(appkey)) {
            appkey = MangoUtils.getValue(this, "mango", "appkey", "", "12345678");
        }
        MangoManager.getInit().receiveMessage(this, appkey, MangoUtils.getValue(this, "mango", "mangoversion", "", "12345678"),
                MangoUtils.getValue(this, "mango", "mangochannelid", "", "12345678"), true, false);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
