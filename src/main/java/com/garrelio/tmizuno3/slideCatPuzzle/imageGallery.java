/*
 * Lets the player page through completed puzzle pictures, showing prefs.pictID entries 0 to
 * maxID-1 in an ImageSwitcher, where maxID comes from the "IMGID" extra. savedPos is the current
 * index shared by onCreate, onClick and onItemSelected; the forward and previous buttons wrap it
 * around, and the wallpaper button applies the picture at savedPos. makeView supplies the
 * switcher's ImageViews, and the Timer and Handler built in onCreate drive the auto-hiding control
 * panel until onDestroy cancels the timer.
 */
package com.garrelio.tmizuno3.slideCatPuzzle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.garrelio.tmizuno3.lib.AutoInvisibleLayout;
import com.garrelio.tmizuno3.lib.ToastMaster;
import com.garrelio.tmizuno3.lib.Util;

import java.io.IOException;
import java.util.Timer;

public class imageGallery extends Activity 
implements ViewSwitcher.ViewFactory, View.OnClickListener{

	private static final String TAG = imageGallery.class.getName();

	/**
	 * Number of pictures that can be browsed; with the wrap-around in onClick it needs to be at
	 * least 1 and at most prefs.pictID.length.
	 */
	private int maxID = 0;

	private AutoInvisibleLayout aill;
	private ImageSwitcher mSwitcher;

	private ImageButton backBt;
	private ImageButton forwardBt;
	private ImageButton prevBt;
	private ImageButton wallPaperBt;

	private int savedPos = 0;


	private Timer timer = null;
	private Handler handler = null;

	private advBase ab = new advBase();


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		Util.setFullscreenMode(this);

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  

		setContentView(R.layout.gallery);

		ab.initAdv(this);


		Intent intent = getIntent();
		maxID = intent.getIntExtra("IMGID", 0);


		mSwitcher = (ImageSwitcher) findViewById(R.id.image_switcher01);
		// The factory must be set before setImageResource, because the switcher builds its two
		// child views through makeView.
		mSwitcher.setFactory(this);

		mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));

		mSwitcher.setOnClickListener(this);
		mSwitcher.setImageResource(prefs.pictID[savedPos]);

		backBt = (ImageButton) findViewById(R.id.backbutton);
		backBt.setOnClickListener(this);

		forwardBt = (ImageButton) findViewById(R.id.forwardbutton);
		forwardBt.setOnClickListener(this);

		prevBt = (ImageButton) findViewById(R.id.prevbutton);
		prevBt.setOnClickListener(this);

		wallPaperBt = (ImageButton) findViewById(R.id.wallpaperbutton);
		wallPaperBt.setOnClickListener(this);

		timer = new Timer(true);
		handler = new Handler();

		aill = (AutoInvisibleLayout)findViewById(R.id.controlpanel);
		aill.setHandlerAndTimer(handler, timer);
		Animation amin = AnimationUtils.loadAnimation(this, R.anim.fadein);
		aill.setFadeinAnimation(amin);
		Animation amout = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		aill.setFadeoutAnimation(amout);
		aill.setVisibility(View.VISIBLE);

		ToastMaster.makeText(this, "Welcome to the gallery of completed puzzle picture",
				Toast.LENGTH_LONG).show();


	}

	public void onClick(View v){

		if(v == forwardBt) {

			aill.autoInvisible();

			// Wraps past the end: with maxID 3 and savedPos 2, 3 >= 3 sets savedPos to -1 and the
			// pre-increment shows index 0.
			if((savedPos + 1) >= maxID){
				savedPos = -1;
			}

			mSwitcher.setImageResource(prefs.pictID[++savedPos]);

		} else if(v == prevBt) {

			aill.autoInvisible();

			// Wraps before the start: at savedPos 0 with maxID 3, savedPos becomes 3 and the
			// pre-decrement shows index 2.
			if((savedPos - 1) < 0){
				savedPos = maxID;
			}

			mSwitcher.setImageResource(prefs.pictID[--savedPos]);

		} else if(v == mSwitcher) {

			aill.stopAutoInvisible();
			aill.setVisibility(View.VISIBLE);

		} else if(v == wallPaperBt){

			// If setWallpaper throws IOException the empty catch swallows it, so the wallpaper
			// stays unchanged and no toast appears.
			try {
				Resources r = getResources();
				Bitmap bmp = BitmapFactory.decodeResource(r, prefs.pictID[savedPos]);

				setWallpaper(bmp);
				ToastMaster.makeText(this, "Wallpaper changed", 
						Toast.LENGTH_LONG).show();

			} catch (IOException e) {};


		} else if(v == backBt){

			finish();

		} 
	}

	public void onItemSelected(AdapterView parent, View v, int position, long id) {

		// Keeps savedPos in step with the shown picture so later forward, previous and wallpaper
		// taps start from this position.
		savedPos = position;

		mSwitcher.setImageResource(prefs.pictID[position]);
		aill.stopAutoInvisible();
		aill.setVisibility(View.VISIBLE);


	}

	public void onNothingSelected(AdapterView parent) {

	}

	/**
	 * Called by the ImageSwitcher for each child view; the black background and FIT_CENTER
	 * letterbox pictures of any aspect ratio inside the full-size frame.
	 */
	public View makeView() {
		ImageView i = new ImageView(this);
		i.setBackgroundColor(Color.BLACK);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new ImageSwitcher.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));
		return i;
	}


	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onDestroy() {   
		ab.finishAdv();
		timer.cancel();
		super.onDestroy();
	}


	@Override
	public void onRestart() {
		super.onRestart();
	}

}
