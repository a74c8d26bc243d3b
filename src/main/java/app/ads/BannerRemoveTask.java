/*
 * Removes the banner window and clears AdConfig.adLayout; with no banner showing it does nothing,
 * so calling it twice is harmless.
 */
package app.ads;

import android.view.WindowManager;

public class BannerRemoveTask implements Runnable {
    private final WindowManager windowManager;

    public BannerRemoveTask(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public void run() {
        if (AdConfig.adLayout != null) {
            windowManager.removeView(AdConfig.adLayout);
            AdConfig.adLayout = null;
        }
    }
}
