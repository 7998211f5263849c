// Stand-in for the Amazon Mobile Ads SDK: a full-screen ad. No ad server can be reached here, so
// each request is answered with no fill through the listener.
package com.amazon.device.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
    private DefaultAdListener listener;

    public InterstitialAd(Activity activity) {
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdTargetingOptions options) {
        listener.onAdFailedToLoad(this, new AdError("No fill: no ad server can be reached"));
    }

    public void showAd() {
    }
}
