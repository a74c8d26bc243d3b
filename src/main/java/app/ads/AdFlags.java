/*
 * Holds one mutable static flag, false unless something sets it.
 */
package app.ads;

public class AdFlags {
    // banners go into a TYPE_APPLICATION_PANEL window instead of a TYPE_APPLICATION_ATTACHED_DIALOG one
    public static boolean legacy;
}
