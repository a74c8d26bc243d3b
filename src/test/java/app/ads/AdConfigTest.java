/*
 * Checks AdConfig's public behaviour under Robolectric. Each test stores Base64 JSON in the
 * "sdk_settings" preferences, calls AdConfig and drains the main looper. It then reads the outcome
 * from three places: the messages the listener records in errors, debug lines logged under the
 * "ads" tag, and AdConfig's static state. Ad callbacks run only when the looper is idled, so an
 * assertion placed before idle sees the state before the load.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    /**
     * Main slot ad_interstitial: AdMob, unit "main", interval 90, the wait the first test sees
     * reported after a show.
     */
    private static final String MAIN = "{\"ad_interstitial\": {\"vendor\": \"admob\", \"unit\": \"main\", \"interval\": 90}}";

    /**
     * JUnit builds a new instance per test, so each test starts with an empty list; setUp routes
     * the listener into it.
     */
    private final List<String> errors = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AdConfig's state is static and would otherwise carry loaded slots, a banner window or an
        // exit view into the next test.
        AdConfig.loadedAds.clear();
        AdConfig.adLayout = null;
        AdConfig.exitAdView = null;
        AdConfig.setAdListener((slot, message) -> errors.add(slot + ": " + message));
    }

    /**
     * Base64 of the JSON text without line breaks, the same encoding Example stores; commit makes
     * it readable at once.
     */
    private void store(String key, String json) {
        activity.getSharedPreferences("sdk_settings", Context.MODE_PRIVATE).edit()
                .putString(key, Base64.encodeToString(json.getBytes(), Base64.NO_WRAP)).commit();
    }

    private void storeAds(String ads) {
        // Example: storeAds(MAIN) stores {"ads": {"ad_interstitial": {...}}} under the key
        // "config".
        store("config", "{\"ads\": " + ads + "}");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String tag, String message) {
        // Matches the whole message exactly, so any change of wording in a log line fails the
        // tests that look for it.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    private static AdLoader loader(String slot) {
        // get() throws when no slot of that name was loaded, which fails the test at that point.
        return AdConfig.loadedAds.stream().filter(adSlot -> adSlot.getName().equals(slot)).findFirst().get().getLoader();
    }

    /**
     * A second show inside the 90 second interval is refused with the seconds left; 89 is accepted
     * because a second boundary can pass between the show and the check.
     */
    @Test
    public void mainInterstitialLoadsShowsAndWaitsItsInterval() {
        storeAds(MAIN);
        AdConfig.loadAds(activity);
        idle();
        assertFalse(loader("ad_interstitial").isExpired());
        AdConfig.showAds(activity);
        idle();
        assertTrue(logged("ads", "Shown: ad_interstitial"));
        AdConfig.showAds(activity);
        assertEquals(1, errors.size());
        assertTrue(errors.get(0), errors.get(0).matches("ad_interstitial: Wait seconds: (89|90)"));
    }

    @Test
    public void mainInterstitialReloadsOnlyOnceExpired() {
        storeAds(MAIN);
        AdConfig.loadAds(activity);
        idle();
        AdConfig.loadAds(activity);
        // The ad is still held, so the second load does not reload; only after the show has used
        // it does a load log Reloading.
        assertFalse(logged("ads", "Reloading"));
        AdConfig.showAds(activity);
        idle();
        AdConfig.loadAds(activity);
        assertTrue(logged("ads", "Reloading"));
    }

    /**
     * With no stored config at all, the general defaults alone let the main slot load and an
     * unknown slot load and show, with no error.
     */
    @Test
    public void generalDefaultsServeEverySlotWithoutStoredConfig() {
        AdConfig.setDefaultAds(activity, "facebook", "general", 1, 1, 0, 0, 0, 0);
        AdConfig.loadAds(activity);
        AdConfig.loadAndShowAds("level", activity);
        idle();
        assertTrue(logged("ads", "Loaded: ad_interstitial"));
        assertTrue(logged("ads", "Shown: level"));
        assertEquals(List.of(), errors);
    }

    @Test
    public void slotDefaultsWinAndTheGeneralOnesFillIn() {
        AdConfig.setDefaultAds(activity, "admob", "general", 1, 1, 0, 0, 0, 0);
        // The slot's facebook wins over the general admob, while its empty unit falls back to the
        // general "general".
        AdConfig.setDefaultAds(activity, "level", "facebook", "", 1, 1, 0, 0, 0, 0);
        AdConfig.loadAds("level", activity);
        idle();
        assertEquals("facebook", loader("level").getVendor());
        assertEquals("general", loader("level").getUnitId());
        assertTrue(logged("ads", "Loaded: level"));
    }

    @Test
    public void slotCounterWithFreqAndIntervalDecides() {
        storeAds("{\"level_end\": {\"vendor\": \"admob\", \"unit\": \"end\", \"freq\": 2, \"interval\": 2}}");
        // With freq 2 and interval 2, the first three loads give two Not due messages and no shown
        // ad; after a fourth load the show succeeds.
        for (int call = 1; call <= 3; call++) {
            AdConfig.loadAds("level_end", activity);
        }
        AdConfig.showAds("level_end", activity);
        idle();
        assertEquals(List.of("level_end: Not due: level_end", "level_end: Not due: level_end"), errors);
        assertFalse(logged("ads", "Shown: level_end"));
        AdConfig.loadAds("level_end", activity);
        AdConfig.showAds("level_end", activity);
        idle();
        assertTrue(logged("ads", "Shown: level_end"));
    }

    @Test
    public void loadAndShowAdsTakesWhatTheSlotLacksFromTheDefaultEntry() {
        // bonus has only a unit, so its vendor comes from the "default" entry.
        storeAds("{\"default\": {\"vendor\": \"facebook\"}, \"bonus\": {\"unit\": \"bonus\"}}");
        AdConfig.loadAndShowAds("bonus", activity);
        idle();
        assertTrue(logged("ads", "Shown: bonus"));
    }

    @Test
    public void loadInterstitialShowsEachVendorsAdOnceLoaded() {
        // One-off interstitials use no slot and no stored config; each vendor's listener shows its
        // ad once loaded.
        AdConfig.loadInterstitial("admob", "once", activity);
        AdConfig.loadInterstitial("facebook", "once", activity);
        idle();
        assertTrue(logged("ads", "AdMob interstitial shown"));
        assertTrue(logged("ads", "Facebook interstitial shown"));
    }

    @Test
    public void bannersTakeTheirPositionReplaceEachOtherAndHide() {
        storeAds("{\"ad_banner\": {\"vendor\": \"admob\", \"unit\": \"banner\"}}");
        // Expected window gravity per position 0 to 5: top left, center, right, then bottom right,
        // center, left.
        int[] gravities = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.RIGHT,
                Gravity.BOTTOM | Gravity.RIGHT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.LEFT};
        RelativeLayout previous = null;
        for (int position = 0; position < 6; position++) {
            AdConfig.showBanner(activity, position);
            idle();
            assertEquals(gravities[position], ((WindowManager.LayoutParams) AdConfig.adLayout.getLayoutParams()).gravity);
            assertTrue(AdConfig.adLayout.isAttachedToWindow());
            // Each new banner window replaces the one before, which must by then be detached.
            assertTrue(previous == null || !previous.isAttachedToWindow());
            previous = AdConfig.adLayout;
        }
        AdConfig.displayBanner(activity, 0);
        idle();
        assertFalse(previous.isAttachedToWindow());
        previous = AdConfig.adLayout;
        assertTrue(previous.isAttachedToWindow());
        // hideBanner both clears adLayout and detaches the window.
        AdConfig.hideBanner(activity);
        idle();
        assertNull(AdConfig.adLayout);
        assertFalse(previous.isAttachedToWindow());
    }

    @Test
    public void exitAdLoadsAndItsDialogCancelsOrLeaves() {
        storeAds("{\"ad_exit\": {\"vendor\": \"facebook\", \"unit\": \"exit\"}}");
        AdConfig.loadExitAds(activity);
        // The exit view is set only by the load callback, so it counts as loaded only after the
        // looper runs.
        assertFalse(AdConfig.isExitAdLoaded());
        idle();
        assertTrue(AdConfig.isExitAdLoaded());
        // Cancel first, then confirm: the same exitAdView goes into both dialogs, and the second
        // can take it only because ExitAdShowTask detaches it from the first.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            AdConfig.showExitAds(activity);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The ad view sits inside this dialog's window.
            assertSame(dialog.getWindow().getDecorView(), AdConfig.exitAdView.getRootView());
            dialog.getButton(button).performClick();
            idle();
            assertFalse(dialog.isShowing());
            // Only the confirm button finishes the Activity.
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, activity.isFinishing());
        }
    }

    @Test
    public void storedListsAreReadAndEmptyWithoutThem() {
        // Without the stored keys, both lists come back as an empty JSON array.
        assertEquals("[]", AdConfig.getMoreApp(activity));
        assertEquals("[]", AdConfig.getConfigJson(activity));
        store("config", "{\"options\": [{\"name\": \"sound\"}], \"config\": {\"unit\": \"app\"}}");
        store("promo", "{\"apps\": [\"b\", \"a\", \"c\"]}");
        store("catalog", "{\"a\": {\"active\": 1}, \"b\": {\"active\": 1, \"n\": 2}, \"c\": {\"active\": 0}}");
        // getMoreApp follows promo's order b, a, c and keeps catalog entries whose active is 1, so
        // c is dropped and b's entry comes before a's.
        assertEquals("[{\"active\":1,\"n\":2},{\"active\":1}]", AdConfig.getMoreApp(activity));
        // getConfigJson returns the "options" array of the stored config and leaves its "config"
        // object out.
        assertEquals("[{\"name\":\"sound\"}]", AdConfig.getConfigJson(activity));
        // checkConfig is only called: the test requires just that it not throw with this config.
        AdConfig.checkConfig(activity);
    }

    @Test
    public void addTestHandsTheDeviceToAudienceNetwork() {
        AdConfig.addTest("device-1");
        // Expects the device id to be logged under the AdSettings tag.
        assertTrue(logged("AdSettings", "Test device: device-1"));
    }

    @Test
    public void showToastShowsTheText() {
        AdConfig.showToast(activity, "Level cleared");
        assertEquals("Level cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableConfigMissingSlotAndSlotWithoutIdsReachTheListener() {
        // Text that isn't Base64 makes loadAds report Invalid config for the main slot.
        activity.getSharedPreferences("sdk_settings", Context.MODE_PRIVATE).edit().putString("config", "not base64").commit();
        AdConfig.loadAds(activity);
        assertEquals("ad_interstitial: Invalid config", errors.get(0));
        storeAds("{\"empty\": {}}");
        errors.clear();
        AdConfig.loadAds("empty", activity);
        AdConfig.loadAds("missing", activity);
        // A slot with an empty entry lacks ids; a slot with no entry gets a missing config message
        // and then a Not due one.
        assertEquals(List.of("empty: No ids for empty", "missing: No config for missing in ads", "missing: Not due: missing"), errors);
    }
}
