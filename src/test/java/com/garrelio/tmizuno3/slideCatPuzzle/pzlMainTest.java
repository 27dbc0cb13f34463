/*
 * Tests the level menu pzlMain: which level buttons are enabled and which images they show, how a
 * level's result is applied and stored, the IMGID sent to the gallery, and the about and exit
 * buttons. Each test first runs the splash screen so that the sizes in puzzleViewPrefs are set,
 * then opens a fresh menu. Results are fed back through the activity shadow with an intent that
 * carries PUZZLEID and RESULT. Progress stored through writeDB outlasts the activity and shows in
 * a newly built menu.
 */
package com.garrelio.tmizuno3.slideCatPuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class pzlMainTest {

	private pzlMain menu;

	@Before
	public void openMenu() {
		// The splash screen must have focus so that it fills puzzleViewPrefs before the menu is
		// built.
		Robolectric.buildActivity(splashAct.class).setup().windowFocusChanged(true);
		menu = Robolectric.buildActivity(pzlMain.class).setup().get();
	}

	private ImageButton button(int id) {
		return (ImageButton) menu.findViewById(id);
	}

	private int image(int id) {
		// This gives the resource id of the button's drawable, as recorded by the shadow.
		return shadowOf(button(id).getDrawable()).getCreatedFromResId();
	}

	/** Taps the level's button and hands the menu what the level sends back. */
	private void playLevel(int id, int puzzleID, int resultCode, int result) {
		button(id).performClick();
		Intent level = shadowOf(menu).getNextStartedActivity();
		assertEquals(puzzleGameAct.class.getName(), level.getComponent().getClassName());
		// The menu must start puzzleGameAct with PUZZLEID set to the 1-based level number.
		assertEquals(puzzleID, level.getIntExtra("PUZZLEID", 0));
		// The result intent is built here, so the test sets both the result code and RESULT. Going
		// by these tests, only RESULT_OK with RESULT 1 counts as a clear.
		shadowOf(menu).receiveResult(level, resultCode,
				new Intent().putExtra("PUZZLEID", puzzleID).putExtra("RESULT", result));
	}

	@Test
	public void freshMenuOpensLevelOneOnly() {
		assertTrue(button(R.id.btn01).isEnabled());
		// Level 1 shows btn_next as the level to play next. Locked levels are disabled and show
		// btn_normal_disable, and the gallery is disabled too.
		assertEquals(R.drawable.btn_next, image(R.id.btn01));
		assertFalse(button(R.id.btn02).isEnabled());
		assertEquals(R.drawable.btn_normal_disable, image(R.id.btn02));
		assertFalse(button(R.id.btn16).isEnabled());
		assertFalse(button(R.id.galleryButton).isEnabled());
		assertEquals(R.drawable.btngallerydisable, image(R.id.galleryButton));
	}

	@Test
	@Config(qualifiers = "w240dp-h320dp")
	public void smallScreenGetsTheMiniButtons() {
		// On a 240x320 dp screen the menu uses the mini_ images.
		assertEquals(R.drawable.mini_btn_next, image(R.id.btn01));
		assertEquals(R.drawable.mini_btn_normal_disable, image(R.id.btn02));
	}

	@Test
	public void clearOpensTheNextLevelAndTheGalleryAndIsKept() {
		playLevel(R.id.btn01, 1, Activity.RESULT_OK, 1);
		assertEquals("An image added to the Gallery", ShadowToast.getTextOfLatestToast());
		// A cleared level switches to btn_normal and the next level gets btn_next. Only one level
		// further is unlocked.
		assertEquals(R.drawable.btn_normal, image(R.id.btn01));
		assertTrue(button(R.id.btn02).isEnabled());
		assertEquals(R.drawable.btn_next, image(R.id.btn02));
		assertFalse(button(R.id.btn03).isEnabled());
		assertTrue(button(R.id.galleryButton).isEnabled());

		// A second clear of the same level adds nothing to the gallery.
		int toasts = ShadowToast.shownToastCount();
		playLevel(R.id.btn01, 1, Activity.RESULT_OK, 1);
		assertEquals(toasts, ShadowToast.shownToastCount());

		// A newly built menu reads the stored clear, so progress outlasts the activity.
		menu = Robolectric.buildActivity(pzlMain.class).setup().get();
		assertTrue(button(R.id.btn02).isEnabled());
		assertTrue(button(R.id.galleryButton).isEnabled());
	}

	@Test
	public void cancelledOrUnclearedLevelChangesNothing() {
		// A cancelled result with RESULT 1 and an OK result with RESULT 0 both leave level 2
		// locked and show no toast.
		playLevel(R.id.btn01, 1, Activity.RESULT_CANCELED, 1);
		playLevel(R.id.btn01, 1, Activity.RESULT_OK, 0);
		assertFalse(button(R.id.btn02).isEnabled());
		assertFalse(button(R.id.galleryButton).isEnabled());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void galleryGetsTheLevelsClearedInARow() {
		// Levels 1, 2 and 4 are stored as cleared. Level 3 breaks the run, so the gallery is sent
		// IMGID 2.
		menu.writeDB("LV01", 1);
		menu.writeDB("LV02", 1);
		menu.writeDB("LV04", 1);
		menu = Robolectric.buildActivity(pzlMain.class).setup().get();

		button(R.id.galleryButton).performClick();
		Intent gallery = shadowOf(menu).getNextStartedActivity();
		assertEquals(imageGallery.class.getName(), gallery.getComponent().getClassName());
		assertEquals(2, gallery.getIntExtra("IMGID", 0));
	}

	@Test
	public void aboutShowsHowToPlayUntilItsMenuButton() {
		button(R.id.aboutButton).performClick();
		aboutAct about = Robolectric.buildActivity(aboutAct.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		// The about screen's title and web content must match the string resources.
		assertEquals(menu.getString(R.string.page_title_about),
				((TextView) about.findViewById(R.id.title)).getText().toString());
		assertEquals(menu.getString(R.string.html_page_about),
				shadowOf((WebView) about.findViewById(R.id.aboutWebView)).getLastLoadData().data);

		about.findViewById(R.id.menubutton).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void exitFinishesTheMenu() {
		// The exit button finishes the menu.
		button(R.id.exitButton).performClick();
		assertTrue(menu.isFinishing());
	}

}
