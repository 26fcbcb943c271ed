/*
 * Stand-in for Kuguo's ad SDK (an ad service, not rebuilt here): the ad manager. It keeps the
 * cooperation id and the sprite style that it is given; no network, no ads.
 */
package com.ka.a;

import android.content.Context;

public class KAM {
    private static KAM instance;
    public String cooId;
    public Integer spriteStyle;

    public static KAM getInstance() {
        if (instance == null) {
            instance = new KAM();
        }
        return instance;
    }

    public void setCooId(Context context, String cooId) {
        this.cooId = cooId;
    }

    public void showKuguoSprite(Context context, int style) {
        spriteStyle = style;
    }
}
