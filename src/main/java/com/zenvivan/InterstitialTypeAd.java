/*
 * Operations AdManager forwards to whichever interstitial source is currently active.
 */
package com.zenvivan;

interface InterstitialTypeAd {
    void Show();
    void Reload();
}
