package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: a banner's size in density-independent pixels.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int m_Width;
    final int m_Height;

    AdSize(int width, int height) {
        m_Width = width;
        m_Height = height;
    }
}
