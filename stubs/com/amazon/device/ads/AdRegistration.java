// Stand-in for the Amazon Mobile Ads SDK: app registration; there is no ad account here, so it keeps nothing.
package com.amazon.device.ads;

public class AdRegistration {
    public static void enableLogging(boolean enable) {
    }

    public static void enableTesting(boolean enable) {
    }

    public static void setAppKey(String appKey) {
    }
}
