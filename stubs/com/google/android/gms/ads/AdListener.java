// Stand-in for the ad service's SDK, which is not served here: only what AdsHelper calls.
package com.google.android.gms.ads;

/**
 * Receives the events of an InterstitialAd; each does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
