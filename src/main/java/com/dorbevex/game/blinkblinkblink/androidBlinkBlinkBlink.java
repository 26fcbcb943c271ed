/*
 * Hosts the Cocos2d-x game: it loads the native libraries, builds the GL view from the layout,
 * keeps the screen awake while resumed, and sets up OpenFeint and other SDKs. onCreate stores the
 * instance in the static activity field so that the static rate method can start an intent, which
 * means rate needs onCreate to have run first. submitScore and showOpenFeint depend on the
 * OpenFeint.initialize call in onCreate. The ad SDKs start only when isAds allows them, but
 * AppConnect starts on every onCreate.
 */
package com.dorbevex.game.blinkblinkblink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.format.Time;
import android.util.Log;

import com.raldanex.main.MangoManager;
import com.ka.a.KAM;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;
import com.pa.a.PAM;
import com.waps.AppConnect;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class androidBlinkBlinkBlink extends Cocos2dxActivity{
    /**
     * Set in onCreate and read by rate, so it stays null until the first onCreate.
     */
    private static Activity activity;

    static {
            // Runs once, when the class is initialized, and loads cocosdenshion before game.
            System.loadLibrary("cocosdenshion");
            System.loadLibrary("game");
    }

    private Cocos2dxGLSurfaceView mGLView;

    // ===========================================================
    // Fields
    // ===========================================================

    private PowerManager.WakeLock wakeLock;

    // ===========================================================
    // Methods
    // ===========================================================
    // Ads are shown only once the given date (GMT+8) has passed
    boolean isAds(String year_lmt, String month_lmt, String date_lmt){
        
            // Throws NumberFormatException for any non-numeric argument. Time.month is zero-based,
            // so with 2013, 01 and 08 the check compares against month 0, which is January. On 5
            // January 2013 in GMT+8, 5 <= 8 gives false, and on 9 January it gives true. Any other
            // year or month, earlier or later, gives true.
            int year_lmtn = Integer.parseInt(year_lmt);
            int month_lmtn =Integer.parseInt(month_lmt);
            int date_lmtn =Integer.parseInt(date_lmt);
            Time time = new Time("GMT+8"); 
            time.setToNow();
            if(time.year == year_lmtn && time.month == (month_lmtn-1)){
                  if(time.monthDay <= date_lmtn){
                          return false;
         }
            }
            return true;
    }
   
    public static void rate(){
    	Log.i("androidBlinkBlinkBlink","rate");
        // Opens this package's market page, and throws if activity is still null or no app handles
        // market URIs.
        Uri marketUri = Uri.parse("market://details?id=com.dorbevex.game.blinkblinkblink");
	    Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
	    activity.startActivity(intent);
        }
	static final String gameName="Pop Star for Android";
	static final String gameKey = "YOUR_OPENFEINT_GAME_KEY";
	static final String gameSecret = "YOUR_OPENFEINT_GAME_SECRET";
	static final String gameID = "YOUR_OPENFEINT_GAME_ID";
	/**
	 * Submits to leaderboard 881317 with no display text. Both callbacks are empty, so success and
	 * failure are both ignored.
	 */
	public static void submitScore( int score ) {
        //submit a new high score for this user
        Score s = new Score(score, null); // second param is a string to be
// displayed on the game's
// leaderboard, such as "5 orcs
// and 2 minutes"
        Leaderboard l = new Leaderboard("881317");
        s.submitTo(l, new Score.SubmitToCB() {
            @Override
            public void onSuccess(boolean newHighScore){
                // here you could show a notice to the user if this was a new
                // high score, e.g. by calling a native alert
            }
            @Override
            public void onFailure(String exceptionMessage) {}
        });
    }
	public static void showOpenFeint(){
		Dashboard.open();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String packageName = getApplication().getPackageName();
		super.setPackageName(packageName);
		

		// The layout must be set before the findViewById calls, or they find no views.
		setContentView(R.layout.game_demo);

		this.mGLView = (Cocos2dxGLSurfaceView) findViewById(R.id.game_gl_surfaceview);
		this.mGLView.setTextField((Cocos2dxEditText) findViewById(R.id.textField));
		
	    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
	    // Created here but held only between onResume and onPause, which acquire and release it in
	    // matching pairs.
	    this.wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "BlinkBlinkBlink");
        activity = this;    

		OpenFeintSettings settings = new OpenFeintSettings(gameName, gameKey, gameSecret, gameID);
		// The brace after initialize opens a plain nested block, so the ad setup runs right after
		// OpenFeint is initialized.
		OpenFeint.initialize(this, settings, new OpenFeintDelegate() {});{
		String year="2013";
		String month="01";
		String date="08";
        // With the limit 2013-01-08, this block is skipped only from 1 to 8 January 2013 in GMT+8.
        if(isAds(year,month,date)){    	        
	                KAM am = KAM.getInstance();
	                PAM pam;
	                pam = PAM.getInstance(this);
	                am.setCooId(this, "YOUR_KUGUO_COO_ID");
	                pam.setCooId(this, "YOUR_KUGUO_COO_ID");
	                am.showKuguoSprite(this, 0);
	                pam.receivePushMessage(this, true);
	                MangoManager.getInit().receiveMessage(this ,"YOUR_MANGO_APP_KEY", "null" , "null" ); 
        }
		}
		AppConnect.getInstance("YOUR_WAPS_APP_ID" ,"gfan" ,this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.wakeLock.release();
		this.mGLView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mGLView.onResume();
		this.wakeLock.acquire();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
