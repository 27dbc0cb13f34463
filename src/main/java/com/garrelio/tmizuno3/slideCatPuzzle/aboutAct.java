/*
 * Opens a full-screen page without a title bar that renders the html_page_about string resource in
 * a WebView, runs an advBase for the life of the screen, and closes when the menu button is
 * tapped.
 */
package com.garrelio.tmizuno3.slideCatPuzzle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.garrelio.tmizuno3.lib.Util;

/**
 * Shows how to play, from the html_page_about string. The menu button closes the screen.
 */
public class aboutAct extends Activity implements View.OnClickListener {

	private ImageButton backBt;

	private advBase ab = new advBase();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window flags are set before super.onCreate, as Util asks of every screen.
		Util.setFullscreenMode(this);

		super.onCreate(savedInstanceState);
		// This has to come before setContentView, which fixes the window's features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);

		// Paired with finishAdv in onDestroy.
		ab.initAdv(this);

		WebView wv = (WebView) findViewById(R.id.aboutWebView);
		wv.loadData(getString(R.string.html_page_about), "text/html", "utf-8");

		backBt = (ImageButton) findViewById(R.id.menubutton);
		backBt.setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v == backBt) {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		// The ad is released before the superclass tears the activity down.
		ab.finishAdv();
		super.onDestroy();
	}

}
