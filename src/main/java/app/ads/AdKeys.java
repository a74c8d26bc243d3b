/*
 * Names the JSON keys and vendor values the loaders look up. Every lookup passes through decodeKey
 * first, so a change there changes every key at once.
 */
package app.ads;

// The keys of the stored configuration. They are kept as they are: decodeKey hands each one back.
public class AdKeys {
    public static final String ADS_KEY = "ads";
    public static final String INTERVAL_KEY = "interval";
    public static final String FREQ_KEY = "freq";
    public static final String VENDOR_KEY = "vendor";
    public static final String UNIT_KEY = "unit";
    public static final String CONFIG_KEY = "config";
    public static final String NAME_KEY = "slot";
    public static final String COUNT_PREFIX = "count_";
    /**
     * Vendor values are compared case-insensitively by AdLoader and BannerViewTask.
     */
    public static final String ADMOB_TYPE = "admob";
    public static final String NONE_TYPE = "none";
    public static final String FACEBOOK_TYPE = "facebook";

    public static String decodeKey(String key) {
        return key;
    }
}
