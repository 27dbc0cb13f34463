/* Stand-in for the AdMob SDK's AdSize, which no package registry serves: only the banner size. */
package com.google.ads;

public class AdSize {

	/** 50 dp high. */
	public static final AdSize BANNER = new AdSize(50);

	final int height;

	private AdSize(int height) {
		this.height = height;
	}

}
