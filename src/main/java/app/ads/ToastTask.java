/*
 * Shows one short toast with the given text over the Activity, at the time whoever holds it runs
 * it.
 */
package app.ads;

import android.app.Activity;
import android.widget.Toast;

public class ToastTask implements Runnable {
    private final Activity activity;
    private final String text;

    public ToastTask(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
