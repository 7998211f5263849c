// Stand-in for the Amazon Mobile Ads SDK: a banner view. No ad server can be reached here, so each
// request is answered with no fill through the listener.
package com.amazon.device.ads;

import android.app.Activity;
import android.view.View;

public class AdLayout extends View implements Ad {
    private DefaultAdListener listener;

    public AdLayout(Activity activity) {
        super(activity);
    }

    public void setTimeout(int timeout) {
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdTargetingOptions options) {
        listener.onAdFailedToLoad(this, new AdError("No fill: no ad server can be reached"));
    }

    public void destroy() {
    }
}
