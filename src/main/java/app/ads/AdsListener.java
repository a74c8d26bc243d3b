/*
 * Callback for slot errors: slot names the slot, message gives the reason.
 */
package app.ads;

public interface AdsListener {
    void onError(String slot, String message);
}
