/*
 * Subclass of MS whose onCreate(Bundle) drops the bundle and calls MS's no-argument onCreate.
 */
package com.dorbevex.game.blinkblinkblink;

import android.os.Bundle;

import com.pa.a.MS;

public class pms extends MS {
	
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate();
        }

}
