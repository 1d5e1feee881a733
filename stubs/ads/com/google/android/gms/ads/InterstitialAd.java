package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK: a full-screen ad that shows once per load.
 */
public class InterstitialAd {
    Context m_Context;
    AdListener m_Listener = new AdListener() {};
    boolean m_Loaded;

    final Runnable m_Answer = new Runnable() {
        @Override
        public void run() {
            if (StandIn.connected(m_Context)) {
                m_Loaded = true;
                m_Listener.onAdLoaded();
            }
            else
                m_Listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }
    };

    public InterstitialAd(Context context) {
        m_Context = context;
    }

    public void setAdUnitId(String adUnitId) {
        // Every unit is served alike here.
    }

    public void setAdListener(AdListener listener) {
        m_Listener = listener;
    }

    /**
     * No unit id check here; the SDK's InterstitialAd throws without one.
     */
    public void loadAd(AdRequest request) {
        StandIn.MAIN.postDelayed(m_Answer, StandIn.LOAD_MILLIS);
    }

    public void show() {
        if (!m_Loaded)
            return;
        // A shown ad is used up.
        m_Loaded = false;
        StandIn.open(m_Context, m_Listener);
    }
}
