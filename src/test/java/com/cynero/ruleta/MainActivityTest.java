/*
 * Robolectric tests of the wheel screen, driven by real touch events on its SelroTro view. setUp
 * captures the activity's media player, wheel and entry labels. turn and touch synthesize
 * gestures, and recordSelections logs each index the wheel settles on.
 */
package com.cynero.ruleta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.selrotro.SelroTro;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MediaPlayer player;
    private MainActivity activity;
    private SelroTro wheel;
    private String[] entries;

    @Before
    public void setUp() {
        // The media info (100 ms long, no preparation delay) and the create listener are set
        // before the activity is built, so a player made during setup can play and is caught in
        // player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.cynero.ruleta/" + R.raw.beat),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        wheel = (SelroTro) activity.findViewById(R.id.wheelView);
        entries = activity.getResources().getStringArray(R.array.randomAcciones);
    }

    /** Drags a finger clockwise around the wheel's centre by the given number of slices (negative: anticlockwise). */
    private void turn(double slices) {
        // With 8 entries and slices 2, degrees = 90 and steps = ceil(90 / 30) + 1 = 4. The loop
        // sends DOWN at 0°, MOVEs at 22.5°, 45°, 67.5° and 90°, then UP at 90°. Each move stays
        // under 30°, far from the 180° where the wheel's remainder-based delta flips sign, so a
        // full turn sums to 360.
        double degrees = slices * 360 / entries.length;
        int steps = (int) Math.ceil(Math.abs(degrees) / 30) + 1;
        float radius = Math.min(wheel.getWidth(), wheel.getHeight()) / 4f;
        for (int i = 0; i <= steps + 1; i++) {
            double angle = Math.toRadians(degrees * Math.min(i, steps) / steps);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            touch(action, wheel.getWidth() / 2f + radius * (float) Math.cos(angle), wheel.getHeight() / 2f + radius * (float) Math.sin(angle));
        }
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private List<Integer> recordSelections() {
        List<Integer> selected = new ArrayList<Integer>();
        // Replaces any listener already set on the wheel, for the rest of the test.
        wheel.setSelroTroListener(entry -> selected.add(entry.getIndex()));
        return selected;
    }

    @Test
    public void spinShowsARandomActionOnBlackAndPlaysTheBeat() {
        turn(2);
        TextView random = (TextView) activity.findViewById(R.id.tvRAndom);
        assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.random)).contains(random.getText().toString()));
        assertEquals(Color.BLACK, ((ColorDrawable) random.getBackground()).getColor());
        assertTrue(player.isPlaying());
    }

    @Test
    public void wheelHasOneLabelledSlicePerAction() {
        // Labels are the only text SelroTro draws, one per entry in the order added, so the
        // canvas's text history should equal the entries exactly.
        Canvas canvas = new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888));
        wheel.draw(canvas);
        ShadowCanvas shadow = Shadow.extract(canvas);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) labels.add(shadow.getDrawnTextEvent(i).text);
        assertEquals(Arrays.asList(entries), labels);
    }

    @Test
    public void every25thTouchAsksForAnInterstitial() throws Exception {
        Field cont = MainActivity.class.getDeclaredField("cont");
        cont.setAccessible(true);
        // cont is read as a static field. With cont = 7, untilNext = 18, so 17 taps must log no
        // showAd and the 18th must log one. DOWN-only taps leave the wheel unturned.
        int untilNext = 25 - cont.getInt(null) % 25;
        for (int i = 1; i < untilNext; i++) touch(MotionEvent.ACTION_DOWN, 1, 1);
        assertFalse(OpeningActivityTest.startAppCalls().contains("showAd: no fill"));
        touch(MotionEvent.ACTION_DOWN, 1, 1);
        assertTrue(OpeningActivityTest.startAppCalls().contains("showAd: no fill"));
    }

    @Test
    public void resultadoOpensTheMarketAndFinishes() {
        OpeningActivityTest.assertClickOpensTheMarket(activity, R.id.btResultado);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bottomBanner() {
        OpeningActivityTest.checkBanners(activity, R.id.btResultado, activity.new AmazonBannerListener(), activity.new StartAppBannerListener());
    }

    @Test
    public void aTurnOfKSlicesSelectsEntryNMinusK() {
        List<Integer> selected = recordSelections();
        // Selection starts at 0. Turning 2 slices clockwise gives floorMod(-2, n) = n - 2. Turning
        // 3 back leaves the wheel 1 slice anticlockwise, which gives 1.
        turn(2);
        turn(-3);
        assertEquals(Arrays.asList(entries.length - 2, 1), selected);
    }

    @Test
    public void smallTurnsAndReleasesOnTheSameEntryCallNobody() {
        List<Integer> selected = recordSelections();
        // Turns of 0.4 and 0.2 slices round back to slice 0, and n slices give floorMod(-n, n) =
        // 0, so the selection never leaves entry 0.
        turn(0.4);
        turn(0.2);
        turn(entries.length);
        assertEquals(0, selected.size());
    }
}
