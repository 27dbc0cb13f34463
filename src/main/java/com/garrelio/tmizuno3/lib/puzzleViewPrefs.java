package com.garrelio.tmizuno3.lib;

/**
 * Screen sizes that splashAct measures and the other screens read.
 */
public class puzzleViewPrefs {

	/** Side of the square puzzle board. */
	public static int puzzleSize = 0;
	public static int width = 0;
	public static int height = 0;

}
