// Stand-in for the ad service's SDK, which is not served here: no ad is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. Loading and closing are reported later through the main thread's queue, as the
 * service reports them, never from inside loadAd() or show().
 */
public class InterstitialAd {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        mainThread.post(() -> {
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * An ad shows once; the user closes it at once.
     */
    public void show() {
        loaded = false;
        mainThread.post(() -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
    }
}
