// Stand-in for the Amazon Mobile Ads SDK: targeting options of an ad request; they change nothing here.
package com.amazon.device.ads;

public class AdTargetingOptions {
    public AdTargetingOptions enableGeoLocation(boolean enable) {
        return this;
    }
}
