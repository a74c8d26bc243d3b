/*
 * Resolves the exit ad's vendor and unit through AdConfig.getConfig and then loads the large view.
 * exitAdView is set only from the load callback, so it keeps its earlier value until that callback
 * runs.
 */
package app.ads;

import android.app.Activity;

// Loads the larger ad view of the exit entry; once loaded it is AdConfig.exitAdView.
public class ExitAdLoadTask implements Runnable {
    private final Activity activity;

    public ExitAdLoadTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdIds ids = AdConfig.getConfig(activity);
        BannerViewTask.buildAdView(activity, ids.getVendor(), ids.getUnitId(), true, view -> AdConfig.exitAdView = view);
    }
}
