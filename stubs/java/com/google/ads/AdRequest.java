/*
 * Stand-in for the ad service's request: AdView's stand-in loads nothing with it.
 */
package com.google.ads;

public class AdRequest {
}
