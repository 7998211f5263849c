// Stand-in for the Amazon Mobile Ads SDK, which no registry serves: an ad, as its listeners receive it.
package com.amazon.device.ads;

public interface Ad {
}
