/*
 * Keeps one interstitial behind a ready flag. loadAds builds a fresh ad for the resolved vendor
 * and unit. Its callbacks set ready to true on load and to false on failure or display. showAds
 * either shows the ready ad or arms showWhenLoaded and loads, so onLoaded shows it later. Each
 * good load records its time in the shared preferences, and failures go to the one static listener
 * shared by all loaders.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

// Loads and shows the interstitial of one slot. The slot's entry names its vendor and ad unit; the
// default entry fills in what the slot's own entry lacks.
public class AdLoader {
    // where AdConfig.loadAds(Activity) reads the time of a slot's last good load
    private static final String PREFS_NAME = "sdk_settings";
    private static final String LOADED_PREFIX = "loaded_";

    /**
     * One listener for every loader: setListener replaces it for all of them at once.
     */
    private static AdsListener listener;
    private JSONObject entry;
    private JSONObject defaultEntry;
    private Activity activity;
    private String name;
    private boolean showWhenLoaded;
    private boolean ready;
    // the ad of the latest load, and how to show it; the answers of an earlier load are ignored
    private Object currentAd;
    private Runnable show;

    /**
     * name stays null until setName and defaultEntry until setConfig, so until then lookups use
     * the entry alone.
     */
    public AdLoader(JSONObject entry, Activity activity, AdsListener adsListener) {
        initialize(entry, activity, false);
        setListener(adsListener);
    }

    public void initialize(JSONObject entry, Activity activity, boolean showWhenLoaded) {
        this.entry = entry;
        this.activity = activity;
        this.showWhenLoaded = showWhenLoaded;
    }

    public static void setListener(AdsListener adsListener) {
        listener = adsListener;
    }

    public void setConfig(JSONObject defaultEntry) {
        this.defaultEntry = defaultEntry;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlotName() {
        // A name given through setName wins over the entry's "slot" value; with neither, the name
        // is the empty string, and the load time is stored under "loaded_" alone.
        if (name != null) {
            return name;
        }
        return entry == null ? "" : JsonHelper.optString(entry, AdKeys.decodeKey(AdKeys.NAME_KEY), "");
    }

    public String getVendor() {
        return getValue(AdKeys.decodeKey(AdKeys.VENDOR_KEY));
    }

    public String getUnitId() {
        return getValue(AdKeys.decodeKey(AdKeys.UNIT_KEY));
    }

    private String getValue(String key) {
        // Example: entry {"unit": "bonus"} with default {"vendor": "facebook"} gives vendor
        // "facebook" and unit "bonus"; an empty string in the entry also falls through to the
        // default.
        String value = entry == null ? "" : JsonHelper.optString(entry, key, "");
        if (TextUtils.isEmpty(value) && defaultEntry != null) {
            value = JsonHelper.optString(defaultEntry, key, "");
        }
        return value;
    }

    // with true, the ad is shown as soon as it has loaded
    public void setEnabled(boolean showWhenLoaded) {
        this.showWhenLoaded = showWhenLoaded;
    }

    public void loadAds(Activity activity) {
        // Cleared first, so the ad of an earlier load is not shown while the new one loads.
        ready = false;
        String vendor = getVendor();
        String unit = getUnitId();
        // For any vendor other than these two, including an empty one, nothing is built and ready
        // stays false.
        if (vendor.equalsIgnoreCase(AdKeys.decodeKey(AdKeys.ADMOB_TYPE))) {
            InterstitialAd interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(unit);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    onLoaded(interstitialAd);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    onFailed(interstitialAd, "Load failed: " + errorCode);
                }

                @Override
                public void onAdOpened() {
                    onShown();
                }
            });
            // Set before loadAd, so a callback that fires at once already matches; from here on
            // the callbacks of the previous ad are ignored.
            currentAd = interstitialAd;
            show = interstitialAd::show;
            interstitialAd.loadAd(new AdRequest.Builder().build());
        } else if (vendor.equalsIgnoreCase(AdKeys.decodeKey(AdKeys.FACEBOOK_TYPE))) {
            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, unit);
            interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    onLoaded(ad);
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    onFailed(ad, "Load failed: " + adError.getErrorMessage());
                }

                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                    onShown();
                }
            });
            currentAd = interstitialAd;
            show = interstitialAd::show;
            interstitialAd.loadAd();
        }
    }

    // shows the loaded ad, or loads one and shows it as soon as it has loaded
    public void showAds(Activity activity) {
        if (ready) {
            // Cleared so that a later load does not show its ad by itself.
            showWhenLoaded = false;
            show.run();
        } else {
            // onLoaded then calls showAds again, which finds ready true and shows the ad.
            showWhenLoaded = true;
            loadAds(activity);
        }
    }

    // true when no ad is held that can still be shown: none loaded, its load failed, or it was shown
    public boolean isExpired() {
        return !ready;
    }

    private void onLoaded(Object loadedAd) {
        // Identity check: only the latest ad may change ready.
        if (loadedAd != currentAd) {
            return;
        }
        ready = true;
        AdUtils.logDebug("Loaded: " + getSlotName());
        // Stores the load time in whole seconds since the epoch under "loaded_" plus the slot
        // name; commit writes it before any later read.
        activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(LOADED_PREFIX + getSlotName(), (int) (System.currentTimeMillis() / 1000L)).commit();
        if (showWhenLoaded) {
            showAds(activity);
        }
    }

    private void onFailed(Object failedAd, String message) {
        if (failedAd != currentAd) {
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onError(getSlotName(), message);
        }
    }

    private void onShown() {
        // A displayed ad can't be shown again, so isExpired turns true and the next showAds loads
        // anew.
        ready = false;
        AdUtils.logDebug("Shown: " + getSlotName());
    }
}
