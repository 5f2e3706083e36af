/*
 * Stand-in for the Facebook Audience Network ad service, which is not available here. No ad ever
 * loads.
 */
package com.facebook.ads;

public interface RewardedVideoAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
