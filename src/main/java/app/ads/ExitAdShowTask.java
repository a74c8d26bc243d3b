/*
 * Shows the exit dialog around AdConfig.exitAdView, or around a view built on the spot when none
 * has loaded.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

// Asks whether to leave, with the exit ad: confirming finishes the Activity, cancelling closes the dialog.
public class ExitAdShowTask implements Runnable {
    private final Activity activity;
    private final String vendor;
    private final String unit;

    public ExitAdShowTask(Activity activity, String vendor, String unit) {
        this.activity = activity;
        this.vendor = vendor;
        this.unit = unit;
    }

    @Override
    public void run() {
        View adView = AdConfig.exitAdView;
        // A view built here is not kept in exitAdView, so each dialog shown before the load
        // finishes builds its own.
        if (adView == null) {
            adView = BannerViewTask.buildAdView(activity, vendor, unit, true, view -> AdUtils.logDebug("Exit ad loaded: " + unit));
        } else if (adView.getParent() != null) {
            // still held by the dialog shown before
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // A View can have only one parent, which is why a reused exitAdView is detached from the
        // earlier dialog before setView; OK finishes the Activity and cancel only dismisses.
        new AlertDialog.Builder(activity)
                .setTitle(android.R.string.dialog_alert_title)
                .setView(adView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
