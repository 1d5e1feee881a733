/*
 * Runs a NativeActivity that keeps the screen on and shows ads: it builds an AdManager at
 * creation, floats a banner in a PopupWindow at the bottom of the screen, and opens store pages
 * through view intents. Methods that touch views post their work with runOnUiThread, so they can
 * be called from any thread. Those runnables run in posting order on the UI thread, so a banner
 * that arrives before the popup exists is parked in banner and attached once showAdPopup builds
 * the layout. Lifecycle callbacks forward pause, resume and destroy to the manager.
 */
package com.zenvivan;

import android.app.NativeActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class AdActivity extends NativeActivity {
	AdManager manager;
	PopupWindow popUp; 
	LinearLayout layout; 
	LinearLayout mainLayout; 
	AdActivity _activity;
	ViewGroup.MarginLayoutParams params; 
	/**
	 * Banner view delivered before the popup layout exists; showAdPopup adds it when it builds the
	 * layout.
	 */
	ViewGroup banner;
	boolean adsinited = false;
	boolean firstTime = true;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Log.d("Test", "java");
		_activity = this;
		manager = new AdManager(this);
	}
	
	public void showInterstitial(){
		_activity.runOnUiThread(new Runnable() {
	         public void run() {
	        	 manager.ShowInterstitial();
	         }
		});	
	}
	
	public void showAdPopup(){
		// Checked and set on the calling thread, so repeated calls build the popup only once.
		if(adsinited)
            return;
		adsinited = true;
		_activity.runOnUiThread(new Runnable() {
	         public void run() {		
    	      	popUp = new PopupWindow(_activity);
    	        popUp.setWidth(320);
    	        popUp.setHeight(50);
    	        // The WRAP_CONTENT layout mode takes precedence over the 320 by 50 size set above,
    	        // so the window sizes itself to the banner.
    	        popUp.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	        popUp.setClippingEnabled(false);
    	        layout = new LinearLayout(_activity);
    	        mainLayout = new LinearLayout(_activity);
    	        layout.setPadding(-5, 0, -5, 0);
    	        params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
    	        layout.setOrientation(LinearLayout.VERTICAL); 
    	        popUp.setContentView(layout);
    	        // Replaces the activity's content with an empty layout that serves as the anchor
    	        // view for showAtLocation below.
    	        _activity.setContentView(mainLayout,params); 
                // Banner popup sits at the bottom edge of the screen
                popUp.showAtLocation(mainLayout, Gravity.BOTTOM, 0, -5);
                if(banner != null){	        
            		layout.addView(banner,params);
                    popUp.update();
                }
	    	 }
		}); 
	}
	
	public void lostFocus(){
	}
	
	public void gainFocus(){
		// The first call is skipped; every later one asks the manager to reload the interstitial.
		if(firstTime)
			firstTime = false;
		else
			manager.Reload();
	}
	
	public void setBannerAd(final ViewGroup bannerView){
		_activity.runOnUiThread(new Runnable() {
	        public void run() {
	        	if(layout != null){
	        		layout.addView(bannerView,params);
	                popUp.update();
	        	}
	        	else
	        		banner = bannerView;	        	
	        }
		});
	}
	
	public void openPublisherPage(){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://search?q=pub:Example Studio"));      
		DoStartActivity(intent);
	}
	
	/**
	 * Returns false only when no activity handles the intent; any other exception propagates to
	 * the caller.
	 */
	private boolean DoStartActivity(Intent aIntent) {
		boolean result = false;

		try {
			startActivity(aIntent);
			result = true;
		} catch(ActivityNotFoundException e) {

		}

		return result;
	}

	/**
	 * Tries the store app's market URI first and falls back to the web page; returns true if
	 * either start succeeds.
	 */
	public boolean openRatePage(){
		boolean result = true;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.bravevio.nickatzootopgames"));
		if(!DoStartActivity(intent)){
			// Else try the web store
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.bravevio.nickatzootopgames"));
			Log.d("Test", "rate from web");
			result = DoStartActivity(intent);
		}else{
			Log.d("Test", "rate ok");
		}
		return result;
	}
	
	@Override
	public void onPause() {
	    // Ads pause before the activity's own pause and resume after its resume, bracketing the
	    // period the activity is running.
	    manager.Pause();
	    super.onPause();
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    manager.Resume();
	}
	
	@Override
    public void onDestroy() {
        // The popup exists only if showAdPopup has run, so it is dismissed only in that case.
        if(popUp != null)
            popUp.dismiss();
        manager.Destroy();
        super.onDestroy();
    }
}
