/*
 * Robolectric tests of the opening screen, plus static helpers that MainActivityTest reuses. The
 * StartApp classes log their splash, init, slider, back and showAd calls under the tag
 * "StartAppSDK", and startAppCalls turns that log into the list of calls made. The Amazon banner
 * fails each load through its listener, and the StartApp banner reports no ad as soon as it gets a
 * listener; checkBanners takes this as its starting state.
 */
package com.cynero.ruleta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.amazon.device.ads.DefaultAdListener;
import com.startapp.android.publish.banner.BannerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpeningActivityTest {

    /**
     * JUnit builds a new instance per test, so each test gets a freshly set-up activity.
     */
    private final OpeningActivity activity = Robolectric.buildActivity(OpeningActivity.class).setup().get();

    static List<String> startAppCalls() {
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartAppSDK")) calls.add(item.msg);
        return calls;
    }

    @Test
    public void launchAsksForSplashAndSliderAndShowsASquareLogo() {
        // Comparing the list's toString fixes both the order and the exact text: splash, then init
        // with the developer and app ids, then slider.
        assertEquals("[showSplash, init " + activity.getString(R.string.developer_id) + " "
                + activity.getString(R.string.app_id) + ", showSlider]", startAppCalls().toString());
        // The logo must be square, with its side 55% of the display height, rounded; a height of
        // 800 pixels gives 440.
        int side = Math.round(activity.getResources().getDisplayMetrics().heightPixels * 0.55f);
        View logo = activity.findViewById(R.id.ivLogo);
        assertEquals(side, logo.getWidth());
        assertEquals(side, logo.getHeight());
    }

    @Test
    public void otherAppsOpensTheMarketAndStays() {
        assertClickOpensTheMarket(activity, R.id.openingOtherApps);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void startOpensTheWheelScreenAndStays() {
        activity.findViewById(R.id.openingStartButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backTellsStartAppAndFinishes() {
        activity.onBackPressed();
        assertTrue(startAppCalls().contains("onBackPressed"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bottomBanner() {
        checkBanners(activity, R.id.openingStartButton, activity.new AmazonBannerListener(), activity.new StartAppBannerListener());
    }

    static void assertClickOpensTheMarket(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The click must start a view intent whose data is exactly the marketURI string.
        assertEquals(activity.getString(R.string.marketURI), intent.getDataString());
    }

    /** Both banners sit at the bottom after Amazon's failure; a loaded ad puts the button above its banner. */
    static void checkBanners(Activity activity, int buttonId, DefaultAdListener amazon, BannerListener startApp) {
        for (int bannerId : new int[] { R.id.amazon_banner, R.id.startapp_banner }) {
            View banner = activity.findViewById(bannerId);
            // For a boolean rule such as ALIGN_PARENT_BOTTOM, getRule returns RelativeLayout.TRUE
            // when the rule is set.
            assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        }
        // Exactly one message is expected under the tag named by R.string.startapp_error,
        // following the StartApp banner's immediate no-ad report.
        assertEquals(1, ShadowLog.getLogsForTag(activity.getString(R.string.startapp_error)).size());
        View button = activity.findViewById(buttonId);
        int margin = (int) activity.getResources().getDimension(R.dimen.button_margin_bottom);

        // The callbacks are called directly with null arguments, so the listeners must not use
        // them. The layout params are read again after each call, since a listener may install a
        // new params object. For ABOVE, getRule returns the id of the anchor view.
        amazon.onAdLoaded(null, null);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
        assertEquals(R.id.amazon_banner, params.getRule(RelativeLayout.ABOVE));
        assertEquals(margin, params.bottomMargin);

        startApp.onReceiveAd(null);
        params = (RelativeLayout.LayoutParams) button.getLayoutParams();
        assertEquals(R.id.startapp_banner, params.getRule(RelativeLayout.ABOVE));
        assertEquals(margin, params.bottomMargin);
    }
}
