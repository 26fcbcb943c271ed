/*
 * Subclass of BA whose onCreate override only calls the inherited onCreate.
 */
package com.dorbevex.game.blinkblinkblink;

import android.os.Bundle;

import com.ka.a.BA;

public class kba extends BA{


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
