/*
 * Checks under Robolectric that the manifest's launcher intent opens MainActivity and that each of
 * its four menu buttons starts the level at the same index, an activity the package manager must
 * also resolve.
 */
package com.welvaria.parth.speedclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsEachLevelFromItsButton() throws Exception {
        Activity main = StartApp.launch();
        assertEquals(MainActivity.class, main.getClass());

        int[] buttons = {R.id.menuLevel1, R.id.menuLevel2, R.id.menuLevel3, R.id.menuLevel4};
        Class<?>[] levels = {Level1.class, Level2.class, Level3.class, Level4.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity consumes a recorded start, so reading it right after each
            // click pairs the intent with that button.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(levels[i].getName(), started.getComponent().getClassName());
            // the manifest declares it, or a device refuses to start it
            assertNotNull(main.getPackageManager().resolveActivity(started, 0));
        }
    }
}
