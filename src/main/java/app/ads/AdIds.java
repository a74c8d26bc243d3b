/*
 * Immutable pair of an ad unit id and its vendor, the form in which AdConfig.getConfig hands out
 * the exit ad's ids.
 */
package app.ads;

public class AdIds {
    private final String unitId;
    private final String vendor;

    public AdIds(String unitId, String vendor) {
        this.unitId = unitId;
        this.vendor = vendor;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getVendor() {
        return vendor;
    }
}
