/*
 * Adds a single banner ad to the activity's R.id.mainlayout, choosing by the LANG string resource:
 * a NendAdView when it equals "ja", otherwise an AdMob AdView that is also asked to load an ad.
 * initAdv must run after setContentView so the layout lookup finds the view, and finishAdv is its
 * counterpart for onDestroy.
 */
package com.garrelio.tmizuno3.slideCatPuzzle;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import net.nend.android.NendAdView;

public class advBase {

	public static final String NEND_APIKEY = "YOUR_NEND_API_KEY";
	public static final String MedibaAdvId = "YOUR_MEDIBA_ID";

	public static final int NEND_SPOTID = 0;

	public static final String ADMOB_ID = "YOUR_ADMOB_ID";
	/**
	 * Set only on the non-"ja" path, so finishAdv does nothing after a NendAdView was added.
	 */
	private AdView adView; 

	public void initAdv(Activity activity) {

		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.mainlayout);

		String lang = activity.getResources().getString(R.string.LANG);

		if (lang.equals("ja"))
		{
			NendAdView nav = new NendAdView(activity, NEND_SPOTID, NEND_APIKEY);
			if(layout != null) {
				layout.addView(nav);
			}
		}
		else
		{

			adView = new AdView(activity, AdSize.BANNER, ADMOB_ID);

			// Add the AdView to it
			if(layout != null) {
				layout.addView(adView);
			}

			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest();
			adRequest.addTestDevice(AdRequest.TEST_EMULATOR);       // Emulator

			adView.loadAd(adRequest);

		}

	}

	public void finishAdv() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
			adView = null;
		}

	}

}
