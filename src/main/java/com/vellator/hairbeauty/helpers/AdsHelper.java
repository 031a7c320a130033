/*
 * Throttles an interstitial ad through one shared instance. loadAds starts at most one load at a
 * time, and showAds displays the ad only when it is loaded and enough calls have been skipped
 * since the last display; otherwise it calls the listener at once. The ad is dropped after it
 * closes, so loadAds must be called again before another can show.
 */
package com.vellator.hairbeauty.helpers;

import android.content.Context;
import android.util.Log;

import com.vellator.hairbeauty.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdsHelper {
    private static AdsHelper instance;
    private InterstitialAd interstitialAd;
    private AdClosedListener listener;
    private final int MAX_SKIP_ADV = 3;

    private boolean isLoading = false;
    /**
     * Starts at MAX_SKIP_ADV so the first loaded ad shows at once; after a display it goes 0, 1,
     * 2, 3 over three skipped calls and the fourth call shows again.
     */
    private int counter = MAX_SKIP_ADV;

    public static AdsHelper getInstance() {
        if (instance == null) {
            instance = new AdsHelper();
        }

        return instance;
    }

    public void loadAds(Context context) {
        // Skips when a load is still in flight or a loaded ad is already waiting.
        if (!isLoading && (interstitialAd == null || !interstitialAd.isLoaded())) {
            isLoading = true;
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d("AdsBeauty", "Loaded");
                    isLoading = false;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d("AdsBeauty", "" + errorCode);
                    isLoading = false;
                }

                @Override
                public void onAdClosed() {
                    // The ad is cleared only when a listener was stored by showAds, which happens
                    // right after show().
                    if (listener != null) {
                        interstitialAd = null;
                        listener.onAdClosed();
                    }
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    public void showAds(AdClosedListener listener) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            if (counter >= MAX_SKIP_ADV) {
                interstitialAd.show();
                this.listener = listener;
                counter = 0;
            } else {
                // Only calls made while an ad is loaded advance the counter.
                counter += 1;
                listener.onAdClosed();
            }
        } else {
            // No ad ready: the caller continues at once and the counter is unchanged.
            listener.onAdClosed();
        }

    }

    public interface AdClosedListener {
        void onAdClosed();
    }
}
