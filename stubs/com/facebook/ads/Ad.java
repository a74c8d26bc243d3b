// Stand-in for the Audience Network SDK, which is not served here: what an ad callback is about.
package com.facebook.ads;

/**
 * Empty here, while the SDK's Ad declares destroy and getPlacementId.
 */
public interface Ad {
}
