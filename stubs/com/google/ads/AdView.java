/*
 * Stand-in for the AdMob SDK's banner view, which no package registry serves: a plain View that
 * shows an empty banner and loads no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setMinimumHeight((int) (adSize.height * density));
		setBackgroundColor(0xFFBDBDBD);
	}

	public void loadAd(AdRequest request) {
	}

	/** Takes the banner off the screen. */
	public void destroy() {
		ViewGroup parent = (ViewGroup) getParent();
		if (parent != null) parent.removeView(this);
	}

}
