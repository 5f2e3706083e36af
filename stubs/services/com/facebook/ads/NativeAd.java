/*
 * Stand-in for the Facebook Audience Network ad service, which is not available here. No ad ever
 * loads.
 */
package com.facebook.ads;

/**
 * A native ad, which the app only declares.
 */
public class NativeAd {
}
