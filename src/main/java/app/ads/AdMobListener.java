/*
 * Listener bound to one AdMob interstitial that shows it the moment it loads. Failure and display
 * are only logged, so no error from here reaches AdsListener.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

// Shows a one-off interstitial of AdConfig.loadInterstitial once it has loaded.
public class AdMobListener extends AdListener {
    private final InterstitialAd interstitialAd;

    public AdMobListener(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded() {
        // Shows the ad this listener was built with, so each listener serves exactly one ad.
        interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdUtils.logDebug("AdMob interstitial failed: " + errorCode);
    }

    @Override
    public void onAdOpened() {
        AdUtils.logDebug("AdMob interstitial shown");
    }
}
