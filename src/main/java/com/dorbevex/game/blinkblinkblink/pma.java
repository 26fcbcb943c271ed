/*
 * Subclass of MA whose onCreate override only forwards the bundle to MA's onCreate.
 */
package com.dorbevex.game.blinkblinkblink;

import android.os.Bundle;

import com.pa.a.MA;

public class pma extends MA {
	
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
        }
}
