/*
 * Robolectric tests of MainActivity, the surah screen, on top of PlayerScreenFixture, which opens
 * it with a 200500 ms audio before each test and reads its MediaPlayer from the player field.
 * Beyond the shared player checks, they cover the web page that shows the text and scrolls while
 * playing, the app bar that hides after a delay, and bookmarks in shared preferences. They also
 * cover menu items that start intents or show an offline dialog, audio focus, and the banner's ad
 * listener. Time passes only when a test idles the main looper.
 */
package com.prirovel.abubakerashatrysorahalimranarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends PlayerScreenFixture<MainActivity> {
    public MainActivityTest() {
        super(MainActivity.class, "player", R.id.btnPlay);
    }

    @After
    public void backToDayMode() {
        // One test sets the static dark flag before reopening the screen; resetting it keeps later
        // tests in day mode.
        LaunchingActivity.isDarkModeOn = false;
    }

    /**
     * Gives the scroll in pixels that the web view gains over millis of looper time; 0 means the
     * text stood still.
     */
    private int textScrolledIn(long millis) {
        int before = activity.findViewById(R.id.readQuranWebView).getScrollY();
        idle(millis);
        return activity.findViewById(R.id.readQuranWebView).getScrollY() - before;
    }

    private Intent nextStartedAfterChoosing(int menuItem) {
        // The menu item is run through the activity's shadow, and the next started intent is
        // consumed, null if the item started none.
        shadowOf(activity).clickMenuItem(menuItem);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theSurahPageLoadsAndTheAppBarHidesAfterTenSecondsUntilScrolledUp() {
        WebView page = activity.findViewById(R.id.readQuranWebView);
        AppBarLayout appBar = activity.findViewById(R.id.appBarLayout);
        assertEquals("file:///android_asset/3.html", shadowOf(page).getLastLoadedUrl());
        // At 9000 ms the bar still sits at top 0, and by 11000 ms it is fully collapsed, with its
        // top equal to minus its scroll range, so it hides between those times.
        idle(9000);
        assertEquals(0, appBar.getTop());
        idle(2000);
        assertEquals(-appBar.getTotalScrollRange(), appBar.getTop());

        // Scrolling down to 300 and then up to 100 is an upward scroll, which brings the bar back
        // within a second.
        page.scrollTo(0, 300);
        page.scrollTo(0, 100);
        idle(1000);
        assertEquals(0, appBar.getTop());
    }

    /** Robolectric has no WebView APK, so darkening the page stops at the WebView's own refusal. */
    @Test
    public void inDarkModeThePageIsAskedToDarken() {
        // Set before reopening, because the flag is read as the screen opens; the reopen destroys
        // the screen from the fixture's setup.
        LaunchingActivity.isDarkModeOn = true;
        openTheScreenWithAudioOf(DURATION);
        boolean asked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShowMoreActivity")) {
            // |= keeps asked true once any log item under that tag carries an
            // UnsupportedOperationException.
            asked |= item.throwable instanceof UnsupportedOperationException;
        }
        assertTrue(asked);
        assertTrue(LaunchingActivity.isDarkModeOn);
    }

    @Test
    public void playingSetsTheSeekBarAndTheLabelsFollowThePlayerWhileTheTextScrolls() {
        pressPlayAndListenFor(65500);
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.ic_pause_black_24dp, backgroundOf(R.id.btnPlay));
        assertEquals(DURATION, ((SeekBar) activity.findViewById(R.id.seekBar)).getMax());
        assertEquals("1:05", text(R.id.elapsedTimeLabel));
        assertEquals("2:15", text(R.id.remainingTimeLabel));
        assertTrue(activity.findViewById(R.id.readQuranWebView).getScrollY() > 0);
    }

    @Test
    public void aSecondTapPausesWithThePlayIconAndABlinkingLabelAndAThirdResumes() {
        pressPlayAndListenFor(10000);
        click(R.id.btnPlay);
        // Position and scroll are taken right after the pause; five seconds on, both must be
        // unchanged.
        int position = player().getCurrentPosition();
        int scrollY = activity.findViewById(R.id.readQuranWebView).getScrollY();
        idle(5000);
        assertFalse(player().isPlaying());
        assertEquals(position, player().getCurrentPosition());
        assertEquals(scrollY, activity.findViewById(R.id.readQuranWebView).getScrollY());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, backgroundOf(R.id.btnPlay));
        assertNotNull(activity.findViewById(R.id.elapsedTimeLabel).getAnimation());

        pressPlayAndListenFor(1000);
        assertTrue(player().isPlaying());
        // Resuming continues from the paused position, so one more second lands near position +
        // 1000.
        assertPlayerNear(position + 1000);
        assertNull(activity.findViewById(R.id.elapsedTimeLabel).getAnimation());
    }

    @Test
    public void theEndOfTheTrackShowsThePlayCircleIconAndStopsTheTextUntilPlayedAgain() {
        click(R.id.btnPlay);
        // The pace over the 700 ms right after the first tap is the reference the replay is
        // compared with, to within 1 pixel.
        int pace = textScrolledIn(700);
        // Together with the 700 ms above, this runs past the 200500 ms end.
        idle(DURATION + 1000);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_baseline_play_circle_outline, backgroundOf(R.id.btnPlay));
        assertEquals(0, textScrolledIn(5000));

        click(R.id.btnPlay);
        assertEquals(pace, textScrolledIn(700), 1);
    }

    @Test
    public void closingTheScreenLeavesNothingPolling() {
        pressPlayAndListenFor(1000);
        // The full teardown runs before idling 11000 ms, long enough for delayed work such as the
        // app bar's hiding; a zero next-task time then means nothing is left queued.
        controller.pause().stop().destroy();
        idle(11000);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void theLabelsReadMinutesAndSecondsBelowAnHourAndHoursFromThere() {
        // With 3730500 ms of audio, 5500 ms in shows as 0:05, and the remaining 3725000 ms, which
        // is 1 h 2 min 5 s, shows as 1:2:05 with unpadded minutes.
        openTheScreenWithAudioOf(3730500);
        pressPlayAndListenFor(5500);
        assertEquals("0:05", text(R.id.elapsedTimeLabel));
        assertEquals("1:2:05", text(R.id.remainingTimeLabel));
    }

    @Test
    public void fastForwardAndRewindMoveFiveSeconds() {
        assertFastForwardAndRewindMoveFiveSeconds();
    }

    /** The labels' own updates move the seek bar too, but only a drag seeks. */
    @Test
    public void draggingTheSeekBarSeeksAndItsOwnUpdatesDoNot() {
        pressPlayAndListenFor(1000);
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 120000, true);
        assertPlayerNear(120000);
        assertEquals(120000, seekBar.getProgress());

        // setProgress from code reports fromUser false, so the player stays near 120000.
        seekBar.setProgress(30000);
        assertPlayerNear(120000);
    }

    @Test
    public void repeatTogglesLoopingWithAToastAndItsIcon() {
        assertRepeatTogglesLoopingWithAToastAndItsIcon();
    }

    @Test
    public void aSavedBookmarkLoadsBackThePositionAndTheLabels() {
        // 29800 ms plus the 700 ms scroll sample puts playback at 30500 ms when the bookmark is
        // saved, so the stored position exceeds 30000 and the label reads 0:30.
        pressPlayAndListenFor(29800);
        int pace = textScrolledIn(700);
        shadowOf(activity).clickMenuItem(R.id.menu_save_bookmark);
        // The bookmark lives in the AudioPlayerPrefs file under seekBarPosition and elapsedTime;
        // -1 and null mark a missing key.
        SharedPreferences prefs = activity.getSharedPreferences("AudioPlayerPrefs", Context.MODE_PRIVATE);
        int saved = prefs.getInt("seekBarPosition", -1);
        assertTrue(saved > 30000);
        assertEquals("0:30", prefs.getString("elapsedTime", null));

        idle(20000);
        // Twenty seconds later, loading puts back the saved label at once, and after 500 ms the
        // player is near the saved position plus 500.
        shadowOf(activity).clickMenuItem(R.id.menu_load_bookmark);
        assertEquals("0:30", text(R.id.elapsedTimeLabel));
        idle(500);
        assertTrue(player().isPlaying());
        assertPlayerNear(saved + 500);
        assertEquals(pace, textScrolledIn(700), 1);
    }

    @Test
    public void loadingWithNoBookmarkSavedPlaysFromTheStart() {
        // With no bookmark saved, both labels read 0:00 and playback starts from zero.
        shadowOf(activity).clickMenuItem(R.id.menu_load_bookmark);
        assertEquals("0:00", text(R.id.elapsedTimeLabel));
        assertEquals("0:00", text(R.id.remainingTimeLabel));
        idle(500);
        assertTrue(player().isPlaying());
        assertPlayerNear(500);
    }

    @Test
    public void onlineThePrivacyPolicyAndRatingOpenTheBrowser() {
        // Nothing here changes the network, so the screen treats the device as online and starts a
        // view intent for each item.
        Intent privacy = nextStartedAfterChoosing(R.id.privacy_policy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse("https://appmaker.example/privacypolicy.html"), privacy.getData());
        Intent rate = nextStartedAfterChoosing(R.id.rate_the_app);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.prirovel.abubakerashatrysorahalimranarabic"), rate.getData());
    }

    @Test
    public void offlineThePrivacyPolicyAndRatingShowTheNoInternetDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen offline. Items and messages are parallel arrays:
        // each item starts nothing and shows a No Internet dialog with its own message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int[] items = {R.id.privacy_policy, R.id.rate_the_app};
        int[] messages = {R.string.off_line_privacy_Policy_message, R.string.offline_rate_message};
        for (int i = 0; i < items.length; i++) {
            assertNull(nextStartedAfterChoosing(items[i]));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("No Internet", shadowOf(dialog).getTitle().toString());
            assertEquals(activity.getString(messages[i]), shadowOf(dialog).getMessage().toString());
        }
    }

    @Test
    public void shareSendsTheMessageAsPlainText() {
        Intent share = nextStartedAfterChoosing(R.id.share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.share_budy_massage), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void losingAudioFocusForAWhileOrForGoodPauses() {
        // Read before playing, so this expects the screen to have asked for audio focus while
        // opening; each loss is tested after a fresh tap.
        AudioManager.OnAudioFocusChangeListener listener = audioFocusListener();
        for (int loss : new int[] {AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS}) {
            pressPlayAndListenFor(1000);
            listener.onAudioFocusChange(loss);
            assertFalse(player().isPlaying());
            assertEquals(R.drawable.ic_play_arrow_black_24dp, backgroundOf(R.id.btnPlay));
        }
    }

    @Test
    public void theBannerIsPlacedAndAnAdClickPausesUntilTheAdCloses() {
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        // The screen places the banner as the container's first child; its listener is called
        // directly to act as an ad click and then a close.
        AdView banner = (AdView) container.getChildAt(0);
        pressPlayAndListenFor(1000);
        banner.getAdListener().onAdClicked();
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, backgroundOf(R.id.btnPlay));
        banner.getAdListener().onAdClosed();
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.ic_pause_black_24dp, backgroundOf(R.id.btnPlay));
    }
}
