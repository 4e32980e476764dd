// Stand-in for the Google Mobile Ads SDK class of this name (an ad service, not rebuilt here): only
// the members that the app calls.
package com.google.android.gms.ads;

/**
 * Told by an InterstitialAd when its load completes.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
