/*
 * Backup ad source that AdManager puts into the banner slot, the interstitial slot or both after
 * an AdMob failure; it keeps the activity it was given and implements both ad interfaces.
 */
package com.zenvivan;

import android.app.Activity;

public class AirpushAd implements InterstitialTypeAd, BannerTypeAd {

    Activity m_Activity;
    boolean m_First = true;

    public AirpushAd(AdManager manager, Activity activity){
        m_Activity = activity;
    }
    
    public void ActivateBanner()
    {
    }
    
    public void ActivateInterstitial()
    {
    }
    
    @Override
    public void Show()
    {
    }
    
    @Override
    public void Reload() {
    }

    @Override
    public void Pause() {        
    }

    @Override
    public void Resume() {
    }

    @Override
    public void Destroy() {
    }

}
