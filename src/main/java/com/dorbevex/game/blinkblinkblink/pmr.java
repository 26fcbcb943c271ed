/*
 * Subclass of MR whose onReceive hands both arguments unchanged to MR's onReceive, adding no
 * behavior.
 */
package com.dorbevex.game.blinkblinkblink;

import android.content.Context;
import android.content.Intent;

import com.pa.a.MR;

public class pmr extends MR {

        @Override
        public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
        }
}
