/*
 * Subclass of KR whose onReceive passes the context and intent straight to KR's onReceive, adding
 * nothing.
 */
package com.dorbevex.game.blinkblinkblink;

import android.content.Context;
import android.content.Intent;

import com.ka.a.KR;

public class kkr extends KR {

    @Override
    public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
    }
}
