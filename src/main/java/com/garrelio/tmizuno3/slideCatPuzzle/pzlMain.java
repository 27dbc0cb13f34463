/*
 * Runs the main menu of the slide puzzle: sixteen level buttons plus about, gallery and exit
 * buttons, whose enabled state and images come from a small SQLite table of cleared levels.
 * Clicking a level starts the puzzle activity with its number as PUZZLEID. When that activity
 * returns RESULT_OK with a nonzero RESULT, onActivityResult stores the level as cleared, and
 * setButtonStatuses rereads every level into stat and redraws the buttons. The database is opened
 * in onCreate and closed in onPause and onDestroy. readDB and writeDB reopen it whenever db is
 * null, so reads and writes still work after a pause.
 */
package com.garrelio.tmizuno3.slideCatPuzzle;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

import com.garrelio.tmizuno3.lib.ToastMaster;
import com.garrelio.tmizuno3.lib.Util;
import com.garrelio.tmizuno3.lib.puzzleViewPrefs;

public class pzlMain extends Activity
implements View.OnClickListener {
    private static final String TAG = pzlMain.class.getName();

    private ImageButton btn01, btn02, btn03, btn04, 
                        btn05, btn06, btn07, btn08,
                        btn09, btn10, btn11, btn12,
                        btn13, btn14, btn15, btn16;
    private ImageButton aboutBt, galleryBt, exitBt;
    /**
     * Cleared flag per level, with index 0 for level 1; setButtonStatuses refreshes it from the
     * database, and onClick and onActivityResult read it.
     */
    protected boolean[] stat = new boolean[16];
    	
    /**
     * Every launched activity uses this same request code; onActivityResult tells puzzles apart by
     * the returned PUZZLEID, not by this code.
     */
    private static final int REQUEST_TEXT = 0;

    private SQLiteDatabase db=null;
    private DBHelper dbHelper=null;

    private advBase ab=new advBase();

    @Override
    public void onCreate(Bundle savedInstanceState) {
      Util.setFullscreenMode(this);
      super.onCreate(savedInstanceState);
      
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      // puzzleViewPrefs.width is the layout width measured by splashAct, so screens narrower than
      // 320 pixels get the compact layout.
      if(puzzleViewPrefs.width<320){
        setContentView(R.layout.smallmain);
      }else{
        setContentView(R.layout.main);
      }

      ab.initAdv(this);

      /* set up database */
      dbHelper=new DBHelper(this);
      db=dbHelper.getWritableDatabase();      

      /* set up buttons */
      btn01=setUpImageButton(R.id.btn01);
      btn02=setUpImageButton(R.id.btn02);
      btn03=setUpImageButton(R.id.btn03);
      btn04=setUpImageButton(R.id.btn04);
      btn05=setUpImageButton(R.id.btn05);	 

      btn06=setUpImageButton(R.id.btn06);
      btn07=setUpImageButton(R.id.btn07);
      btn08=setUpImageButton(R.id.btn08);
      btn09=setUpImageButton(R.id.btn09);
      btn10=setUpImageButton(R.id.btn10);

      btn11=setUpImageButton(R.id.btn11);
      btn12=setUpImageButton(R.id.btn12);
      btn13=setUpImageButton(R.id.btn13);
      btn14=setUpImageButton(R.id.btn14);
      btn15=setUpImageButton(R.id.btn15);
	
      btn16=setUpImageButton(R.id.btn16);

      /* get buttons */      
      aboutBt=(ImageButton)findViewById(R.id.aboutButton);
      if(aboutBt!=null){
        aboutBt.setOnClickListener(this);
      }
      
      galleryBt=(ImageButton)findViewById(R.id.galleryButton);
      if(galleryBt!=null){
        galleryBt.setOnClickListener(this);
      }
      
      exitBt=(ImageButton)findViewById(R.id.exitButton);
      if(exitBt!=null){
        exitBt.setOnClickListener(this);
      }
      
      // Must come after the buttons are looked up, since it sets their enabled state and images.
      setButtonStatuses();
    }


    @Override
    public void onClick(View view){
        // For the about, gallery and exit buttons, puzzleID stays 0 and pzlBtn stays false, so
        // only level buttons reach the puzzle launch at the end.
        int puzzleID=0;
	
        boolean pzlBtn=false;
    		
        if(view==btn01) {
            puzzleID=1;
            pzlBtn=true;
        } else if(view==btn02){
            puzzleID=2;
            pzlBtn=true;
        } else if(view==btn03){
            puzzleID=3;
            pzlBtn=true;
        } else if(view==btn04){
            puzzleID=4;
            pzlBtn=true;
        } else if(view==btn05){
            puzzleID=5;
            pzlBtn=true;
        } else if(view==btn06) {
            puzzleID=6;
            pzlBtn=true;
        } else if(view==btn07) {
            puzzleID=7;
            pzlBtn=true;
        } else if(view==btn08){
            puzzleID=8;
            pzlBtn=true;
        } else if(view==btn09){
            puzzleID=9;
            pzlBtn=true;
        } else if(view==btn10) {
            puzzleID=10;
            pzlBtn=true;
        } else if(view==btn11) {
            puzzleID=11;
            pzlBtn=true;
        } else if(view==btn12){
            puzzleID=12;
            pzlBtn=true;
        } else if(view==btn13){
            puzzleID=13;
            pzlBtn=true;
        } else if(view==btn14) {
            puzzleID=14;
            pzlBtn=true;
        } else if(view==btn15) {
            puzzleID=15;
            pzlBtn=true;
        } else if(view==btn16){
            puzzleID=16;
            pzlBtn=true;
        } else if(view==aboutBt){
            /* show about activity */
            Intent intent = new Intent(this, aboutAct.class);
            startActivityForResult(intent, REQUEST_TEXT);
        } else if(view==galleryBt){
            /* show image gallery */
            Intent intent = new Intent(this, imageGallery.class);
            // IMGID is the count of levels cleared in order from level 1: with levels 1 to 3
            // cleared and 4 not, the loop stops at i=3; with all sixteen cleared it ends at 16.
            int i=0;
            for(i=0; i<16; i++){
                if(stat[i]==false) break;
            }
            intent.putExtra("IMGID",i);
            startActivityForResult(intent, REQUEST_TEXT);
        } else if(view==exitBt){
            /* terminate activity */
            finish();
        }
    		
        if(pzlBtn){
            /* show puzzle activity */
            Intent intent = new Intent(this, puzzleGameAct.class);
            intent.putExtra("PUZZLEID",puzzleID);
            startActivityForResult(intent, REQUEST_TEXT);
        }    		
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent){
        // Any result other than RESULT_OK, such as leaving with the back key, skips the store but
        // still refreshes the buttons below.
        if(resultCode==Activity.RESULT_OK){
          int _id=intent.getIntExtra("PUZZLEID",0);
          int _stat=intent.getIntExtra("RESULT",0);
    	  
          // A nonzero RESULT marks a clear; level numbers 1 to 16 map to keys LV01 to LV16, each
          // stored with the value 1.
          if(_stat!=0){
    	  	/* puzzle cleared */
            if(_id==1){
              writeDB("LV01",1);
            }else if(_id==2){
              writeDB("LV02",1);
            }else if(_id==3){
              writeDB("LV03",1);
            }else if(_id==4){
              writeDB("LV04",1);
            }else if(_id==5){
              writeDB("LV05",1);
            }else if(_id==6){
              writeDB("LV06",1);
            }else if(_id==7){
              writeDB("LV07",1);
            }else if(_id==8){
              writeDB("LV08",1);
            }else if(_id==9){
              writeDB("LV09",1);
            }else if(_id==10){
              writeDB("LV10",1);
            }else if(_id==11){
              writeDB("LV11",1);
            }else if(_id==12){
              writeDB("LV12",1);
            }else if(_id==13){
              writeDB("LV13",1);
            }else if(_id==14){
              writeDB("LV14",1);
            }else if(_id==15){
              writeDB("LV15",1);
            }else if(_id==16){
              writeDB("LV16",1);
            }

            // stat still holds the state from before this clear, because setButtonStatuses runs
            // only afterwards, so the toast appears on a level's first clear only.
            if(stat[_id-1]==false){
              /* not yet in the gallery */
              ToastMaster.makeText(this, "An image added to the Gallery",
                                   Toast.LENGTH_SHORT).show();

            }
          }
        }

        // The database may have been closed in onPause while the child activity was in front;
        // readDB reopens it here.
        setButtonStatuses();
        return;
    }

    /* private methods */
    private ImageButton setUpImageButton(int id){
      // A button missing from the chosen layout gets no listener, and its field stays null.
      ImageButton ib=(ImageButton)findViewById(id);
      if(ib!=null){
        ib.setOnClickListener(this);
      }
      return(ib);
    }

    private void setButtonStatuses(){
      /* get clear records */
      stat[ 0]=(readDB("LV01")>0)? true:false;
      stat[ 1]=(readDB("LV02")>0)? true:false;
      stat[ 2]=(readDB("LV03")>0)? true:false;
      stat[ 3]=(readDB("LV04")>0)? true:false;
      stat[ 4]=(readDB("LV05")>0)? true:false;
      stat[ 5]=(readDB("LV06")>0)? true:false;
      stat[ 6]=(readDB("LV07")>0)? true:false;
      stat[ 7]=(readDB("LV08")>0)? true:false;
      stat[ 8]=(readDB("LV09")>0)? true:false;
      stat[ 9]=(readDB("LV10")>0)? true:false;
      stat[10]=(readDB("LV11")>0)? true:false;
      stat[11]=(readDB("LV12")>0)? true:false;
      stat[12]=(readDB("LV13")>0)? true:false;
      stat[13]=(readDB("LV14")>0)? true:false;
      stat[14]=(readDB("LV15")>0)? true:false;
      stat[15]=(readDB("LV16")>0)? true:false;

      /* set buttons */
      setButtonStatus(btn01,true         , stat[ 0]);
      // Level n is playable only once level n-1 is cleared, and level 1 is always enabled. For
      // example, with only level 1 cleared, btn02 is enabled and shows the next image, while btn03
      // is disabled.
      setButtonStatus(btn02,stat[ 0], stat[ 1]);
      setButtonStatus(btn03,stat[ 1], stat[ 2]);
      setButtonStatus(btn04,stat[ 2], stat[ 3]);
      setButtonStatus(btn05,stat[ 3], stat[ 4]);
      setButtonStatus(btn06,stat[ 4], stat[ 5]);
      setButtonStatus(btn07,stat[ 5], stat[ 6]);
      setButtonStatus(btn08,stat[ 6], stat[ 7]);
      setButtonStatus(btn09,stat[ 7], stat[ 8]);
      setButtonStatus(btn10,stat[ 8], stat[ 9]);
      setButtonStatus(btn11,stat[ 9], stat[10]);
      setButtonStatus(btn12,stat[10], stat[11]);
      setButtonStatus(btn13,stat[11], stat[12]);
      setButtonStatus(btn14,stat[12], stat[13]);
      setButtonStatus(btn15,stat[13], stat[14]);
      setButtonStatus(btn16,stat[14], stat[15]);

      /* set gallery button */
      if(stat[0]){
        /* level enabled */
        galleryBt.setEnabled(true);
        galleryBt.setImageResource(R.drawable.btngallery);
      }else{
        /* level disabled */
        galleryBt.setEnabled(false);
        galleryBt.setImageResource(R.drawable.btngallerydisable);
      }

      return;
    }

    /* set up level button */
    private void setButtonStatus(ImageButton ib, boolean enabled, boolean cleared){
      // A disabled button keeps whatever image it already has. Only enabled buttons are redrawn,
      // either as cleared (normal) or as the next level to play (next), using the mini images on
      // narrow screens.
      ib.setEnabled(enabled);
      if(enabled && cleared){
        /* level enabled & cleared */
        if(puzzleViewPrefs.width<320){
          ib.setImageResource(R.drawable.mini_btn_normal);
        }else{
          ib.setImageResource(R.drawable.btn_normal);
        }
      }else if(enabled){
        /* level enabled but not cleared */
        if(puzzleViewPrefs.width<320){
          ib.setImageResource(R.drawable.mini_btn_next);
        }else{
          ib.setImageResource(R.drawable.btn_next);
        }
      }
      return;
    }

    @Override
    protected void onDestroy(){
      // Closing the helper and nulling db makes any later readDB or writeDB call open a fresh
      // connection.
      if(dbHelper!=null) dbHelper.close();
      dbHelper=null;
      db=null;
      ab.finishAdv();
      super.onDestroy();
    }

    @Override
    protected void onPause(){
        // Same close as in onDestroy, so the database is not held open while another activity is
        // in front.
        if(dbHelper!=null) dbHelper.close();
        dbHelper=null;
        db=null;

        super.onPause();
    }

    @Override
    public void onRestart(){
        super.onRestart();
    }

    private static class DBHelper extends SQLiteOpenHelper{
      public DBHelper(Context context){
        // Database file slideCatPzlDB at schema version 1; a higher version number would trigger
        // onUpgrade.
        super(context,"slideCatPzlDB",null,1);
      }

      /* Called only if no database exists */
      @Override
      public void onCreate(SQLiteDatabase db){
        // One row per cleared level: id is the LVnn key and cleared is 1.
        String create_sql="create table if not exists clearStat(id text primary key, cleared integer)";
        db.execSQL(create_sql);
      }

      /* Upgrade database */
      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        String drop_sql="drop talbe if exists clearStat";
        db.execSQL(drop_sql);
        onCreate(db);
      }
    }

    /* write/read DB method */
    public void writeDB(String _id, int _cleared){
      // Reopens lazily the connection that onPause or onDestroy closed.
      if(db==null){
        dbHelper=new DBHelper(this);
        db=dbHelper.getWritableDatabase();
      }

      try{
        ContentValues values=new ContentValues();
        values.put("id",_id);
        values.put("cleared",_cleared);
        // Plain insert: since id is the primary key, a second clear of the same level conflicts
        // and leaves the existing row, which already holds 1.
        db.insert("clearStat","",values);
      }catch(Exception e){
      }

      return;
    }

    public int readDB(String _id){
      if(db==null){
        dbHelper=new DBHelper(this);
        db=dbHelper.getWritableDatabase();
      }

      // A missing row or any exception reads as 0, meaning not cleared.
      int cleared=0;
      try{
        Cursor c=db.query("clearStat",new String[]{"id","cleared"}, "id=?", new String[]{_id}, null, null, null);
        if(c.getCount()==0){
          c.close();
          cleared=0;
        }else{
          c.moveToFirst();
          // Index 1 is the cleared column, following the projection order id, cleared.
          cleared=c.getInt(1); 
          c.close();
        }
      }catch(Exception e){
        cleared=0;
      }
       
      return cleared;
    }

}
