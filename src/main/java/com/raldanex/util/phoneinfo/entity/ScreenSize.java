/*
 * Mutable holder for a screen width and height, each zero until its setter runs. The final class
 * and final accessors keep subclasses from changing that behavior.
 */
package com.raldanex.util.phoneinfo.entity;

public final class ScreenSize {
	
	private int screenWidth = 0;
	
	private int screenHeight = 0;

	public final int getScreenWidth() {
		return screenWidth;
	}

	public final void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public final int getScreenHeight() {
		return screenHeight;
	}

	public final void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}
	
}
