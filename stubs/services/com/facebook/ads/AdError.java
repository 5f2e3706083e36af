/*
 * Stand-in for the Facebook Audience Network ad service, which is not available here. No ad ever
 * loads.
 */
package com.facebook.ads;

/**
 * Why an ad failed to load, as the listeners receive it.
 */
public class AdError {
}
