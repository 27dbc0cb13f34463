/*
 * Holds fixed per-level tables that the puzzle screens index by level number minus one. Every
 * array has 16 entries, one per level, in the same order, so a new level needs an entry in each.
 * puzzleView takes pictID, split and the offsets to scale the picture and cut the board from it.
 */
package com.garrelio.tmizuno3.slideCatPuzzle;

/**
 * Per-level settings for the 16 levels, read at PUZZLEID - 1. Each picture is 480x310; the board
 * is its 310x310 square at (offsetX, offsetY).
 */
public class prefs {

	public static final int[] pictID = {
		R.drawable.pict01, R.drawable.pict02, R.drawable.pict03, R.drawable.pict04,
		R.drawable.pict05, R.drawable.pict06, R.drawable.pict07, R.drawable.pict08,
		R.drawable.pict09, R.drawable.pict10, R.drawable.pict11, R.drawable.pict12,
		R.drawable.pict13, R.drawable.pict14, R.drawable.pict15, R.drawable.pict16 };

	/** Pieces per side of the board. */
	public static final int[] split = { 2, 2, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 5, 5, 5, 5 };

	/**
	 * This is the left edge of the board square in each picture. With a 310-wide square in a
	 * 480-wide picture, the largest value that keeps the square inside is 480 - 310 = 170, which
	 * levels 7, 8, 15 and 16 use.
	 */
	public static final int[] offsetX = { 0, 9, 46, 83, 120, 157, 170, 170, 0, 5, 42, 79, 116, 153, 170, 170 };
	/**
	 * Every level takes the square from the top, since the picture is exactly 310 high.
	 */
	public static final int[] offsetY = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	public static final String[] author = {
		"placeholder", "placeholder", "placeholder", "placeholder",
		"placeholder", "placeholder", "placeholder", "placeholder",
		"placeholder", "placeholder", "placeholder", "placeholder",
		"placeholder", "placeholder", "placeholder", "placeholder" };

	/**
	 * These are the titles per level, in the same order as pictID.
	 */
	public static final String[] title = {
		"Picture 1", "Picture 2", "Picture 3", "Picture 4",
		"Picture 5", "Picture 6", "Picture 7", "Picture 8",
		"Picture 9", "Picture 10", "Picture 11", "Picture 12",
		"Picture 13", "Picture 14", "Picture 15", "Picture 16" };

	public static final String[] link = {
		"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };

}
