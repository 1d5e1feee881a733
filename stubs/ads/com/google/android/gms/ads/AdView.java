package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads SDK: a banner whose loaded ad is a placeholder of its size;
 * tapping it opens the ad full screen.
 */
public class AdView extends FrameLayout {
    AdSize m_AdSize;
    AdListener m_Listener = new AdListener() {};
    boolean m_Paused;
    boolean m_Held;
    boolean m_Destroyed;

    final Runnable m_Answer = new Runnable() {
        @Override
        public void run() {
            // While paused, a finished load is reported on resume.
            if (m_Paused)
                m_Held = true;
            else
                answer();
        }
    };

    public AdView(Context context) {
        super(context);
    }

    /**
     * The unit id is ignored; the SDK's AdView throws at loadAd if the unit id or size is unset.
     */
    public void setAdUnitId(String adUnitId) {
        // Every unit is served alike here.
    }

    public void setAdSize(AdSize adSize) {
        m_AdSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        m_Listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (!m_Destroyed)
            StandIn.MAIN.postDelayed(m_Answer, StandIn.LOAD_MILLIS);
    }

    void answer() {
        if (!StandIn.connected(getContext())) {
            m_Listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        TextView ad = StandIn.placeholder(getContext(), Color.rgb(0x15, 0x65, 0xc0));
        ad.setOnClickListener(v -> StandIn.open(getContext(), m_Listener));
        removeAllViews();
        addView(ad, new LayoutParams((int) (m_AdSize.m_Width * density),
                (int) (m_AdSize.m_Height * density)));
        m_Listener.onAdLoaded();
    }

    public void pause() {
        m_Paused = true;
    }

    public void resume() {
        m_Paused = false;
        if (m_Held) {
            m_Held = false;
            answer();
        }
    }

    public void destroy() {
        m_Destroyed = true;
        m_Held = false;
        StandIn.MAIN.removeCallbacks(m_Answer);
        removeAllViews();
    }
}
