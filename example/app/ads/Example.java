/*
 * Runs AdConfig through a whole session and prints what each call leads to. After seeding the
 * stored configuration, it registers a listener and fallback ads. Every call then goes through
 * step, which prints a heading, makes the call and drains the main looper so posted tasks and ad
 * callbacks finish first. Banner state is read back from AdConfig.adLayout after each banner call,
 * and the exit dialog is answered by clicking its buttons. Cancel comes before confirm because
 * confirming finishes the Activity.
 */
package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Base64;
import android.view.WindowManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// The game's part, with Robolectric as the Android host: a real Activity makes AdConfig's public calls in the
// order a game would. Each top-level key of the JSON file (-Dexample.config) is stored, Base64-encoded,
// under that key of the "sdk_settings" preferences, where AdConfig reads it. It sits in AdConfig's
// package to reach displayBanner and adLayout, which are package-private.
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The example.config system property must name a file holding one JSON object; otherwise
        // the run throws here, before AdConfig is touched.
        JSONObject file = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("example.config")))));
        SharedPreferences.Editor editor = activity.getSharedPreferences("sdk_settings", Context.MODE_PRIVATE).edit();
        for (Iterator<String> keys = file.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // toString gives an object or array value back as JSON text, so the stored string is
            // the Base64 of that text; NO_WRAP keeps line breaks out of it.
            editor.putString(key, Base64.encodeToString(file.get(key).toString().getBytes(), Base64.NO_WRAP));
        }
        // commit writes synchronously, so every key is stored before the first AdConfig call reads
        // it.
        editor.commit();
        // Sends Log output, including the lines of AdUtils.logDebug, to standard output between
        // the step headings.
        ShadowLog.stream = System.out;

        AdConfig.setAdListener((slot, message) -> System.out.println("listener: " + slot + ": " + message));
        // General fallback vendor and unit for any slot whose stored entry lacks them; the
        // level_end line gives that slot fallbacks of its own, which win over these.
        AdConfig.setDefaultAds(activity, "admob", "ca-app-pub-0000/fallback", 1, 1, 0, 0, 0, 0);
        AdConfig.setDefaultAds(activity, "level_end", "facebook", "1234_fallback", 1, 2, 0, 0, 0, 0);
        step("addTest", () -> AdConfig.addTest("device-1"));
        step("loadAds", () -> AdConfig.loadAds(activity));
        step("showAds", () -> AdConfig.showAds(activity));
        // Per AdConfigTest, a show within the slot's interval reaches the listener as a wait
        // message instead of showing a second ad.
        step("showAds again", () -> AdConfig.showAds(activity));
        // Repeated loads step the slot's call counter; whether each one loads or is reported not
        // due depends on the freq and interval stored for level_end.
        for (int i = 1; i <= 4; i++) {
            step("loadAds(level_end) call " + i, () -> AdConfig.loadAds("level_end", activity));
        }
        step("showAds(level_end)", () -> AdConfig.showAds("level_end", activity));
        step("loadAndShowAds(bonus)", () -> AdConfig.loadAndShowAds("bonus", activity));
        step("loadAds(missing)", () -> AdConfig.loadAds("missing", activity));
        step("loadInterstitial(admob)", () -> AdConfig.loadInterstitial("admob", "ca-app-pub-0000/once", activity));
        step("loadInterstitial(facebook)", () -> AdConfig.loadInterstitial("facebook", "1234_once", activity));
        for (int position = 0; position < 6; position++) {
            int at = position;
            step("showBanner at " + at, () -> AdConfig.showBanner(activity, at));
            printBanner();
        }
        step("displayBanner", () -> AdConfig.displayBanner(activity, 4));
        printBanner();
        step("hideBanner", () -> AdConfig.hideBanner(activity));
        printBanner();
        step("loadExitAds", () -> {
            AdConfig.loadExitAds(activity);
            // Printed before step idles the looper, so it shows the state before the load's
            // callback has run.
            System.out.println("  isExitAdLoaded before the answer: " + AdConfig.isExitAdLoaded());
        });
        System.out.println("  isExitAdLoaded: " + AdConfig.isExitAdLoaded());
        step("showExitAds, cancel", () -> AdConfig.showExitAds(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        System.out.println("  dialog showing: " + dialog.isShowing() + ", activity finishing: " + activity.isFinishing());
        step("getMoreApp", () -> System.out.println("  returns " + AdConfig.getMoreApp(activity)));
        step("getConfigJson", () -> System.out.println("  returns " + AdConfig.getConfigJson(activity)));
        step("checkConfig", () -> AdConfig.checkConfig(activity));
        step("showToast", () -> AdConfig.showToast(activity, "Level cleared"));
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        step("showExitAds, confirm", () -> AdConfig.showExitAds(activity));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        System.out.println("  activity finishing: " + activity.isFinishing());
    }

    private static void step(String name, Runnable call) {
        System.out.println("== " + name);
        call.run();
        // Draining here lets posted tasks and ad callbacks finish, so their log lines print under
        // this step's heading.
        idle();
    }

    private static void printBanner() {
        if (AdConfig.adLayout == null) {
            System.out.println("  no banner showing");
            return;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) AdConfig.adLayout.getLayoutParams();
        // The gravity is read from the params the banner window was added with.
        System.out.println("  banner window gravity: 0x" + Integer.toHexString(params.gravity) + ", attached: " + AdConfig.adLayout.isAttachedToWindow());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
