/*
 * Stand-in for the nend SDK's banner view, an ad service that is not rebuilt here: a plain View
 * that shows an empty 50 dp banner and loads no ad.
 */
package net.nend.android;

import android.content.Context;
import android.view.View;

public class NendAdView extends View {

	public NendAdView(Context context, int spotId, String apiKey) {
		super(context);
		setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
		setBackgroundColor(0xFFE0E0E0);
	}

}
