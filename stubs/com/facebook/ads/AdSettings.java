// Stand-in for the Audience Network SDK, which is not served here: it logs the test devices it is given.
package com.facebook.ads;

import android.util.Log;

public class AdSettings {
    /**
     * Only logs the hash; the SDK registers it for test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
        Log.d("AdSettings", "Test device: " + deviceIdHash);
    }
}
