/*
 * Base for the two player-screen test classes: a subclass passes its activity class, the name of
 * its MediaPlayer field and its play button id. Before each test the screen is built with a 200500
 * ms audio. A test may reopen it with another length, which replaces controller and activity, and
 * after each test the screen is destroyed unless the test already did so. The helpers move the
 * main looper's clock, click views, read labels and background resources, and reach the player by
 * reflection.
 */
package com.prirovel.abubakerashatrysorahalimranarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * What the tests of the two player screens share: the host's part (the audio's length, the main
 * looper's time) and a look at the screen and its player.
 */
public abstract class PlayerScreenFixture<A extends Activity> {
    /**
     * 200500 ms is 3 min 20.5 s; the tests' expected labels are worked out from it.
     */
    static final int DURATION = 200500;
    private final Class<A> screen;
    private final String playerField;
    private final int playButton;
    ActivityController<A> controller;
    A activity;

    PlayerScreenFixture(Class<A> screen, String playerField, int playButton) {
        this.screen = screen;
        this.playerField = playerField;
        this.playButton = playButton;
    }

    @Before
    public void openTheScreen() {
        openTheScreenWithAudioOf(DURATION);
    }

    @After
    public void closeTheScreen() {
        if (!activity.isDestroyed()) {
            controller.destroy();
        }
    }

    void openTheScreenWithAudioOf(int duration) {
        // The previous screen is destroyed before a new one is built, so only one is live;
        // controller is null on the first open.
        if (controller != null) {
            controller.destroy();
        }
        // The provider answers for every data source, so it must be set before the activity
        // creates its player.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(duration, 0));
        controller = Robolectric.buildActivity(screen).setup();
        activity = controller.get();
    }

    void idle(long millis) {
        // idleFor moves the paused looper's clock forward and runs every task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    void pressPlayAndListenFor(long millis) {
        click(playButton);
        idle(millis);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int backgroundOf(int id) {
        // getCreatedFromResId gives the drawable resource the view's background was created from,
        // so icons compare as R.drawable ids.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    MediaPlayer player() {
        // Renaming the activity's player field breaks this lookup.
        return ReflectionHelpers.getField(activity, playerField);
    }

    AudioManager.OnAudioFocusChangeListener audioFocusListener() {
        return shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
    }

    void assertFastForwardAndRewindMoveFiveSeconds() {
        pressPlayAndListenFor(10000);
        int position = player().getCurrentPosition();
        click(R.id.btnFF);
        assertPlayerNear(position + 5000);
        click(R.id.btnFB);
        assertPlayerNear(position);
    }

    void assertRepeatTogglesLoopingWithAToastAndItsIcon() {
        click(R.id.btnRep);
        assertTrue(player().isLooping());
        assertEquals("Looping is on", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_baseline_repeat_yellow, backgroundOf(R.id.btnRep));

        click(R.id.btnRep);
        assertFalse(player().isLooping());
        assertEquals("Looping is off", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_baseline_repeat_black, backgroundOf(R.id.btnRep));
    }

    /** Seeks complete on the main looper; the player's clock runs a few milliseconds on meanwhile. */
    void assertPlayerNear(int position) {
        idle(0);
        // idle(0) runs the tasks already due without moving the clock; the position must then be
        // within 100 ms of the target.
        assertEquals(position, player().getCurrentPosition(), 100);
    }
}
