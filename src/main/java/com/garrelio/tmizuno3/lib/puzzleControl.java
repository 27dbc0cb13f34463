package com.garrelio.tmizuno3.lib;

/**
 * The screen that hosts a puzzleView.
 */
public interface puzzleControl {

	public void finishView();

	public void callGallery(int pictID);

}
