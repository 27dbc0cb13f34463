/*
 * Tests imageGallery and completeAct with Robolectric. The gallery is opened with IMGID set to the
 * number of pictures it may show, then stepped forward and back through prefs.pictID, wrapping at
 * both ends. Its wallpaper button is checked through a WallpaperManager shadow that records the
 * bitmap. The auto-hiding control panel is checked by sleeping past its 3-second delay and then
 * running the main looper, and completeAct is checked to show the picture it was given and hide
 * its panel the same way.
 */
package com.garrelio.tmizuno3.slideCatPuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class pictureScreensTest {

	private static imageGallery openGallery(int imgID) {
		// IMGID counts the open pictures, as pzlMain passes it, so 3 lets the gallery show
		// prefs.pictID[0] to prefs.pictID[2].
		return Robolectric.buildActivity(imageGallery.class,
				new Intent().putExtra("IMGID", imgID)).setup().get();
	}

	private static int image(ImageView view) {
		// This gives the resource id that the drawable was decoded from, as recorded by the
		// shadow.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** The prefs.pictID entry that the gallery shows. */
	private static int shown(imageGallery gallery) {
		ImageSwitcher switcher = (ImageSwitcher) gallery.findViewById(R.id.image_switcher01);
		// Robolectric's ViewAnimator shadow keeps its own displayed child, so ImageSwitcher puts
		// each new picture in getNextView() there.
		int id = image((ImageView) switcher.getNextView());
		// This returns the index of the shown picture's id in prefs.pictID.
		int i = 0;
		while (prefs.pictID[i] != id) i++;
		return i;
	}

	private static int panel(Activity screen) throws InterruptedException {
		// Waits out the panel's hide, which its Timer hands to the main looper.
		Thread.sleep(4000);
		shadowOf(Looper.getMainLooper()).idle();
		return screen.findViewById(R.id.controlpanel).getVisibility();
	}

	@Test
	public void galleryStepsThroughTheClearedPicturesAndWraps() {
		imageGallery gallery = openGallery(3);
		// Opening the gallery shows a welcome toast.
		assertEquals("Welcome to the gallery of completed puzzle picture", ShadowToast.getTextOfLatestToast());
		assertEquals(0, shown(gallery));

		View forward = gallery.findViewById(R.id.forwardbutton);
		forward.performClick();
		assertEquals(1, shown(gallery));
		forward.performClick();
		assertEquals(2, shown(gallery));
		forward.performClick();
		// With three pictures open, a third forward step from index 2 wraps to 0, and stepping
		// back from 0 wraps to 2.
		assertEquals(0, shown(gallery));
		gallery.findViewById(R.id.prevbutton).performClick();
		assertEquals(2, shown(gallery));

		gallery.findViewById(R.id.backbutton).performClick();
		assertTrue(gallery.isFinishing());
	}

	/** Robolectric's own WallpaperManager shadow names SDK 36 classes that SDK 35 lacks. */
	@Implements(WallpaperManager.class)
	public static class ShadowWallpaper {
		static Bitmap wallpaper;

		@Implementation
		protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
			wallpaper = fullImage;
			return 1;
		}
	}

	@Test
	@Config(shadows = ShadowWallpaper.class)
	public void wallpaperButtonSetsThePictureOnScreen() {
		imageGallery gallery = openGallery(3);
		Toast welcome = ShadowToast.getLatestToast();
		gallery.findViewById(R.id.forwardbutton).performClick();
		gallery.findViewById(R.id.wallpaperbutton).performClick();

		// After one forward step the gallery shows prefs.pictID[1], and that is the picture that
		// goes to the wallpaper.
		assertEquals(prefs.pictID[1], shadowOf(ShadowWallpaper.wallpaper).getCreatedFromResId());
		assertEquals("Wallpaper changed", ShadowToast.getTextOfLatestToast());
		// One message at a time: the welcome is cancelled.
		assertTrue(shadowOf(welcome).isCancelled());
	}

	@Test
	public void tapOnThePictureKeepsThePanelUntilTheNextStep() throws InterruptedException {
		imageGallery gallery = openGallery(3);
		// Going by this test, a tap on the picture shows the panel and turns auto-hide off, so the
		// panel is still visible after the delay.
		gallery.findViewById(R.id.image_switcher01).performClick();
		assertEquals(View.VISIBLE, panel(gallery));

		gallery.findViewById(R.id.forwardbutton).performClick();
		// Stepping to the next picture turns auto-hide back on, so the panel is hidden after the
		// delay.
		assertEquals(View.INVISIBLE, panel(gallery));
	}

	@Test
	public void completeScreenShowsThePictureUntilItsMenuButton() throws InterruptedException {
		completeAct complete = Robolectric.buildActivity(completeAct.class,
				new Intent().putExtra("IMGID", prefs.pictID[4])).setup().get();
		assertEquals(prefs.pictID[4], image((ImageView) complete.findViewById(R.id.finishimg)));
		// completeAct shows its panel at once and then lets it hide after the delay.
		assertEquals(View.VISIBLE, complete.findViewById(R.id.controlpanel).getVisibility());
		assertEquals(View.INVISIBLE, panel(complete));

		complete.findViewById(R.id.menubutton).performClick();
		assertTrue(complete.isFinishing());
	}

}
