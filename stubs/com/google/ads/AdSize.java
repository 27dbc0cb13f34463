/* Stand-in for the AdMob SDK's AdSize, which no package registry serves: only the banner size. */
package com.google.ads;

public class AdSize {

	/** 320x50 dp. */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

}
