// Stand-in for Amazon's mobile ads SDK: the options of an ad request.
package com.amazon.device.ads;

public final class AdTargetingOptions {
    boolean geoLocation;

    public AdTargetingOptions enableGeoLocation(boolean enable) {
        geoLocation = enable;
        return this;
    }
}
