/*
 * Stand-in for the Waps ad SDK (an ad service, not rebuilt here). It keeps the app id and the
 * channel that it is given; no network.
 */
package com.waps;

import android.content.Context;

public class AppConnect {
    private static AppConnect instance;
    public final String appId;
    public final String channel;

    private AppConnect(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public static AppConnect getInstance(String appId, String channel, Context context) {
        if (instance == null) {
            instance = new AppConnect(appId, channel);
        }
        return instance;
    }
}
