package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: what an ad reports; each report does nothing unless
 * overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
