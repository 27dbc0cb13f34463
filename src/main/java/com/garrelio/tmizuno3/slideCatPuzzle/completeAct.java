/*
 * Shows a finished puzzle picture full screen, taking its drawable ID from the "IMGID" extra, with
 * a banner ad and a control panel holding the back button. onCreate builds a daemon Timer and a
 * Handler and hands both to the AutoInvisibleLayout along with fade animations; onDestroy releases
 * the ad and cancels that timer. Tapping the picture brings the panel back, and the back button
 * closes the activity.
 */
package com.garrelio.tmizuno3.slideCatPuzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.garrelio.tmizuno3.lib.AutoInvisibleLayout;
import com.garrelio.tmizuno3.lib.Util;

import java.util.Timer;

public class completeAct extends Activity implements View.OnClickListener
{
	private static final String TAG = completeAct.class.getName();

	private int imgID = 0;
	private puzzleGameAct pga = null;
	private ImageView iv = null;
	private View backButton = null;

	private String link = null;

	private AutoInvisibleLayout aill = null;
	private Timer timer = null;
	private Handler handler = null;


	private advBase ab = new advBase();

	/** Called when the activity is first created. */
	protected void onCreate(Bundle bundle)
	{
		Util.setFullscreenMode(this);

		super.onCreate(bundle);
		// Must come before setContentView, since Android refuses window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.complete);

		// Runs after setContentView because initAdv looks up R.id.mainlayout in this layout.
		ab.initAdv(this);


		backButton = findViewById(R.id.menubutton);
		backButton.setOnClickListener(this);


		iv = (ImageView) findViewById(R.id.finishimg);
		iv.setOnClickListener(this);

		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);

		Intent intent = getIntent();
		iv.setImageResource(intent.getIntExtra("IMGID", 0));

		iv.invalidate();


		timer = new Timer(true);
		handler = new Handler();

		aill = (AutoInvisibleLayout)findViewById(R.id.controlpanel);
		aill.setHandlerAndTimer(handler, timer);
		Animation amin = AnimationUtils.loadAnimation(this, R.anim.fadein);
		aill.setFadeinAnimation(amin);
		Animation amout = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		aill.setFadeoutAnimation(amout);
		aill.setVisibility(View.VISIBLE);

	}

	public void setPuzzleGameAct(puzzleGameAct act){
		pga = act;
	}

	/**
	 * Tapping the picture shows the controls, the back button closes the screen.
	 */
	public void onClick(View v)
	{
		if(v == iv){

			aill.stopAutoInvisible();
			aill.setVisibility(View.VISIBLE);

		} else if(v == backButton){
			finish();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		ab.finishAdv();
		// Timer.cancel ends the timer's background thread and discards its scheduled tasks, so
		// nothing runs against the panel after the activity is gone.
		timer.cancel();
		super.onDestroy();
	}


	@Override
	public void onRestart() {
		super.onRestart();
	}



}
