/*
 * Checks that splashAct goes full screen and, once its window has focus, records its root layout's
 * size and a board size in puzzleViewPrefs. It then checks that after about 1.5 seconds of
 * main-looper time the splash starts pzlMain and finishes itself.
 */
package com.garrelio.tmizuno3.slideCatPuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.garrelio.tmizuno3.lib.puzzleViewPrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class splashActTest {

	@Test
	public void splashMeasuresTheScreenThenOpensTheMenu() {
		ActivityController<splashAct> controller = Robolectric.buildActivity(splashAct.class).setup();
		splashAct splash = controller.get();
		// The window gets focus once it is shown, as on a device.
		controller.windowFocusChanged(true);

		assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		View root = splash.findViewById(R.id.splashlayout);
		assertTrue(root.getWidth() > 0);
		assertEquals(root.getWidth(), puzzleViewPrefs.width);
		assertEquals(root.getHeight(), puzzleViewPrefs.height);
		// The board side is the shorter screen side less 20, so for example a 320x480 layout gives
		// a puzzleSize of 300.
		assertEquals(Math.min(root.getWidth(), root.getHeight()) - 20, puzzleViewPrefs.puzzleSize);

		// 1400 ms of looper time does not yet open the menu, but 100 ms more does, which pins the
		// switch between 1400 and 1500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(pzlMain.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

}
