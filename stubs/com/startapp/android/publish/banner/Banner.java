// Stand-in for the StartApp SDK: a banner view. No ad server can be reached here, so once it has its
// listener it reports that it received no ad.
package com.startapp.android.publish.banner;

import android.app.Activity;
import android.view.View;

public class Banner extends View {
    public Banner(Activity activity) {
        super(activity);
    }

    public void setBannerListener(BannerListener listener) {
        listener.onFailedToReceiveAd(this);
    }
}
