/*
 * Aligns the banner view inside its window at one of six places, chosen from the position modulo
 * 6.
 */
package app.ads;

import android.content.Context;
import android.view.WindowManager;
import android.widget.RelativeLayout;

// A banner placed in AdConfig.adLayout at the same edge and side as the window's gravity for the position.
public class PositionedBannerTask extends BannerViewTask {
    private final int position;

    public PositionedBannerTask(Context context, WindowManager windowManager, String vendor, String unit, WindowManager.LayoutParams params, int position) {
        super(context, windowManager, vendor, unit, params);
        this.position = position;
    }

    @Override
    RelativeLayout.LayoutParams getViewParams() {
        RelativeLayout.LayoutParams viewParams = super.getViewParams();
        // Example: position 7 gives place 1, top center; a negative position leaves a negative
        // remainder, which lands at the top center.
        int place = position % 6;
        viewParams.addRule(place >= 3 ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
        // Places run clockwise: 0 top left, 1 top center, 2 top right, 3 bottom right, 4 bottom
        // center, 5 bottom left, the same as the window gravities AdConfigTest expects.
        if (place == 0 || place == 5) {
            viewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (place == 2 || place == 3) {
            viewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            viewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        return viewParams;
    }
}
