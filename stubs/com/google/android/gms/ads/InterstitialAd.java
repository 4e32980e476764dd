// Stand-in for the Google Mobile Ads SDK class of this name (an ad service, not rebuilt here): a
// load completes later on the main thread and serves no real ad; show uses the loaded ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad that is loaded first and shown later.
 */
public class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdListener listener;

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Completes on a later turn of the main thread: then isLoaded is true and the listener hears
     * onAdLoaded.
     */
    public void loadAd(AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Unlike the SDK, this shows nothing and only marks the ad as used up.
     */
    public void show() {
        loaded = false;
    }
}
