package com.garrelio.tmizuno3.lib;

import android.app.Activity;
import android.view.WindowManager;

public class Util {

	/**
	 * Hides the status bar. Call it before super.onCreate, as every screen does.
	 */
	public static void setFullscreenMode(Activity activity) {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

}
