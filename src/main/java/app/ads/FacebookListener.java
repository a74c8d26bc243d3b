/*
 * Listener bound to one Facebook interstitial, working like AdMobListener: it shows the ad once
 * loaded and only logs errors and display. Failures therefore never reach the AdsListener.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

// Shows a one-off interstitial of AdConfig.loadInterstitial once it has loaded.
public class FacebookListener implements InterstitialAdListener {
    private final InterstitialAd interstitialAd;

    public FacebookListener(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad argument is not used; the held interstitial is the one shown.
        interstitialAd.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdUtils.logDebug("Facebook interstitial failed: " + adError.getErrorMessage());
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        AdUtils.logDebug("Facebook interstitial shown");
    }
}
