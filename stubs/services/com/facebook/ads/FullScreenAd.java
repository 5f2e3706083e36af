/*
 * Stand-in for the Facebook Audience Network ad service, which is not available here. No ad ever
 * loads.
 */
package com.facebook.ads;

/**
 * What the interstitial and the rewarded video ad share: a load never brings an ad, so there is
 * never one to show. L is the type of the ad's listener.
 */
public abstract class FullScreenAd<L> {

    public LoadAdConfig<L> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<L> loadAdConfig) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    /**
     * The settings of a load; the listener is never called, as no ad loads.
     */
    public static class LoadAdConfig<L> {

        public LoadAdConfig<L> withAdListener(L listener) {
            return this;
        }

        public LoadAdConfig<L> build() {
            return this;
        }
    }
}
