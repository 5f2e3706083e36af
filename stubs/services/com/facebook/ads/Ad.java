/*
 * Stand-in for the Facebook Audience Network ad service, which is not available here. No ad ever
 * loads.
 */
package com.facebook.ads;

/**
 * An ad, as the listeners receive it.
 */
public interface Ad {
}
