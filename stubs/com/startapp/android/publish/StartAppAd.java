// Stand-in for the StartApp SDK, which no registry serves. No ad server can be reached here: it shows
// no ad and only logs, under the tag "StartAppSDK", what it is asked to show.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {
    static final String TAG = "StartAppSDK";

    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        Log.i(TAG, "showSplash");
    }

    public static void showSlider(Activity activity) {
        Log.i(TAG, "showSlider");
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
    }

    public void showAd() {
        Log.i(TAG, "showAd: no fill");
    }

    public void loadAd() {
    }
}
