package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads SDK: what its banner and interstitial share. A request is
 * answered on the main looper one second later, as a network request would be; an opened ad is a
 * full-screen placeholder that reports its closing when dismissed.
 */
final class StandIn {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final long LOAD_MILLIS = 1000;

    static boolean connected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** One solid block with the word "Ad" on it. */
    static TextView placeholder(Context context, int colour) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(colour);
        ad.setGravity(Gravity.CENTER);
        return ad;
    }

    static void open(Context context, final AdListener listener) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder(context, Color.rgb(0x2e, 0x7d, 0x32)));
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
        listener.onAdOpened();
    }
}
