/*
 * Pairs a slot name with its loader; AdConfigTest looks up loaders in AdConfig.loadedAds by this
 * name.
 */
package app.ads;

public class AdSlot {
    private final AdLoader loader;
    private final String name;

    public AdSlot(AdLoader loader, String name) {
        this.loader = loader;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public AdLoader getLoader() {
        return loader;
    }
}
