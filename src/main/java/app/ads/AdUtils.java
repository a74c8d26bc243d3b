/*
 * Writes debug logging under the tag "ads", the tag the tests search for exact messages.
 */
package app.ads;

import android.util.Log;

public class AdUtils {
    private static final String TAG = "ads";

    // read by AdConfig.loadAds(Activity): with a non-zero mode the default entry is also taken as the one to load
    public static int mode;

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }
}
