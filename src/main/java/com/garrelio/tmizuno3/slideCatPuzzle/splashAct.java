/*
 * Shows a splash screen, records the measured screen size for the puzzle code, and after 1.5
 * seconds opens the main menu and closes itself.
 */
package com.garrelio.tmizuno3.slideCatPuzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.garrelio.tmizuno3.lib.Util;
import com.garrelio.tmizuno3.lib.puzzleViewPrefs;

public class splashAct extends Activity{
  private Handler hdl;

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Util.setFullscreenMode(this);
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.splash);
    hdl = new Handler();
    // splashHandler runs on this thread after 1500 ms.
    hdl.postDelayed(new splashHandler(), 1500);

  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus){
    super.onWindowFocusChanged(hasFocus);

    /* set device size */
    int w=findViewById(R.id.splashlayout).getWidth();
    int h=findViewById(R.id.splashlayout).getHeight();
    // Puzzle size is the shorter side less 20: a 480 by 800 layout gives 460. pzlMain reads the
    // stored width to pick its layout.
    int _puzzleSize=((w<=h)? w:h)-20;

    puzzleViewPrefs.puzzleSize=_puzzleSize;
    puzzleViewPrefs.width=w;
    puzzleViewPrefs.height=h;

    return;
  }

  @Override
  protected void onDestroy() {
    // Leaving before the delay ends opens no pzlMain.
    hdl.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
    
  class splashHandler implements Runnable{
    @Override
    public void run() {
      Intent i = new Intent(getApplication(), pzlMain.class);
      startActivity(i);
      // Finishing removes the splash from the back stack, so pressing back in the menu does not
      // return to it.
      splashAct.this.finish();
    }
  }
}
