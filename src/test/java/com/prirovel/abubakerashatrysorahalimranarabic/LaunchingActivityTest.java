/*
 * Robolectric tests of the start screen. Each test gets a freshly set-up LaunchingActivity. The
 * button tests click a view and read, from the activity's shadow, the intent it tried to start.
 * The radio test checks the global night mode and the static isDarkModeOn. Teardown resets both
 * shared settings so no test leaks a mode into the next.
 */
package com.prirovel.abubakerashatrysorahalimranarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchingActivityTest {
    private ActivityController<LaunchingActivity> controller;

    @Before
    public void openTheStartScreen() {
        controller = Robolectric.buildActivity(LaunchingActivity.class).setup();
    }

    /** A screen left open would be recreated by the next test's change of mode. */
    @After
    public void closeItInDayMode() {
        controller.destroy();
        // isDarkModeOn is static and outlives the destroyed screen; left true, it would open later
        // screens in dark mode.
        LaunchingActivity.isDarkModeOn = false;
        // The night mode is process-wide in AppCompatDelegate, so it is put back to following the
        // system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private Intent nextStartedAfterClicking(int id) {
        // performClick runs the click listener at once, so the intent is already recorded when the
        // shadow is read.
        controller.get().findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns and gives null if nothing was
        // started.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void listenOpensTheRecitationScreen() {
        assertEquals(MainActivity.class.getName(), nextStartedAfterClicking(R.id.listen).getComponent().getClassName());
    }

    @Test
    public void athanOpensTheAthanScreen() {
        assertEquals(AthanActivity.class.getName(), nextStartedAfterClicking(R.id.athan).getComponent().getClassName());
    }

    @Test
    public void ourAppsOpensTheMakersAppsInTheStore() {
        Intent intent = nextStartedAfterClicking(R.id.ourApps);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Prirovel"), intent.getData());
    }

    /** Each change of mode recreates the screen, which opens with the radio of the new mode checked. */
    @Test
    public void theRadiosSwitchBetweenDarkAndDayModes() {
        controller.get().findViewById(R.id.radioDarkMode).performClick();
        // The mode change queues the screen's recreation on the main looper; idling runs it before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(LaunchingActivity.isDarkModeOn);
        assertTrue(((RadioButton) controller.get().findViewById(R.id.radioDarkMode)).isChecked());

        controller.get().findViewById(R.id.radioDayMode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertFalse(LaunchingActivity.isDarkModeOn);
        assertTrue(((RadioButton) controller.get().findViewById(R.id.radioDayMode)).isChecked());
    }
}
