/*
 * Checks which banner advBase puts at the end of the menu's main layout. It is an AdView by
 * default and a NendAdView for a Japanese locale, and destroying the screen takes the AdView out
 * of the layout.
 */
package com.garrelio.tmizuno3.slideCatPuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import net.nend.android.NendAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class advBaseTest {

	private static View banner(ActivityController<pzlMain> controller) {
		LinearLayout layout = (LinearLayout) controller.get().findViewById(R.id.mainlayout);
		// The banner is taken as the last child of mainlayout, so it must be added after the rest
		// of the layout.
		return layout.getChildAt(layout.getChildCount() - 1);
	}

	@Test
	public void adMobBannerIsAddedAndDestroyedWithTheScreen() {
		ActivityController<pzlMain> controller = Robolectric.buildActivity(pzlMain.class).setup();
		View banner = banner(controller);
		assertTrue(banner instanceof AdView);

		controller.destroy();
		// A null parent shows that the banner left the layout when the screen was destroyed.
		assertEquals(null, banner.getParent());
	}

	@Test
	@Config(qualifiers = "ja")
	public void japaneseScreensGetANendBanner() {
		// The ja qualifier switches the locale, which alone changes the banner type.
		assertTrue(banner(Robolectric.buildActivity(pzlMain.class).setup()) instanceof NendAdView);
	}

}
