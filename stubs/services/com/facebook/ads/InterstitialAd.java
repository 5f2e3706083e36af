/*
 * Stand-in for the Facebook Audience Network ad service, which is not available here. No ad ever
 * loads.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
    }
}
