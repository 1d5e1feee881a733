/*
 * Wraps an AdMob InterstitialAd as an InterstitialTypeAd. It loads the first ad in the constructor
 * and tracks readiness in m_Loaded, so Show displays only a loaded ad. Closing an ad requests the
 * next one. Any load failure is logged by error code and reported to the manager, which switches
 * the interstitial slot to another source.
 */
package com.zenvivan;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitial implements InterstitialTypeAd {
    AdManager m_Manager;
    InterstitialAd m_Interstitial;
    /**
     * True between onAdLoaded and the next onAdClosed; Reload leaves it unchanged.
     */
    boolean m_Loaded = false;

    public AdmobInterstitial(AdManager manager, Activity activity){
        m_Manager = manager;
        m_Interstitial = new InterstitialAd(activity);
        m_Interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        m_Interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                m_Interstitial.loadAd(adRequest);
                
                // Cleared after the close, so Show does nothing until onAdLoaded for the new
                // request sets it again.
                m_Loaded = false;
            }
            
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The switch only chooses a log message; every code, including unknown ones,
                // reaches the fallback call below.
                switch (errorCode)
                {                    
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        Log.d("java", "admob interstitial internal error");
                        break;
                        
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        Log.d("java", "admob interstitial invalid request");
                        break;
                        
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        Log.d("java", "admob interstitial network error");
                        break;
                    
                    case AdRequest.ERROR_CODE_NO_FILL:
                        Log.d("java", "admob interstitial no fill");
                        break;
                        
                    default:
                        Log.d("java", "admob interstitial failed to load");
                }
                    
                m_Manager.TryNextInterstitialAd();
            }
            
            @Override
            public void onAdLoaded() {
                m_Loaded = true;
            }
            
            @Override
            public void onAdOpened() {
            }
        });
        
        AdRequest adRequest = new AdRequest.Builder().build();
        m_Interstitial.loadAd(adRequest);
    }
    
    @Override
    public void Show()
    {
        // A call before the first load completes, or after a close, shows nothing.
        if (m_Loaded)
            m_Interstitial.show();
    }

    @Override
    public void Reload() {
        AdRequest adRequest = new AdRequest.Builder().build();
        m_Interstitial.loadAd(adRequest);
    }
}
