/*
 * Robolectric tests that drive level 1's 2x2 board through the real screens. Setup runs the splash
 * screen so that puzzleViewPrefs holds a board size, opens the menu, taps the level 1 button and
 * starts puzzleGameAct with the intent the menu sent. Taps are sent as touch events at cell
 * centres, and drawing is counted through the canvas shadow's description. Each test then checks
 * solving, rejected taps, the hint, the back button or the shuffle of a larger board.
 */
package com.garrelio.tmizuno3.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.garrelio.tmizuno3.slideCatPuzzle.R;
import com.garrelio.tmizuno3.slideCatPuzzle.completeAct;
import com.garrelio.tmizuno3.slideCatPuzzle.prefs;
import com.garrelio.tmizuno3.slideCatPuzzle.puzzleGameAct;
import com.garrelio.tmizuno3.slideCatPuzzle.pzlMain;
import com.garrelio.tmizuno3.slideCatPuzzle.splashAct;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class puzzleViewTest {

	/** The cells of level 1's 2x2 board in turn round the board. */
	private static final int[] ROUND = { 0, 1, 3, 2 };
	/**
	 * This is the identity order, where cell i shows piece i, which is what the board counts as
	 * solved.
	 */
	private static final int[] SOLVED = { 0, 1, 2, 3 };

	private pzlMain menu;
	private Intent level;
	private puzzleGameAct game;
	private puzzleView pv;

	@Before
	public void openLevelOne() {
		// The splash screen fills puzzleViewPrefs once its window has focus, and the board's size
		// and tap positions depend on puzzleSize.
		Robolectric.buildActivity(splashAct.class).setup().windowFocusChanged(true);
		menu = Robolectric.buildActivity(pzlMain.class).setup().get();
		menu.findViewById(R.id.btn01).performClick();
		// The intent is kept so that returnToMenu can hand the game's result back to the menu
		// against the same request.
		level = shadowOf(menu).getNextStartedActivity();
		game = Robolectric.buildActivity(puzzleGameAct.class, level).setup().get();
		pv = (puzzleView) game.findViewById(R.id.puzzleview);
	}

	private void tap(int cell) {
		// This is the side of one cell on the 2x2 board. For example, a puzzleSize of 300 gives
		// 150, so cell 3 is tapped at (225, 225).
		float side = (float) puzzleViewPrefs.puzzleSize / 2;
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				(cell % 2 + 0.5f) * side, (cell / 2 + 0.5f) * side, 0);
		pv.dispatchTouchEvent(down);
	}

	/** Draws the board and counts the parts of the picture drawn. */
	private int drawn() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
		pv.draw(canvas);
		// Each picture part drawn appears in the description under pict01, so splitting on it and
		// subtracting one counts the parts. That gives 3 for a shuffled 2x2 board, because the gap
		// piece is skipped, and 1 when the whole picture is drawn.
		return shadowOf(canvas).getDescription().split("drawable/pict01").length - 1;
	}

	/** The gap's place in ROUND. */
	private int gap() {
		// This finds the position in ROUND of the cell that shows piece 3, which is the gap on a
		// 2x2 board.
		int i = 0;
		while (pv.pieces[ROUND[i]] != 3) i++;
		return i;
	}

	private void returnToMenu() {
		// The game must have finished itself with RESULT_OK, and its result intent is then
		// delivered to the menu as a returning result.
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
		shadowOf(menu).receiveResult(level, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
	}

	@Test
	public void solvingTheBoardShowsThePictureAndClearsTheLevel() {
		assertFalse(Arrays.equals(SOLVED, pv.pieces));
		assertFalse(pv.getStatus());
		assertEquals(3, drawn());
		// Moving the gap round the board one way passes every order of the three pieces.
		for (int taps = 0; !pv.getStatus(); taps++) {
			// Three full rounds of the gap, 12 taps, bring the pieces back to where they started,
			// so the solved board must come up before then.
			assertTrue(taps < 12);
			// Tapping the cell after the gap in ROUND slides that piece into the gap, which moves
			// the gap one step round.
			tap(ROUND[(gap() + 1) % 4]);
		}
		assertArrayEquals(SOLVED, pv.pieces);
		assertEquals(1, drawn());
		Intent complete = shadowOf(game).getNextStartedActivity();
		assertEquals(completeAct.class.getName(), complete.getComponent().getClassName());
		assertEquals(prefs.pictID[0], complete.getIntExtra("IMGID", 0));

		// A tap after the board is solved must not start completeAct a second time.
		tap(ROUND[1]);
		assertEquals(null, shadowOf(game).getNextStartedActivity());

		returnToMenu();
		// PUZZLEID is the 1-based level number, so prefs is read at index 0 for it.
		assertEquals(1, level.getIntExtra("PUZZLEID", 0));
		assertTrue(menu.findViewById(R.id.btn02).isEnabled());
	}

	@Test
	public void tapAwayFromTheGapMovesNothing() {
		int[] before = pv.pieces.clone();
		// The first tap is on the cell diagonal to the gap and the second is on the gap itself.
		// Neither is one step from the gap, so neither moves a piece.
		tap(ROUND[(gap() + 2) % 4]);
		tap(ROUND[gap()]);
		assertArrayEquals(before, pv.pieces);
	}

	@Test
	public void hintShowsUntilTheNextTap() {
		int[] before = pv.pieces.clone();
		game.findViewById(R.id.hintbutton).performClick();
		assertTrue(pv.hint);
		assertEquals(1, drawn());

		// The tapped cell neighbours the gap, yet the pieces stay put, because a tap while the
		// hint shows only clears the hint.
		tap(ROUND[(gap() + 1) % 4]);
		assertFalse(pv.hint);
		assertArrayEquals(before, pv.pieces);
	}

	@Test
	public void backButtonHandsBackNoClear() {
		game.findViewById(R.id.menubutton).performClick();
		returnToMenu();
		// The back button also returns RESULT_OK, but without a clear, so level 2 stays locked.
		assertFalse(menu.findViewById(R.id.btn02).isEnabled());
	}

	@Test
	public void higherLevelsAreShuffledSolvably() {
		// This reinitialises the same view with level 16's picture on a 5x5 board at shuffle level
		// 1, which makes 10 × 25 × 1 = 250 slides.
		pv.initPuzzleView(prefs.pictID[15], R.drawable.frame, prefs.pictID[15], 1, 5, 0, 0, 480, 310);
		// On a board of odd width, the boards that can be solved have an even number of pairs of
		// pieces out of order.
		int inversions = 0;
		for (int i = 0; i < 25; i++) {
			for (int j = i + 1; j < 25; j++) {
				// Piece 24 is the gap, so it is left out of the count.
				if (pv.pieces[i] != 24 && pv.pieces[j] != 24 && pv.pieces[i] > pv.pieces[j]) inversions++;
			}
		}
		assertEquals(0, inversions % 2);
		assertFalse(pv.getStatus());
	}

}
