// Stand-in for the Audience Network SDK, which is not served here: the callbacks of an interstitial.
package com.facebook.ads;

/**
 * Lacks the SDK's onInterstitialDismissed.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);
}
