package com.prirovel.abubakerashatrysorahalimranarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AthanActivityTest {
    private static final int DURATION = 200500;
    private ActivityController<AthanActivity> controller;
    private AthanActivity activity;

    @Before
    public void openTheAthanScreen() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        controller = Robolectric.buildActivity(AthanActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void closeIt() {
        controller.destroy();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int backgroundOf(int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private MediaPlayer player() {
        return ReflectionHelpers.getField(activity, "mp");
    }

    /** Seeks complete on the main looper; the player's clock runs a few milliseconds on meanwhile. */
    private void assertPlayerNear(int position) {
        idle(0);
        assertEquals(position, player().getCurrentPosition(), 100);
    }

    private void pressPlayAndListenFor(long millis) {
        click(R.id.playBtnAthan);
        idle(millis);
    }

    @Test
    public void playFollowsThePlayerAndASecondTapPausesWithABlinkingLabel() {
        pressPlayAndListenFor(65500);
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.ic_pause_black_24dp, backgroundOf(R.id.playBtnAthan));
        assertEquals(DURATION, ((SeekBar) activity.findViewById(R.id.seekBar)).getMax());
        assertEquals("1:05", text(R.id.elapsedTimeLabel));
        assertEquals("2:15", text(R.id.remainingTimeLabel));

        click(R.id.playBtnAthan);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, backgroundOf(R.id.playBtnAthan));
        assertNotNull(activity.findViewById(R.id.elapsedTimeLabel).getAnimation());
    }

    @Test
    public void atTheEndTheAthanReloadsSoTheNextTapPlaysItAgain() {
        pressPlayAndListenFor(DURATION + 1000);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, backgroundOf(R.id.playBtnAthan));

        pressPlayAndListenFor(1000);
        assertTrue(player().isPlaying());
        assertPlayerNear(1000);
    }

    @Test
    public void fastForwardRewindAndDraggingTheSeekBarSeek() {
        pressPlayAndListenFor(10000);
        int position = player().getCurrentPosition();
        click(R.id.btnFF);
        assertPlayerNear(position + 5000);
        click(R.id.btnFB);
        assertPlayerNear(position);

        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 120000, true);
        assertPlayerNear(120000);
    }

    @Test
    public void repeatTogglesLoopingWithAToastAndItsIcon() {
        click(R.id.btnRep);
        assertTrue(player().isLooping());
        assertEquals("Looping is on", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_baseline_repeat_yellow, backgroundOf(R.id.btnRep));

        click(R.id.btnRep);
        assertFalse(player().isLooping());
        assertEquals("Looping is off", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_baseline_repeat_black, backgroundOf(R.id.btnRep));
    }

    /** After a focus loss, the button's own state is paused too, so one tap plays again. */
    @Test
    public void losingAudioFocusPausesAndOneTapResumes() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener listener = shadowOf(audio).getLastAudioFocusRequest().listener;
        pressPlayAndListenFor(1000);
        for (int loss : new int[] {AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS}) {
            listener.onAudioFocusChange(loss);
            assertFalse(player().isPlaying());
            assertEquals(R.drawable.ic_play_arrow_black_24dp, backgroundOf(R.id.playBtnAthan));
            pressPlayAndListenFor(1000);
            assertTrue(player().isPlaying());
        }
    }
}
