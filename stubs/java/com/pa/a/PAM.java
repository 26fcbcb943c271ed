/*
 * Stand-in for Kuguo's push SDK (an ad service, not rebuilt here): the push manager. It keeps the
 * cooperation id and whether push messages are asked for; no network, no ads.
 */
package com.pa.a;

import android.content.Context;

public class PAM {
    private static PAM instance;
    public String cooId;
    public Boolean receivePush;

    public static PAM getInstance(Context context) {
        if (instance == null) {
            instance = new PAM();
        }
        return instance;
    }

    public void setCooId(Context context, String cooId) {
        this.cooId = cooId;
    }

    public void receivePushMessage(Context context, boolean receive) {
        receivePush = receive;
    }
}
