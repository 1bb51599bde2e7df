/*
 * Plays a bundled audio track from the raw resources next to a bundled HTML page shown in a
 * WebView, with play, pause, 5 second skip, repeat and seek controls, plus a banner ad and an
 * options menu. A 500 ms poll on pollHandler reads the player position and sends it as a message
 * to handler, whose handleMessage moves the seek bar and rewrites the elapsed and remaining
 * labels. The same handler also runs a self-reposting 70 ms task that scrolls the page down one
 * pixel at a time while audio plays. Each pause path, whether the play button, a lost audio focus
 * or an ad click, runs the same steps: pause the player, set paused, swap the icon, blink the
 * label and stop the handler tasks. Saving a bookmark stores the seek bar position, scroll offset
 * and label texts in SharedPreferences, and loading one rebuilds the player and resumes from
 * there. onDestroy clears both handlers before releasing the player, then abandons audio focus and
 * destroys the ad view.
 */
package com.prirovel.abubakerashatrysorahalimranarabic;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.appbar.AppBarLayout;

    public class MainActivity extends BaseAdActivity {
        /**
         * Log tag for every Log call in this class that passes TAG; some teardown and menu logs
         * use their own fixed tags instead.
         */
        private final String TAG = "ShowMoreActivity";
        /**
         * A placeholder player, so the null check before MediaPlayer.create passes. onCreate
         * releases it and replaces it with a player for the bundled track.
         */
        private MediaPlayer player = new MediaPlayer();
        /**
         * Set to true on each pause path before blink() runs, because blink only starts the
         * animation while it is true; in the code here it is cleared only in onAdClosed.
         */
        private Boolean paused = false;
        private SeekBar mySeekBar;
        private WebView myWebView;
        private TextView elapsedTimeLabel;
        private TextView remainingTimeLabel;
        /**
         * Reassigned on every save and load to the private AudioPlayerPrefs file, so it is null
         * until the first bookmark action.
         */
        private SharedPreferences sharedPreferences;

        /**
         * Carries only the 500 ms position poll, kept apart from handler so that
         * releaseMediaPlayer, which clears handler, leaves the poll running; onDestroy clears
         * both.
         */
        private final Handler pollHandler = new Handler(Looper.getMainLooper());
        private AudioFocusRequest audioFocusRequest;
        /**
         * Static, so a single animation object is shared by every instance of this activity; blink
         * sets its timing again on each call.
         */
        private static final Animation anim = new AlphaAnimation(0.0f, 1.0f);
        private final Runnable mScrollDownRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // One pixel every 70 ms moves the text about 14 pixels per second, at a fixed
                    // rate that does not follow the audio position.
                    myWebView.scrollBy(0, 1);
                    // Every run queues the next one. startScrollingRunnable removes a queued run
                    // first, so only one chain runs on this handler.
                    handler.postDelayed(this, 70);
                } catch (Exception e) {
                    Log.e(TAG, " Error mScrollDownRunnable ", e);
                }
            }
        };
        /**
         * Does two jobs on the main thread: handleMessage turns position messages into seek bar
         * and label updates, and it also runs the mScrollDownRunnable chain, so
         * removeCallbacksAndMessages(null) on it stops both at once.
         */
        private final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    // The poll puts the player position in milliseconds into msg.what, and the
                    // seek bar max is the duration in milliseconds, so the value is used as
                    // progress directly.
                    int currentPosition = msg.what;
                    mySeekBar.setProgress(currentPosition);
                    String elapsedTime = createTimeLabel(currentPosition);
                    elapsedTimeLabel.setText(elapsedTime);
                    // Remaining time is duration minus position; for example a 180000 ms track at
                    // 65000 ms shows 1:05 elapsed and 1:55 remaining.
                    String remainingTime = createTimeLabel(player.getDuration() - currentPosition);
                    remainingTimeLabel.setText(remainingTime);
                } catch (Exception e) {
                    Log.e(TAG, " Error handler update labels ", e);
                }
            }

            // Splits a millisecond count into hours, minutes and seconds and formats it as m:ss,
            // or with an hours part once an hour is reached. Tracing 3725000 ms: sec 3725, min 62,
            // hours 1, then min becomes 2 and sec 5, giving the label 1:2:05.
            private String createTimeLabel(int time) {
                String timeLabel = "";
                int min =0, sec=0, hours =0;
                sec = time / 1000;
                min = sec / 60;
                hours = min / 60 % 60;
                min = min % 60;
                sec = sec % 60;
                if (hours > 0) {
                    try {
                        timeLabel = hours + ":" + min + ":";
                        // Only the seconds get a leading zero, so 65000 ms becomes 1:05 rather
                        // than 1:5.
                        if (sec < 10) {
                            timeLabel += "0";
                        }
                        timeLabel += sec;
                    } catch (Exception e) {
                        Log.e(TAG, " Error update time label hor " , e);
                    }

                } else {
                    try {
                        timeLabel = min + ":";
                        if (sec < 10) {
                            timeLabel += "0";
                        }
                        timeLabel += sec;
                    } catch (Exception e) {
                        Log.e(TAG, " Error update time label min ", e);
                    }
                }
                return timeLabel;
            }
        };
        /**
         * Runs when the player reports completion: the button gets the play-circle icon, which
         * differs from the pause paths' play-arrow icon, and both handler tasks are removed, while
         * paused and the seek bar keep their values.
         */
        private final MediaPlayer.OnCompletionListener onCompletion = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                try {
                    playBtn.setBackgroundResource(R.drawable.ic_baseline_play_circle_outline);
                    stopRunnable();
                    stopScrollingRunnable();
                } catch (Exception e) {
                    Log.e(TAG, " Error onCompletion ", e);
                }
            }
        };
        private int myResId;
        private Button playBtn;
        private Button FFBtn, FBBtn, btnRep;

        public Runnable runnableShowMore;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            /** View full screen, including system bars on all API versions. **/
            applyEdgeToEdge();

            // The toolbar, app bar timer and scroll listener are set up only if the activity is
            // not already finishing or destroyed; the rest of onCreate runs either way.
            if (!isFinishing() && !isDestroyed()) {
                try {
                    /** Initialize the Toolbar and AppBarLayout **/
                    setSupportActionBar(findViewById(R.id.toolbar));
                } catch (Exception e) {
                }

                try {
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setDisplayShowTitleEnabled(false);
                    }
                } catch (Exception e) {
                }

                AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
                // This local handler shadows the field of the same name inside this block, so here
                // it only times the app bar collapse.
                final Handler handler = new Handler();
                final Runnable runnable = () -> appBarLayout.setExpanded(false, true);
                // Initially, show the AppBarLayout and collapse it after a delay
                appBarLayout.setExpanded(true, true);
                // The bar starts expanded and collapses with animation after 10000 ms.
                handler.postDelayed(runnable, 10000);

                myWebView = findViewById(R.id.readQuranWebView);
                myWebView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Only an upward scroll, where the new Y is smaller than the old one,
                    // re-expands the bar and restarts the countdown; the auto-scroll only moves
                    // down, so it never triggers this. Scrolling up with 4 s left resets the
                    // countdown to a full 10 s.
                    if (scrollY < oldScrollY) {
                        // Up
                        appBarLayout.setExpanded(true, true);
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 10000);
                    }

                });
            }

            /** Import ids **/
            final FrameLayout adContainerView = findViewById(R.id.ad_view_container);
            try {
            // loadBannerAd comes from BaseAdActivity; if it throws, the error is logged and the
            // rest of the screen is still set up.
            loadBannerAd("ca-app-pub-0000000000000000/0000000000", adContainerView);
            } catch (Exception e) {
                Log.e(TAG, " Failed Loading Banner3 ", e);
            }
            try {
                mySeekBar = findViewById(R.id.seekBar);
                playBtn = findViewById(R.id.btnPlay);
                FFBtn = findViewById(R.id.btnFF);
                FBBtn = findViewById(R.id.btnFB);
                btnRep = findViewById(R.id.btnRep);// repeat button
                // The WebView is looked up again here, so the field is set even when the block
                // above was skipped.
                myWebView = findViewById(R.id.readQuranWebView);
                elapsedTimeLabel = findViewById(R.id.elapsedTimeLabel);
                remainingTimeLabel = findViewById(R.id.remainingTimeLabel);
            } catch (Exception e) {
                Log.e(TAG, " Error Initializing IDs" , e);
            }
            try {
                myWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                WebSettings settings = myWebView.getSettings();
                settings.setDomStorageEnabled(true);
                // Setting a plain WebViewClient makes the WebView load navigations itself instead
                // of handing them to another app.
                myWebView.setWebViewClient(new WebViewClient());
                settings.setBuiltInZoomControls(true);
                myWebView.getSettings().setDisplayZoomControls(false);
                myWebView.getSettings().setDefaultTextEncodingName("utf-8");
                myWebView.loadUrl("file:///android_asset/3.html");

                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // For example, 1200 px at density 2.0 is 600 dp, which gets 130% text zoom, while
                // narrower screens stay at 100%.
                float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
                int textZoom = screenWidthDp >= 600 ? 130: 100;
                settings.setTextZoom(textZoom);
            } catch (Exception e) {
                Log.e(TAG, " Error Web View settings", e);
            }

            // Dark rendering is applied only on API 28 and up when LaunchingActivity.isDarkModeOn
            // is already true. Algorithmic darkening is preferred, force dark is the fallback, and
            // with neither supported the page is left as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && LaunchingActivity.isDarkModeOn) {
                try {
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(myWebView.getSettings(), true);
                        LaunchingActivity.isDarkModeOn = true;
                    } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                        WebSettingsCompat.setForceDark(myWebView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                        LaunchingActivity.isDarkModeOn = true;
                    }
                } catch (Exception e) {
                    Log.e(TAG, " Error force dark mode handling", e);
                }
            }

            /** Media Player **/
            try {
                if (player != null) {
                    player.release();
                    // MediaPlayer.create returns a player already prepared from the raw resource,
                    // so start and getDuration can be called on it without a separate prepare
                    // step.
                    player = MediaPlayer.create(this, R.raw.a003_16kbps);
                    player.setVolume(1.0f, 1.0f);
                }
            } catch (Exception e) {
            }

            /**  Updates the SeekBar and time labels periodically while the audio is playing. **/
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (player != null) {
                        Message msg = new Message();
                        if (player != null && player.isPlaying()) {
                            try {
                                msg.what = player.getCurrentPosition();
                                handler.sendMessage(msg);
                            } catch (Exception e) {
                                Log.e(TAG, " Error msg Message", e);
                            }
                        }
                    }
                    try {
                        pollHandler.postDelayed(this, 500);
                    } catch (Exception e) {
                        Log.e(TAG, " Error pollHandler postDelay", e);
                    }

                }
            });

            // Handle seek bar progress change
            mySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Check if the change was initiated by the user (not by the audio playback)
                    if (fromUser) {
                        // Progress set by the poll arrives with fromUser false, so only a drag
                        // seeks the player and the poll's own updates never feed back into seekTo.
                        try {
                            // Set the current position of the MediaPlayer to the selected progress
                            player.seekTo(progress);
                            seekBar.setProgress(progress);
                        } catch (Exception e) {
                            Log.e(TAG, " Error seekBar onProgressChanged", e);
                        }

                    }
                }
            });

            /** Focus on audio **/
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // Focus is requested only on API 26 and up; on older versions no request is made and
            // nothing pauses playback when another app takes focus.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // Asks for full audio focus. Losing it, whether briefly or for good, pauses
                    // playback, stops the timers and blinks the label. Nothing here resumes
                    // playback when focus comes back. onDestroy abandons the request.
                    audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                    .build())
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(new AudioManager.OnAudioFocusChangeListener() {
                                @Override
                                public void onAudioFocusChange(int focusChange) {
                                    try {
                                        // Only the two loss codes are handled, with identical
                                        // steps; a duck-able transient loss and a focus gain fall
                                        // through without action.
                                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                                            if (player != null && player.isPlaying()) {
                                                try {
                                                    player.pause();
                                                    // paused is set before blink() so the animation
                                                    // actually starts.
                                                    paused = true;
                                                    playBtn.setBackgroundResource(R.drawable.ic_play_arrow_black_24dp);
                                                    blink();
                                                    stopRunnable();
                                                    stopScrollingRunnable();
                                                } catch (Exception e) {
                                                    Log.e(TAG, " Error AUDIO_FOCUS_LOSS_TRANSIENT ", e);
                                                }
                                            }
                                        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                                            if (player != null && player.isPlaying()) {
                                                try {
                                                    player.pause();
                                                    paused = true;
                                                    playBtn.setBackgroundResource(R.drawable.ic_play_arrow_black_24dp);
                                                    blink();
                                                    stopRunnable();
                                                    stopScrollingRunnable();
                                                } catch (Exception e) {
                                                    Log.e(TAG, " Error AUDIO_FOCUS_LOSS ", e);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        Log.e(TAG, " Error setOnAudioFocusChangeListener ", e);
                                    }


                                }
                            }).build();
                    audioManager.requestAudioFocus(audioFocusRequest);
                } catch (Exception e) {
                    Log.e(TAG, " Error setOnAudioFocusChangeListener ", e);
                }

            }

            /** PLay Button **/
            playBtn.setOnClickListener(v -> {
                try {
                    if (player != null && player.isPlaying()) {
                        player.pause();
                        paused = true;
                        playBtn.setBackgroundResource(R.drawable.ic_play_arrow_black_24dp);
                        blink();
                        stopRunnable();
                        stopScrollingRunnable();
                    } else {
                        if (player != null) {
                            // Set the duration of the SeekBar to the duration of the audio file
                            try {
                                // The max is set from the duration on every start, so positions
                                // from the poll map one to one onto progress values.
                                mySeekBar.setMax(player.getDuration());
                                player.start();
                                stopBlink();
                                btnRep.setVisibility(View.VISIBLE);
                                // Start auto-scrolling the text
                                startScrollingRunnable();
                                playBtn.setBackgroundResource(R.drawable.ic_pause_black_24dp);
                                btnRep.setVisibility(View.VISIBLE);
                                elapsedTimeLabel.clearAnimation();
                                // The completion listener is attached when playback starts, so the
                                // player made in onCreate has none until the first press.
                                player.setOnCompletionListener(onCompletion);
                            } catch (Exception e) {
                            }

                        }
                    }
                } catch (Exception e) {
                }
            });

            /** Fast forward Button **/
            FFBtn.setOnClickListener(v -> {
                try {
                    // Set the new position of the MediaPlayer
                    FFBtn.setBackgroundResource(R.drawable.fast_forward_yellow);
                    // Jumps 5000 ms ahead of the current position; from 12000 ms the target is
                    // 17000 ms.
                    int newPosition = player.getCurrentPosition() + 5000;
                    player.seekTo(newPosition);
                    // Change the background to black after a short delay
                    FFBtn.postDelayed(() -> FFBtn.setBackgroundResource(R.drawable.fast_forward_black), 100);
                } catch (Exception e) {

                }

            });

            /** Fast Backward Button **/
            FBBtn.setOnClickListener(v -> {
                try {
                    // Set the new position of the MediaPlayer
                    FBBtn.setBackgroundResource(R.drawable.fast_rewind_yellow);
                    // Goes back 5000 ms; from 20000 ms the target is 15000 ms.
                    int newPosition = player.getCurrentPosition() - 5000;
                    player.seekTo(newPosition);
                    // Change the background to black after a short delay
                    FBBtn.postDelayed(() -> FBBtn.setBackgroundResource(R.drawable.fast_rewind_black), 100);
                } catch (Exception e) {

                }
            });

            /** repeat a song **/
            try {
                // Each press flips the looping flag and shows a matching toast and icon;
                // loadBookmark copies this flag to its new player, so the setting survives a
                // bookmark load.
                btnRep.setOnClickListener(view -> {
                    if (!player.isLooping()) {
                        try {
                            player.setLooping(true);
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.looping_is_on), Toast.LENGTH_SHORT).show();
                            btnRep.setBackgroundResource(R.drawable.ic_baseline_repeat_yellow);
                        } catch (Exception e) {
                        }
                    } else if (player.isLooping()) {
                        try {
                            player.setLooping(false);
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.looping_is_off), Toast.LENGTH_SHORT).show();
                            btnRep.setBackgroundResource(R.drawable.ic_baseline_repeat_black);
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception e) {
            }

            try {
                // Check if the adView is initialized to avoid NullPointerException
                if (adView != null) {
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Log.e(TAG, "Ad Failed to Load: ");
                        }

                        @Override
                        public void onAdOpened() {
                            Log.d(TAG, "Ad Opened");
                            super.onAdOpened();
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdClicked() {
                            Log.d(TAG, "Ad Loaded Successfully");
                            super.onAdClicked();
                            try {
                                // An ad click runs the same pause steps as the play button, so the
                                // audio stops while the user is away at the ad.
                                if (player != null && player.isPlaying()) {
                                    player.pause();
                                    paused = true;
                                    playBtn.setBackgroundResource(R.drawable.ic_play_arrow_black_24dp);
                                    blink();
                                    stopRunnable();
                                    stopScrollingRunnable();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            try {
                                // When the ad closes, playback and the scrolling text resume
                                // whenever the player is not playing, and paused is cleared.
                                if (!player.isPlaying()) {
                                /* Set duration of SeekBar to the duration of the audio file */
                                    mySeekBar.setMax(player.getDuration());
                                    player.start();
                                    playBtn.setBackgroundResource(R.drawable.ic_pause_black_24dp);
                                    elapsedTimeLabel.clearAnimation();
                                    player.setOnCompletionListener(onCompletion);
                                    startScrollingRunnable();
                                    paused = false;
                                }

                            } catch (Exception e) {
                                Log.e(TAG, " Error  starting media player after banner closed ", e);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Log the exception
                Log.e(TAG, "Failed to load banner ad", e);
            }

        }


        /**
         * Writes the seek bar progress, the WebView scroll offset and both label texts to the
         * private AudioPlayerPrefs file; apply() updates the in-memory values at once and writes
         * to disk in the background.
         */
        private void saveBookmark() {
            try {
                /**  Save the current position of the SeekBar and the WebView to SharedPreferences **/
                sharedPreferences = getSharedPreferences("AudioPlayerPrefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // This is the seek bar value, refreshed every 500 ms by the poll or by a drag, so
                // the saved position can trail the real player position by up to about half a
                // second.
                int seekBarPosition = mySeekBar.getProgress();
                int webViewScrollY = myWebView.getScrollY();
                String elapsedTime = elapsedTimeLabel.getText().toString();
                String remainingTime = remainingTimeLabel.getText().toString();

                editor.putInt("seekBarPosition", seekBarPosition);
                editor.putInt("webViewScrollY", webViewScrollY);
                editor.putString("elapsedTime", elapsedTime);
                editor.putString("remainingTime", remainingTime);
                editor.apply();

                Toast.makeText(this, "Bookmark saved!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Log.e(TAG, " Error Save bookmark ", e);
            }

        }

        /**
         * Restores the saved values, using 0 and "0:00" when nothing was saved, then rebuilds the
         * player and starts playback from the saved position whether or not it was playing before.
         */
        private void loadBookmark() {
            try {
                /** Load the saved position of the SeekBar and the WebView from SharedPreferences **/
                sharedPreferences = getSharedPreferences("AudioPlayerPrefs", MODE_PRIVATE);

                int seekBarPosition = sharedPreferences.getInt("seekBarPosition", 0);
                int webViewScrollY = sharedPreferences.getInt("webViewScrollY", 0);
                // The scroll is posted to the WebView's queue rather than done inline, so it runs
                // after the work already pending on the main thread.
                myWebView.post(() -> myWebView.scrollTo(0, webViewScrollY));

                String elapsedTime = sharedPreferences.getString("elapsedTime", "0:00");
                String remainingTime = sharedPreferences.getString("remainingTime", "0:00");
                elapsedTimeLabel.setText(elapsedTime);
                remainingTimeLabel.setText(remainingTime);

                /**  Prepare the audio file for playback **/
                if (player != null) {
                    // The old player is reset, released and replaced by a new prepared instance,
                    // which keeps its looping setting and the completion listener.
                    boolean looping = player.isLooping();
                    // The looping flag has to be read before this point, since a released player
                    // can no longer be queried.
                    player.reset();  // Reset the player for a fresh start
                    player.release();
                    player = MediaPlayer.create(this, R.raw.a003_16kbps);

                    // MediaPlayer.create can return null when the player cannot be made, which
                    // this second check guards.
                    if (player != null) {
                        player.setLooping(looping);
                        player.setOnCompletionListener(onCompletion);
                        // MediaPlayer.create returns an already prepared player, so seek right away
                        mySeekBar.setMax(player.getDuration());
                        // Seek bar and player both take the saved value; with no bookmark saved
                        // that is 0, the start of the track.
                        mySeekBar.setProgress(seekBarPosition);
                        player.seekTo(seekBarPosition);

                        player.start();
                        playBtn.setBackgroundResource(R.drawable.ic_pause_black_24dp);
                        startScrollingRunnable();
                    }
                }

                Toast.makeText(this, "Bookmark loaded!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Log.e(TAG, " Error load bookmark ", e);
            }

        }

        /**
         * Stop the Runnable interface
         */
        public void stopRunnable() {
            try {
                // Only runnableShowMore is removed from handler; the 500 ms poll lives on
                // pollHandler and is not touched here.
                handler.removeCallbacks(runnableShowMore);
            } catch (Exception e) {
                Log.e(TAG, " Error stopRunnable ", e);
            }
        }

        /**
         * start scroll when song is running
         */
        private void startScrollingRunnable() {
            try {
                // Removing any queued run first keeps a single scroll chain; run() then scrolls
                // one pixel at once on the calling thread and queues the next step.
                stopScrollingRunnable();
                mScrollDownRunnable.run();
            } catch (Exception e) {
                Log.e(TAG, " Error startScrollingRunnable ", e);
            }

        }

        private void stopScrollingRunnable() {
            try {
                // Removing the queued callback ends the chain, since each run continues only by
                // reposting itself.
                handler.removeCallbacks(mScrollDownRunnable);
            } catch (Exception e) {
                Log.e(TAG, " Error stopScrollingRunnable ", e);
            }
        }

        /**
         * Blink the elapsed time label while playback is paused
         */
        public void blink() {
            try {
                // The label fades from transparent to opaque over 400 ms after a 40 ms offset,
                // reverses, and repeats without end until stopBlink or clearAnimation removes it.
                anim.setDuration(400);
                anim.setStartOffset(40);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                // Nothing starts unless paused is already true, so each caller sets it first.
                if (paused) {
                    try {
                        elapsedTimeLabel.startAnimation(anim);
                    } catch (Exception e) {
                        Log.e(TAG, " Error elapsedTimeLabelShowMore ", e);
                    }

                }
            } catch (Exception e) {
                Log.e(TAG, " Error Blink animation ", e);
            }

        }

        public void stopBlink() {
            try {
                // Removes whatever animation is running on the elapsed label, including the one
                // blink started.
                elapsedTimeLabel.clearAnimation();
            } catch (Exception e) {
            }
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            try {
                // The items handled in onOptionsItemSelected come from this menu resource.
                getMenuInflater().inflate(R.menu.second_menu, menu);
            } catch (Exception e) {
            }
            return super.onCreateOptionsMenu(menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // The bookmark items return true once handled; the privacy, rate and share items fall
            // through to the super call at the end.
            if (item.getItemId() == R.id.menu_save_bookmark) {
                try {
                    saveBookmark();
                } catch (Exception e) {
                    Log.e(TAG, "Failed to saveBookmark", e);
                }
                return true;
            }
            if (item.getItemId() == R.id.menu_load_bookmark) {
                try {
                    loadBookmark();
                } catch (Exception e) {
                    Log.e(TAG, "Failed to loadBookmark", e);
                }
                return true;
            }

            // The policy page is opened in a browser only when isInternetAvailable reports a
            // usable transport; otherwise a dialog with an offline message is shown.
            if (item.getItemId() == R.id.privacy_policy) {
                // Check if the device is connected to the internet
                if (isInternetAvailable()) {
                    // Create and start an intent to open the URL in a browser
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://appmaker.example/privacypolicy.html"));
                    startActivity(intent);
                } else {
                    // Show a dialog indicating that there is no internet connection
                    Log.e("PrivacyPolicy", "No internet connection detected");
                    new AlertDialog.Builder(this)
                            .setTitle("No Internet")
                            .setMessage(getString(R.string.off_line_privacy_Policy_message))
                            .setPositiveButton("OK", null)
                            .show();
                }
            }

            // The store page is gated by the same connectivity check, with its own offline
            // message.
            if (item.getItemId() == R.id.rate_the_app) {
                // Check if the device is connected to the internet
                if (isInternetAvailable()) {
                    // Create and start an intent to open the Google Play Store page
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.prirovel.abubakerashatrysorahalimranarabic"));
                    startActivity(intent);
                } else {
                    // Show a dialog indicating that there is no internet connection
                    Log.e("RateTheApp", "No internet connection detected");
                    new AlertDialog.Builder(this)
                            .setTitle("No Internet")
                            .setMessage(getString(R.string.offline_rate_message))
                            .setPositiveButton("OK", null)
                            .show();
                }
            }
            try {
                // ACTION_SEND with text/plain lets the system offer apps that accept shared text;
                // any failure here is logged.
                if (item.getItemId() == R.id.share) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_budy_massage));
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_subject_message));
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to share ", e);
            }

            return super.onOptionsItemSelected(item);
        }

        /**
         * Returns true only when the active network reports Wi-Fi, cellular or Ethernet transport;
         * a missing manager, no active network or no capabilities all give false.
         */
        private boolean isInternetAvailable() {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                Network network = connectivityManager.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                    if (capabilities != null) {
                        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                    }
                }
            }
            return false;
        }

        public void releaseMediaPlayer() {
            if (player != null) {
                // Stop, reset and release run in that order, then the field is nulled so the null
                // checks elsewhere skip the player; handler's queued messages and scroll chain are
                // cleared as well.
                try {
                    player.stop(); // Stop playback if not already stopped
                    player.reset();
                    player.release(); // Release media resources
                    player = null; // Prevent accidental reuse
                    handler.removeCallbacksAndMessages(null);
                    stopRunnable();
                } catch (Exception e) {
                    Log.e("MediaPlayer", "Error releasing MediaPlayer", e);
                }
            }
        }

        /**
         * Pause the AdView.
         */
        @Override
        public void onPause() {
            super.onPause();
            // The ad view is paused after the activity's own pause work; onResume resumes it in
            // the same way.
            if (adView != null) {
                try {
                    adView.pause();
                } catch (Exception e) {
                    Log.e("AdMob", "Error pausing ad view", e);
                }
            }
        }

        /**
         * Resume the AdView.
         */
        @Override
        protected void onResume() {
            super.onResume();
            if (adView != null) {
                try {
                    adView.resume();
                } catch (Exception e) {
                    Log.e("AdMob", "Error resuming ad view", e);
                }
            }
        }

        /**
         * Called before the activity is destroyed.
         */
        @Override
        protected void onDestroy() {

            // Handler work, the 500 ms label poll included, is cleared before the player is
            // released, so no queued task runs against it during teardown.
            if (handler != null) {
                try {
                    handler.removeCallbacksAndMessages(null); // Remove all tasks
                    pollHandler.removeCallbacksAndMessages(null);
                } catch (Exception e) {
                    Log.e("AdMob", "Error removeCallbacksAndMessages inside onDestroy", e);
                }
            }

            try {
                releaseMediaPlayer();
            } catch (Exception e) {
                Log.e("MediaPlayer", "Error releasing MediaPlayer in onDestroy()", e);

            }
            if (audioFocusRequest != null) {
                // Returns the audio focus taken in onCreate, after the player is already gone.
                try {
                    ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocusRequest(audioFocusRequest);
                } catch (Exception e) {
                    Log.e(TAG, " Error abandonAudioFocusRequest ", e);
                }
            }
            // Destroy the AdView.
            if (adView != null) {
                try {
                    // The ad view is destroyed before super.onDestroy, so it is torn down along
                    // with the activity.
                    adView.destroy();
                } catch (Exception e) {
                    Log.e("AdMob", "Error destroying adView inside onDestroy", e);
                }
            }
            super.onDestroy();
        }

    }
