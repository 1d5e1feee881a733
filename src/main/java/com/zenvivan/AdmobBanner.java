/*
 * Wraps an AdMob AdView as a BannerTypeAd. The constructor configures a standard banner size and
 * starts the first load at once. The listener hands the view to the manager on the first
 * successful load, requests a new ad after one is closed, and asks the manager to switch to the
 * next banner source on any load failure. Pause, resume and destroy pass straight to the AdView.
 */
package com.zenvivan;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBanner implements BannerTypeAd {
    AdManager m_Manager;
    AdView m_AdView;
    /**
     * Cleared after the first load, so later loads update the view already placed in the popup
     * instead of adding it again.
     */
    boolean m_First = true;
    
    public AdmobBanner(AdManager manager, Activity activity){
        m_Manager = manager;
        m_AdView = new AdView(activity);
        m_AdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        m_AdView.setAdSize(AdSize.BANNER);
        
        m_AdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                m_AdView.loadAd(adRequest);
            }
            
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("java", "admob banner failed");
                m_Manager.TryNextBannerAd();
            }
            
            @Override
            public void onAdLoaded() {
                Log.d("java", "admob banner loaded");
                
                if (m_First)
                {
                    m_Manager.SetBanner(m_AdView);
                    m_First = false;
                }
            }
        });
        
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        
        // Start loading the ad.
        m_AdView.loadAd(adRequest);
    }

	@Override
	public void Pause() {
		m_AdView.pause();
	}

	@Override
	public void Resume() {
		m_AdView.resume();
	}

    @Override
    public void Destroy() {
        m_AdView.destroy();        
    }
}
