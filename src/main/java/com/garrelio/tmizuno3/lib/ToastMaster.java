package com.garrelio.tmizuno3.lib;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes toasts one at a time: a new one cancels the one made before.
 */
public class ToastMaster {

	private static Toast toast = null;

	public static Toast makeText(Context context, CharSequence text, int duration) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context, text, duration);
		return toast;
	}

}
