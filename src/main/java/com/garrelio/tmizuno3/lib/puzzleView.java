package com.garrelio.tmizuno3.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * The sliding puzzle board, drawn at puzzleViewPrefs.puzzleSize square. A tap on a piece next to
 * the gap slides it into the gap; when every piece is back in its place the whole picture shows
 * and the puzzleControl is told once through callGallery.
 */
public class puzzleView extends View {

	/** Slides made per piece and per level when the board is shuffled. */
	private static final int SHUFFLE_SLIDES = 10;

	private puzzleControl pc = null;
	private int pictID = 0;
	private Bitmap picture = null;
	private Bitmap hintPicture = null;
	private Drawable frame = null;
	/** The board square in the scaled picture. */
	private Rect board = null;
	private int split = 0;
	private boolean solved = false;

	/**
	 * pieces[cell] is the piece that the cell shows, both counted row by row from the top left.
	 * The last piece is the gap.
	 */
	protected int[] pieces = null;
	protected boolean hint = false;

	public puzzleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPuzzleGameAct(puzzleControl pc) {
		this.pc = pc;
	}

	public void initPuzzleView(int pictID, int frameID, int hintID, int level, int split,
			int offsetX, int offsetY, int width, int height) {
		Resources r = getResources();
		this.pictID = pictID;
		this.split = split;
		picture = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, pictID), width, height, true);
		hintPicture = (hintID == pictID) ? picture
				: Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, hintID), width, height, true);
		frame = r.getDrawable(frameID);
		int side = Math.min(width, height);
		board = new Rect(offsetX, offsetY, offsetX + side, offsetY + side);

		// Random slides from the solved order keep every board solvable.
		pieces = new int[split * split];
		for (int i = 0; i < pieces.length; i++) {
			pieces[i] = i;
		}
		Random random = new Random();
		int slides = SHUFFLE_SLIDES * pieces.length * level;
		while (slides > 0 || isSolved()) {
			if (slide(random.nextInt(pieces.length))) slides--;
		}
		solved = false;
		hint = false;
		invalidate();
	}

	public void setHint(boolean hint) {
		this.hint = hint;
		invalidate();
	}

	public boolean getStatus() {
		return solved;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(puzzleViewPrefs.puzzleSize, puzzleViewPrefs.puzzleSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Rect view = new Rect(0, 0, puzzleViewPrefs.puzzleSize, puzzleViewPrefs.puzzleSize);
		if (hint || solved) {
			canvas.drawBitmap(hint ? hintPicture : picture, board, view, null);
		} else {
			for (int cell = 0; cell < pieces.length; cell++) {
				if (pieces[cell] != pieces.length - 1) {
					canvas.drawBitmap(picture, part(board, pieces[cell]), part(view, cell), null);
				}
			}
		}
		frame.setBounds(view);
		frame.draw(canvas);
	}

	/** A tap ends the hint; otherwise it slides the tapped piece if it is next to the gap. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
		if (hint) {
			setHint(false);
		} else if (!solved) {
			int col = (int) event.getX() * split / puzzleViewPrefs.puzzleSize;
			int row = (int) event.getY() * split / puzzleViewPrefs.puzzleSize;
			if (col < split && row < split && slide(row * split + col)) {
				solved = isSolved();
				invalidate();
				if (solved) pc.callGallery(pictID);
			}
		}
		return true;
	}

	/** Moves the piece in the cell into the gap if the two are side by side. */
	private boolean slide(int cell) {
		int gap = 0;
		while (pieces[gap] != pieces.length - 1) gap++;
		if (Math.abs(cell / split - gap / split) + Math.abs(cell % split - gap % split) != 1) {
			return false;
		}
		pieces[gap] = pieces[cell];
		pieces[cell] = pieces.length - 1;
		return true;
	}

	private boolean isSolved() {
		for (int i = 0; i < pieces.length; i++) {
			if (pieces[i] != i) return false;
		}
		return true;
	}

	/** The square of the split x split grid over area at index, counted row by row. */
	private Rect part(Rect area, int index) {
		int side = area.width();
		int col = index % split, row = index / split;
		return new Rect(area.left + col * side / split, area.top + row * side / split,
				area.left + (col + 1) * side / split, area.top + (row + 1) * side / split);
	}

}
