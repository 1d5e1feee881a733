/*
 * Chooses the ad sources for one AdActivity. It starts with an AdMob banner and an AdMob
 * interstitial and routes lifecycle calls, shows and reloads to whichever source currently fills
 * each slot. When an AdMob ad fails to load, the matching TryNext method replaces that slot with
 * an AirpushAd.
 */
package com.zenvivan;

import android.util.Log;
import android.view.ViewGroup;

public class AdManager {
    BannerTypeAd m_BannerAd;
    InterstitialTypeAd m_InterstitialAd;
    AirpushAd m_AirpushAd;
    AdActivity m_AdActivity;
    
    public AdManager(AdActivity activity){
        m_AdActivity = activity;

        // Init banner ad
        m_BannerAd = new AdmobBanner( this, activity);
        
        // Init interstitial ad
        m_InterstitialAd = new AdmobInterstitial(this, activity);
    }
    
    public void ShowInterstitial()
    {
        m_InterstitialAd.Show();
    }    
    
    public void Pause()
    {
        Log.d("java","pause");
        m_BannerAd.Pause();
    }    
    
    public void Resume()
    {
        Log.d("java","resume");
        m_BannerAd.Resume();
    }    
    
    public void Destroy()
    {
        m_BannerAd.Destroy();
    }
    
    /**
     * A single AirpushAd is created lazily and shared, so a failure of either AdMob ad reuses any
     * instance an earlier failure of the other already made.
     */
    public void TryNextBannerAd()
    {
        if (m_AirpushAd == null)
        {
            Log.d("java","try airpush from banner");
            
            m_AirpushAd = new AirpushAd(this, m_AdActivity);
        }
        
        m_BannerAd = m_AirpushAd;
        m_AirpushAd.ActivateBanner();
    }
    
    public void TryNextInterstitialAd()
    {
        if (m_AirpushAd == null)
        {
            Log.d("java","try airpush from interstitial");
            
            m_AirpushAd = new AirpushAd(this, m_AdActivity);
        }
        
        m_InterstitialAd = m_AirpushAd;
        m_AirpushAd.ActivateInterstitial();
    }
    
    public void SetBanner(ViewGroup banner)
    {
        m_AdActivity.setBannerAd(banner);
    }
    
    /**
     * Only the interstitial slot is reloaded.
     */
    public void Reload()
    {
        m_InterstitialAd.Reload();
    }
}
