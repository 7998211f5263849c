// Stand-in for the Amazon Mobile Ads SDK: the properties of a loaded ad.
package com.amazon.device.ads;

public class AdProperties {
}
