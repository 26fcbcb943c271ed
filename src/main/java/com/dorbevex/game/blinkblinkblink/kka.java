/*
 * Subclass of KA whose onCreate override only calls the inherited onCreate.
 */
package com.dorbevex.game.blinkblinkblink;

import android.os.Bundle;

import com.ka.a.KA;

public class kka extends KA{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
