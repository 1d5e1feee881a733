/*
 * Lifecycle calls AdManager forwards to whichever banner source is active.
 */
package com.zenvivan;

interface BannerTypeAd {
    void Pause();
    void Resume();
    void Destroy();
}
