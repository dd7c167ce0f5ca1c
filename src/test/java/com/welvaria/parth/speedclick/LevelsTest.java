package com.welvaria.parth.speedclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays each level from the launcher as a player would: START, let the count run by running the
 * ticks that its thread posts to the paused main looper one at a time, then STOP.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    private static final int[] MENU = {R.id.menuLevel1, R.id.menuLevel2, R.id.menuLevel3, R.id.menuLevel4};
    private static final int[] NUMBER = {R.id.level1Number, R.id.level2Number, R.id.level3Number, R.id.level4Number};
    private static final int[] BUTTON = {R.id.level1Button, R.id.level2Button, R.id.level3Button, R.id.level4Button};

    private Activity level;
    private TextView number;

    /** Opens level n (1 to 4) from the launcher and presses START. */
    private void start(int n) throws Exception {
        Activity main = StartApp.launch();
        main.findViewById(MENU[n - 1]).performClick();
        level = next(main);
        number = (TextView) level.findViewById(NUMBER[n - 1]);
        press(n);
    }

    private void press(int n) {
        level.findViewById(BUTTON[n - 1]).performClick();
    }

    /** The activity that the given one started, set up as the app would, or null if none. */
    private static Activity next(Activity activity) throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
        Class<? extends Activity> started = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(started, intent).setup().get();
    }

    /** Runs posted ticks until the number changes, and returns what it shows then. */
    private String tick() throws InterruptedException {
        String before = number.getText().toString();
        long deadline = System.currentTimeMillis() + 5000;
        while (number.getText().toString().equals(before)) {
            assertTrue("the count stopped at " + before, System.currentTimeMillis() < deadline);
            Thread.sleep(1);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return number.getText().toString();
    }

    /** Lets the count run until it shows the target, and returns how many milliseconds that took. */
    private long playUntil(String target) throws InterruptedException {
        long start = System.nanoTime();
        while (!number.getText().toString().equals(target)) {
            tick();
        }
        return (System.nanoTime() - start) / 1000000;
    }

    /** Stops on the target, and returns the scorecard that the hit opens. */
    private Activity hit(int n, String target) throws Exception {
        start(n);
        playUntil(target);
        press(n);
        return next(level);
    }

    /** Waits the given milliseconds, runs every tick posted by then, and returns the number shown. */
    private String after(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
        return number.getText().toString();
    }

    private static void assertScorecard(Activity scorecard, String attempts, String reaction, String nextLevel) {
        assertEquals(attempts, ((TextView) scorecard.findViewById(R.id.attempts)).getText().toString());
        assertEquals(reaction, ((TextView) scorecard.findViewById(R.id.reactiontime)).getText().toString());
        assertEquals(nextLevel, ((TextView) scorecard.findViewById(R.id.nextleveltext)).getText().toString());
    }

    /** The digit is hidden: text and background both show the colour. */
    private void assertColour(String colour) {
        assertEquals(Color.parseColor(colour), number.getCurrentTextColor());
        assertEquals(Color.parseColor(colour), ((ColorDrawable) number.getBackground()).getColor());
    }

    @Test
    public void level1StopOn99OpensScorecard() throws Exception {
        assertScorecard(hit(1, "99"), "1", "0.22sec", "Congrats: Proceed to Level-2");
    }

    @Test
    public void level2StopOnYellowOpensScorecard() throws Exception {
        Activity scorecard = hit(2, "6");
        assertColour("#FFFF00");
        assertScorecard(scorecard, "1", "0.2sec", "Congrats: Proceed to Level-3");
    }

    @Test
    public void level3StopOn100OpensScorecard() throws Exception {
        assertScorecard(hit(3, "100"), "1", "0.17sec", "Congrats: Proceed to Level-4");
    }

    @Test
    public void level4StopOn99OpensScorecard() throws Exception {
        assertScorecard(hit(4, "99"), "1", "0.15sec", "Congrats: Best RT possible is 0.15sec");
    }

    @Test
    public void scorecardShowsNAUntilAStopAndBackClearsToTheLauncher() {
        Activity scorecard = Robolectric.buildActivity(scorecard.class).setup().get();
        assertScorecard(scorecard, "NA", "NA", "Congrats: Proceed to the next Level");

        scorecard.onBackPressed();
        Intent back = shadowOf(scorecard).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
    }

    @Test
    public void stopsOffTargetOpenNothingButEachIsCountedWithItsLevelsStep() throws Exception {
        String[] secondReaction = {"0.25sec", "0.25sec", "0.19sec", "0.16sec"};
        for (int n = 1; n <= 4; n++) {
            // Each stop comes before the first tick, on 0: off target on every level.
            start(n);
            press(n);
            press(n);
            press(n);
            assertNull(next(level));
            MyApplication app = (MyApplication) level.getApplication();
            assertEquals("2", app.getAttempts());
            assertEquals(secondReaction[n - 1], app.getReaction());
        }
    }

    @Test
    public void countsWrapToZeroAndLevel2HidesTheDigitInEachColour() throws Exception {
        start(1);
        playUntil("100");
        assertEquals("0", tick());
        press(1);

        start(2);
        playUntil("15");
        assertColour("#800080");
        assertEquals("0", tick());
        assertColour("#FFFFFF");
        press(2);
    }

    @Test
    public void levels3And4SpeedUpAsTheyClimb() throws Exception {
        for (int n = 3; n <= 4; n++) {
            start(n);
            long low = playUntil("10");
            playUntil("90");
            long high = playUntil("100");
            assertTrue("0 to 10 took " + low + " ms, 90 to 100 " + high + " ms", high * 2 < low);
            assertEquals("0", tick());
            press(n);
        }
    }

    @Test
    public void aStopOrClosingTheLevelEndsItsCountAndARestartRunsOnlyOne() throws Exception {
        for (int n = 1; n <= 4; n++) {
            start(n);
            String judged = after(0);
            // STOP while a tick is posted and not yet run, and the thread sleeps toward the next.
            while (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(1);
            }
            press(n);
            assertEquals(judged, after(300));
        }

        // STOP then START within one 200 ms step: one tick follows the first step, not two.
        start(2);
        press(2);
        press(2);
        assertEquals("1", after(300));

        // Back while the count runs: the closed level counts no further.
        ActivityController<Level1> controller = Robolectric.buildActivity(Level1.class).setup();
        level = controller.get();
        number = (TextView) level.findViewById(R.id.level1Number);
        press(1);
        level.onBackPressed();
        controller.pause().stop().destroy();
        assertEquals("0", after(100));
    }
}
