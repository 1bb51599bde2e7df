/*
 * Plays one bundled MP3 from assets on a screen with play/pause, 5-second skips, a repeat toggle
 * and a seek bar with elapsed and remaining time. onCreate looks up the views and prepares the
 * shared MediaPlayer. It then starts a 500 ms poll on pollHandler that passes the current position
 * in msg.what to handler, which moves the seek bar and rewrites both labels. The button listeners,
 * the audio-focus listener and the completion listener all act on the same mp field and the
 * isPlaying and paused flags, and a pause starts a blink on the elapsed label. onDestroy cancels
 * the poll, releases the player and abandons the focus request, in that order.
 */
package com.prirovel.abubakerashatrysorahalimranarabic;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class AthanActivity extends AppCompatActivity {
    /**
     * Log tag for most catches here; initializeMediaPlayer and releaseMediaPlayer log under their
     * own tags.
     */
    private final String TAG = "AthanActivity";

    /**
     * The one player that every listener and the poll read; it is set in onCreate and nulled by
     * releaseMediaPlayer, so callers check for null or rely on their catch blocks.
     */
    private MediaPlayer mp;
    /**
     * Carries only the repeating 500 ms poll and is kept apart from handler, so onDestroy can
     * cancel the poll by clearing this handler alone.
     */
    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    private SeekBar seekBar = null;

    private Button playBtnAthan;
    private Button btnFF;
    private Button btnFB;
    private Button btnRep;

    // String values to display the seek bar rate (display: 00:00)
    private TextView elapsedTimeLabel;
    private TextView remainingTimeLabel;

    /**
     * Set when the button or a focus loss pauses playback, and cleared on play; blink only starts
     * the animation while it is true.
     */
    private Boolean paused = false;

    /**
     * Button toggle state, separate from mp.isPlaying(): it decides whether a tap pauses or plays,
     * and onCompletion clears it once the track ends.
     */
    private boolean isPlaying = false;    // to track if playing or play audio :initially

    private Runnable aRunnable;

    /**
     * Kept so onDestroy can abandon the same request; it stays null below API 26, where none is
     * built.
     */
    private AudioFocusRequest audioFocusRequest;

    /**
     * Static, so every instance of this activity shares one animation object, and blink
     * reconfigures it on each call.
     */
    private static final Animation anim = new AlphaAnimation(0.0f, 1.0f); // blink

    /**
     * A handler so that we can keep updating the UI.
     */

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main thread because the handler is bound to the main looper, so it may touch
        // the views directly.
        @Override
        public void handleMessage(Message msg) {
            // for seekBar:
            try {
                // msg.what carries the playback position in milliseconds, the same unit as the
                // seek bar max that the play button sets from mp.getDuration().
                int currentPosition = msg.what;

                // Update SeekBar position:
                seekBar.setProgress(currentPosition);

                // Update time text view 00:00
                String elapsedTime = createTimeLabel(currentPosition);
                elapsedTimeLabel.setText(elapsedTime);
                // Remaining time is the duration minus the position; for example, a 180000 ms
                // track at 65000 ms leaves 115000 ms, shown as 1:55.
                String remainingTime = createTimeLabel(mp.getDuration() - currentPosition);
                remainingTimeLabel.setText(remainingTime);

            } catch (Exception e) {
                Log.e(TAG, "Error handle Message for seekBar", e);
            }

        }

        /**
         * Function to convert ms to a time label
         * @param milliSeconds int
         * @return String - the time label
         */

        private String createTimeLabel(int milliSeconds) {

            // Integer division drops the partial second, so 65999 ms becomes 65 s.
            int timeInSeconds = milliSeconds / 1000;
            int hours = (timeInSeconds / 3600) % 60;
            int minutes = (timeInSeconds / 60) % 60;
            int seconds = timeInSeconds % 60;
            String timeLabel = "";

            if (hours > 0) {
                try {
                    timeLabel = hours + ":" + minutes + ":";
                } catch (Exception e) {
                    Log.e(TAG, "Error timeLabel hour", e);
                }
            } else {
                // Under an hour the label is minutes, a colon and two-digit seconds: 65000 ms
                // gives 1 minute and 5 seconds, and the zero pad makes "1:05", while minutes are
                // never padded.
                try {
                    timeLabel = minutes + ":";
                    if (seconds < 10) {
                        timeLabel += "0";
                    }
                    timeLabel += seconds;
                } catch (Exception e) {
                    Log.e(TAG, "Error timeLabel min ", e);
                }
            }

            return timeLabel;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adhan);

        // Runs after setContentView, so the inset listener is attached to a content view that
        // already holds the layout.
        applyEdgeToEdge();

        try {
            seekBar = findViewById(R.id.seekBar);

            // Initialize
            playBtnAthan = findViewById(R.id.playBtnAthan);

            // Fast Forward & Fast Backward:
            btnFF = findViewById(R.id.btnFF); // ">>"
            btnFB = findViewById(R.id.btnFB); // "<<"

            // to keep the MP3 file and repeat the sound/auto-looping
            btnRep = findViewById(R.id.btnRep);

            // Seek Bar:
            elapsedTimeLabel = findViewById(R.id.elapsedTimeLabel);
            remainingTimeLabel = findViewById(R.id.remainingTimeLabel);

        } catch (Exception e) {
            Log.e(TAG, "Error initializing:IDs ", e);
        }

        try {
            // initializeMediaPlayer creates and prepares mp. playAudioFromAssets then resets that
            // same player and prepares it again from the same asset, so mp is prepared before any
            // button can start it.
            initializeMediaPlayer();
        } catch (Exception e) {
            Log.e(TAG, "Error initializing: MediaPlayer ", e);
        }

        try {
            // Play the MP3 file from assets
            playAudioFromAssets();
        } catch (Exception e) {
            Log.e(TAG, "Error Play the MP3 file from assets", e);
        }

        // Polls the playback position every 500 ms to update the seek bar and time labels
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // This runs on the main thread right away, then reposts itself every 500 ms
                // through pollHandler until onDestroy clears that handler. It sends a position only
                // while the player is actually playing.
                if (mp!=null) {
                    Message msg = new Message(); // Creating message to set the progress of Seek Bar

                    if (mp != null && mp.isPlaying()) {
                        try {
                            msg.what = mp.getCurrentPosition();
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            Log.e(TAG, "Error get CurrentPosition", e);
                        }
                    }
                }

                pollHandler.postDelayed(this, 500);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                // Only user drags cause a seek; the poll's own setProgress calls arrive with
                // fromUser false, so they do not feed back into mp.seekTo.
                if (fromUser) {
                    try {
                        // Progress is in milliseconds once the play button has set the max to
                        // mp.getDuration(); before the first play the max is still the SeekBar
                        // default.
                        mp.seekTo(progress);
                        seekbar.setProgress(progress);
                    } catch (Exception e) {
                        Log.e(TAG, "Error seekTo(progress)", e);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // AudioManager: pause the athan when another app (e.g. a phone call) takes the audio focus.
        try {
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            // Audio focus is requested only on API 26 and above; older devices play without any
            // focus request. onDestroy abandons it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Requests full focus for spoken media; the listener below is what turns later
                // focus losses into a pause.
                audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .build())
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(focusChange -> {
                            try {

                                // Temporary and permanent losses run the same pause steps as the
                                // play button. No branch handles regained focus, so playback stays
                                // paused until the user taps play.
                                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                                    // Pause playback:
                                    if (AthanActivity.this.mp != null && AthanActivity.this.mp.isPlaying()) {
                                        try {
                                            playBtnAthan.setBackgroundResource(R.drawable.ic_play_arrow_black_24dp);
                                            mp.pause();
                                            isPlaying = false;
                                            paused = true;
                                            blink();
                                            stopRunnable();

                                        } catch (Exception e) {
                                            Log.e(TAG, "Error AUDIO FOCUS_LOSS_TRANSIENT", e);
                                        }
                                    }
                                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                                    // Pause playback when the focus is lost:
                                    if (AthanActivity.this.mp != null && AthanActivity.this.mp.isPlaying()) {
                                        try {
                                            playBtnAthan.setBackgroundResource(R.drawable.ic_play_arrow_black_24dp);
                                            mp.pause();
                                            isPlaying = false;
                                            paused = true;
                                            blink();
                                            stopRunnable();

                                        } catch (Exception e) {
                                            Log.e(TAG, "Error AUDIO FOCUS_LOSS", e);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Error mAudioManager", e);
                            }
                        })
                        .build();
                mAudioManager.requestAudioFocus(audioFocusRequest);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error mAudioManager Main", e);
        }

        try {
            playBtnAthan.setOnClickListener(view -> {
                if (mp != null) {

                    // isPlaying is the button's own toggle state. A focus loss clears it when it
                    // pauses the player, so the next tap plays again.
                    if (isPlaying) {
                        mp.pause();
                        playBtnAthan.setBackgroundResource(R.drawable.ic_play_arrow_black_24dp);
                        isPlaying = false;
                        // pause method here
                        paused = true;
                        stopRunnable();
                        blink();
                    } else {

                        // Starting only when the player is idle means a tap that arrives while mp
                        // is already playing does not restart anything.
                        if (!mp.isPlaying()) {
                            // The max is set in milliseconds on each start, so the seek bar
                            // progress and the positions sent to handler share one scale.
                            seekBar.setMax(mp.getDuration());

                            playBtnAthan.setBackgroundResource(R.drawable.ic_pause_black_24dp);
                            // Stops the pause blink that blink started on this label.
                            elapsedTimeLabel.clearAnimation();
                            // Start the playback
                            mp.start();
                            // Registered again on every start; onCompletion reloads the asset so
                            // the next tap plays from the beginning.
                            mp.setOnCompletionListener(onCompletion);
                            isPlaying = true;
                            paused = false;
                        }
                    }
                }
            });
        } catch (NullPointerException e) {
            Log.e(TAG, "Error Play/Pause button", e);
        }

        // >> Fast Forward button:
        btnFF.setOnClickListener(view -> {
            try {
                // Skips 5000 ms ahead of the current position, for example from 12000 ms to 17000
                // ms; the seek bar catches up at the next 500 ms poll.
                mp.seekTo(mp.getCurrentPosition() + 5000);
            } catch (Exception e) {
                Log.e(TAG, "Error FF button", e);
            }
        });

        // << Fast Backward button:
        btnFB.setOnClickListener(view -> {
            try {
                // Skips 5000 ms back, for example from 12000 ms to 7000 ms; near the start the
                // target can fall below zero and is passed to seekTo unchanged.
                mp.seekTo(mp.getCurrentPosition() - 5000);
            } catch (Exception e) {
                Log.e(TAG, "Error Fast Backward button", e);
            }
        });

        // Repeat Button: toggles looping of the audio
        try {
            btnRep.setOnClickListener(view -> {
                // Reads the player's own looping flag, so the toggle follows mp's state rather
                // than a separate field, and the button icon and toast are changed to match.
                if (!mp.isLooping()) {
                    try {
                        mp.setLooping(true);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.looping_is_on), Toast.LENGTH_SHORT).show();
                        // Highlight the repeat button
                        btnRep.setBackgroundResource(R.drawable.ic_baseline_repeat_yellow);
                    } catch (Exception e) {
                        Log.e(TAG, "Error Looping button", e);
                    }
                } else if (mp.isLooping()) {
                    try {
                        mp.setLooping(false);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.looping_is_off), Toast.LENGTH_SHORT).show();
                        btnRep.setBackgroundResource(R.drawable.ic_baseline_repeat_black);
                    } catch (Exception e) {
                        Log.e(TAG, "Error Looping button", e);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Error Looping button", e);
        }
    } // End of onCreate

    /**
     * Draws the content edge to edge behind transparent system bars and pads it by the system bar insets
     */
    private void applyEdgeToEdge() {
        final Window window = getWindow();

        window.setNavigationBarColor(Color.TRANSPARENT);
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat windowInsetsController =
                new WindowInsetsControllerCompat(window, window.getDecorView());

        window.setStatusBarColor(Color.TRANSPARENT);
        // Dark status-bar icons are requested unless the app's default night mode is forced to
        // YES; a mode that follows the system is treated as light here.
        windowInsetsController.setAppearanceLightStatusBars(!(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES));
        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            // Pads the content by the system bar insets so views drawn edge to edge stay clear of
            // the bars, and returns the insets unconsumed so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            });
        }
    }

    // method to play mp3 file from assets:
    private void playAudioFromAssets() {
        try {
            if (mp != null) {
                // An existing player must be reset first because setDataSource is only allowed in
                // the idle state; a new player already starts idle.
                mp.reset();
            } else {
                mp = new MediaPlayer();
            }

            AssetFileDescriptor afd = this.getAssets().openFd("athan_wadee_al_yemenei.mp3");

            // Set the data source to the AssetFileDescriptor
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor can be closed once setDataSource returns, since the player keeps its
            // own reference; the prepare() that follows loads synchronously on the main thread.
            afd.close();

            // Prepare the MediaPlayer for playback
            mp.prepare();
        } catch (Exception e) {
            Log.e(TAG, "Error play Audio From Assets", e);

        }
    }

    /**
     * A method to Apply 'stop' to 'runnable'
     */
    public void stopRunnable() {
        try {
            // Removes posts of aRunnable from handler only; the 500 ms poll lives on pollHandler
            // and is not affected by this call.
            handler.removeCallbacks(aRunnable);
        } catch (Exception e) {
            Log.e(TAG, "Error stopRunnable", e);
        }
    }

    public void blink() {
        try {
            // Alpha animation to blink on and off (fade)
            anim.setDuration(400); // normal blinking
            // Fades from invisible to visible over 400 ms after a 20 ms offset and reverses
            // without end, so the label pulses until clearAnimation runs on the next play.
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            // The animation is configured on every call but only started while paused, so a call
            // with paused false changes settings alone.
            if (paused) {
                try {
                    elapsedTimeLabel.startAnimation(anim);
                } catch (Exception e) {
                    Log.e(TAG, "Error getting elapsedTimeLabel to animate", e);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error getting Blink", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Initializes the MediaPlayer with the athan audio from the assets
     */
    private void initializeMediaPlayer() {
        // Always builds a new player and does not release any earlier one, so it should be called
        // only while mp is unset, as onCreate does.
        mp = new MediaPlayer();

        try {
            AssetFileDescriptor afdInitializeMediaPlayer = this.getAssets().openFd("athan_wadee_al_yemenei.mp3");
            mp.setDataSource(afdInitializeMediaPlayer.getFileDescriptor(), afdInitializeMediaPlayer.getStartOffset(), afdInitializeMediaPlayer.getLength());
            afdInitializeMediaPlayer.close();
            // prepare() blocks until the asset is ready to play; a failure is only logged, and mp
            // is left unprepared.
            mp.prepare();
        } catch (Exception e) {
            Log.e("Adhan", "Error initializeMediaPlayer", e);
        }
    }

    public void releaseMediaPlayer() {
        try {
            if (mp != null) {
                // Stops only when playing, then reset and release free the player's resources;
                // setting mp to null lets the listeners' null checks see that it is gone.
                if (mp.isPlaying()) {
                    mp.stop();
                }
                mp.reset();
                mp.release();// A MediaPlayer object must call release() to free up resources tied to it
                mp = null;
                // Drops position messages already queued, so handleMessage does not run against
                // the released player.
                handler.removeCallbacksAndMessages(null);

                stopRunnable();
            }
        } catch (Exception e) {
            Log.e("MediaPlayer", "Error releasing MediaPlayer", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the release, so the poll cannot post another position while the player
        // is being torn down.
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
        }

        try {
            releaseMediaPlayer();
        } catch (Exception e) {
            Log.e("MediaPlayer", "Error releasing MediaPlayer in onDestroy()", e);
        }
        // audioFocusRequest is only non-null on API 26 and above, where it was built, so
        // abandonAudioFocusRequest is only called on those versions.
        if (audioFocusRequest != null) {
            try {
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocusRequest(audioFocusRequest);
            } catch (Exception e) {
                Log.e(TAG, "Error abandonAudioFocusRequest", e);
            }
        }
        super.onDestroy();
    }

    /**
     * Completion listener to reset the MediaPlayer and UI
     */
    private final MediaPlayer.OnCompletionListener onCompletion = player -> {
        try {
            // The finished player is reset and prepared again from the asset, which leaves it
            // ready to play from the start on the next tap.
            player.reset();

            AssetFileDescriptor afdOnCompletion = getAssets().openFd("athan_wadee_al_yemenei.mp3");

            player.setDataSource(afdOnCompletion.getFileDescriptor(), afdOnCompletion.getStartOffset(), afdOnCompletion.getLength());
            afdOnCompletion.close();

            // After this, isPlaying is set false so the next tap takes the play branch; paused is
            // not touched and stays false, so no blink starts.
            player.prepare();

            // Set playing state to false.
            isPlaying = false;

            // Change the background of playBtnAthan to indicate it's open to playing.
            playBtnAthan.setBackgroundResource(R.drawable.ic_play_arrow_black_24dp);
        } catch (Exception e) {
            Log.e(TAG, "Error getting AssetFileDescriptor", e);
        }
    };

}//End of 'AthanActivity' class
