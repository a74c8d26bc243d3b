/*
 * Thin wrappers over org.json lookups with a caller-chosen fallback.
 */
package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {
    /**
     * True only when the text parses as a JSON object; an array text gives false.
     */
    public static boolean isValidJson(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static int optInt(JSONObject object, String key, int fallback) {
        return object.optInt(key, fallback);
    }

    /**
     * The fallback comes back when the key is absent; a present non-string value comes back as its
     * string form.
     */
    public static String optString(JSONObject object, String key, String fallback) {
        return object.optString(key, fallback);
    }
}
