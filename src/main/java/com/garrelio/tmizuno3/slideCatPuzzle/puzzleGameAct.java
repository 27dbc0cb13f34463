/*
 * Runs one sliding puzzle: onCreate picks a layout by puzzleViewPrefs.width, wires the menu and
 * hint buttons, and sets up the puzzleView with entry puzzleID-1 of the prefs arrays, where
 * puzzleID is the 1-based "PUZZLEID" extra. The view is given this activity as its puzzleControl.
 * finishView returns the solved flag and puzzleID to the caller, and callGallery opens completeAct
 * on the puzzle's picture before finishing the same way.
 */
package com.garrelio.tmizuno3.slideCatPuzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.garrelio.tmizuno3.lib.Util;
import com.garrelio.tmizuno3.lib.puzzleControl;
import com.garrelio.tmizuno3.lib.puzzleView;
import com.garrelio.tmizuno3.lib.puzzleViewPrefs;

public class puzzleGameAct extends Activity 
implements View.OnClickListener, puzzleControl 
{
	private static final String TAG = puzzleGameAct.class.getName();

	private static final int REQUEST_TEXT = 0;

	private int puzzleID = 0;
	private puzzleView pv;
	private ImageButton backBt;
	private ImageButton hintBt;

	private advBase ab = new advBase();


	/** Called when the activity is first created. */
	public void onCreate(Bundle icicle)
	{
		Util.setFullscreenMode(this);

		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  

		// Screens narrower than 320, for example width 240, get the smallpuzzleview layout.
		if(puzzleViewPrefs.width < 320){
			setContentView(R.layout.smallpuzzleview);
		} else {
			setContentView(R.layout.puzzleview);
		}

		ab.initAdv(this);

		backBt = (ImageButton) findViewById(R.id.menubutton);
		// The null checks let a layout omit either button without a crash.
		if(backBt!=null) backBt.setOnClickListener(this);

		hintBt = (ImageButton) findViewById(R.id.hintbutton);
		if(hintBt!=null) hintBt.setOnClickListener(this);


		pv = (puzzleView) findViewById(R.id.puzzleview);
		if(pv!=null) {

			pv.setPuzzleGameAct(this);

			// get intent variabel
			Intent intent = getIntent();
			puzzleID = intent.getIntExtra("PUZZLEID", 0);

			// puzzleID must be at least 1: PUZZLEID 3 reads element 2 of pictID, split, offsetX
			// and offsetY.
			pv.initPuzzleView(
					prefs.pictID[puzzleID - 1],
					R.drawable.frame, 
					prefs.pictID[puzzleID - 1], 1, 
					prefs.split[puzzleID - 1], 
					prefs.offsetX[puzzleID - 1], 
					prefs.offsetY[puzzleID - 1], 
					480, 310);
		}

	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		ab.finishAdv();
		super.onDestroy();
	}

	@Override
	public void onRestart() {
		super.onRestart();

	}

	public void onClick(View v){
		if(v == backBt) {

			finishView();

		} else if(v == hintBt) {

			pv.setHint(true);
		} 
	}

	/**
	 * Hands "RESULT" (1 when pv.getStatus() is true, else 0) and "PUZZLEID" back to the caller with
	 * RESULT_OK, then closes.
	 */
	public void finishView(){

		Intent i = new Intent();
		boolean flag = pv.getStatus();

		i.putExtra("RESULT", flag ? 1 : 0);
		i.putExtra("PUZZLEID", puzzleID);
		setResult(Activity.RESULT_OK, i); 

		finish();

	}

	public void callGallery(int pictID){

		Intent intent = new Intent(this, completeAct.class);

		intent.putExtra("IMGID", pictID);
		intent.putExtra("AUTHOR", prefs.author[puzzleID - 1]);
		intent.putExtra("TITLE", prefs.title[puzzleID - 1]);
		intent.putExtra("LINK", prefs.link[puzzleID - 1]);

		// Calling finishView right after means this activity closes at once and its caller gets
		// RESULT and PUZZLEID while completeAct shows the picture.
		startActivityForResult(intent, REQUEST_TEXT);

		finishView();
	}

}
