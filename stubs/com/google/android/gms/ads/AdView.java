// Stand-in for the Google Mobile Ads SDK class of this name (an ad service, not rebuilt here): a
// plain view that a layout inflates; it fetches and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The banner's place in a layout.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fetches and shows no banner, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
    }
}
