package com.garrelio.tmizuno3.lib;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A control panel that fades in when shown and, while auto-hide is on, fades out by itself a few
 * seconds later. Auto-hide is on until stopAutoInvisible is called.
 */
public class AutoInvisibleLayout extends LinearLayout {

	/** How long the panel stays shown before it hides by itself. */
	private static final long INVISIBLE_DELAY = 3000;

	private Handler handler = null;
	private Timer timer = null;
	private Animation fadein = null;
	private Animation fadeout = null;
	private boolean autoInvisible = true;
	private TimerTask hideTask = null;

	public AutoInvisibleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The screen's main-thread Handler and the Timer that the hide is scheduled with. */
	public void setHandlerAndTimer(Handler handler, Timer timer) {
		this.handler = handler;
		this.timer = timer;
	}

	public void setFadeinAnimation(Animation animation) {
		fadein = animation;
	}

	public void setFadeoutAnimation(Animation animation) {
		fadeout = animation;
	}

	@Override
	public void setVisibility(int visibility) {
		Animation animation = (visibility == VISIBLE) ? fadein : fadeout;
		if (animation != null) startAnimation(animation);
		super.setVisibility(visibility);
		if (visibility == VISIBLE && autoInvisible) autoInvisible();
	}

	/** Turns auto-hide on and schedules the hide, replacing a pending one. */
	public void autoInvisible() {
		autoInvisible = true;
		cancelHide();
		hideTask = new HideTask();
		timer.schedule(hideTask, INVISIBLE_DELAY);
	}

	/** Turns auto-hide off and drops a pending hide. */
	public void stopAutoInvisible() {
		autoInvisible = false;
		cancelHide();
	}

	private void cancelHide() {
		if (hideTask != null) hideTask.cancel();
		hideTask = null;
	}

	/** Runs on the Timer's thread and hands the hide to the Handler. */
	private class HideTask extends TimerTask {
		@Override
		public void run() {
			handler.post(new Runnable() {
				public void run() {
					// A newer call has replaced or dropped this hide.
					if (hideTask == HideTask.this) setVisibility(INVISIBLE);
				}
			});
		}
	}

}
