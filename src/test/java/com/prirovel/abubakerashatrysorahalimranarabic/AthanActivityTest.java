/*
 * Robolectric tests of AthanActivity on top of PlayerScreenFixture, which opens the screen with a
 * 200500 ms audio before each test. They tap its buttons, move the main looper's clock, and check
 * the MediaPlayer read from its mp field along with the button icons, labels and seek bar.
 */
package com.prirovel.abubakerashatrysorahalimranarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AthanActivityTest extends PlayerScreenFixture<AthanActivity> {
    public AthanActivityTest() {
        // mp is the activity's MediaPlayer field name, read by reflection in player().
        super(AthanActivity.class, "mp", R.id.playBtnAthan);
    }

    @Test
    public void playFollowsThePlayerAndASecondTapPausesWithABlinkingLabel() {
        // At 65500 ms the elapsed label shows whole seconds, 65 s as 1:05, and the remaining label
        // shows 200500 - 65500 = 135000 ms as 2:15.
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
        // Listening 1000 ms past the 200500 ms length lets the track complete.
        pressPlayAndListenFor(DURATION + 1000);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, backgroundOf(R.id.playBtnAthan));

        pressPlayAndListenFor(1000);
        assertTrue(player().isPlaying());
        // Near 1000 and not past the end: the reloaded athan starts again from zero.
        assertPlayerNear(1000);
    }

    @Test
    public void fastForwardRewindAndDraggingTheSeekBarSeek() {
        assertFastForwardAndRewindMoveFiveSeconds();

        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // fromUser true makes this stand for a drag to 120000 ms.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 120000, true);
        assertPlayerNear(120000);
    }

    @Test
    public void repeatTogglesLoopingWithAToastAndItsIcon() {
        assertRepeatTogglesLoopingWithAToastAndItsIcon();
    }

    /** After a focus loss, the button's own state is paused too, so one tap plays again. */
    @Test
    public void losingAudioFocusPausesAndOneTapResumes() {
        // Read before the first tap, so this expects the screen to have asked for audio focus
        // while opening.
        AudioManager.OnAudioFocusChangeListener listener = audioFocusListener();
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
