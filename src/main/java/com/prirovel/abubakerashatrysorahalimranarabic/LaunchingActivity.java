/*
 * Shows the start screen from its view binding and wires a day/dark radio group and three buttons.
 * A radio choice is stored in the static isDarkModeOn, which outlives the screen, and is applied
 * app-wide through AppCompatDelegate's default night mode. The buttons start MainActivity,
 * AthanActivity or a store web page. Each handler catches and logs its own exception, so a failed
 * start leaves this screen as it was.
 */
package com.prirovel.abubakerashatrysorahalimranarabic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.prirovel.abubakerashatrysorahalimranarabic.databinding.ActivityLaunchingBinding;

public class LaunchingActivity extends AppCompatActivity {
    private final String TAG = "LaunchingActivity";

    /**
     * The mode chosen on this screen. MainActivity reads it to darken the surah page.
     */
    public static boolean isDarkModeOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLaunchingBinding binding = ActivityLaunchingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        /** Day and dark modes: changing the mode recreates the screen, which checks the radio again **/
        binding.radioGroup.check(isDarkModeOn ? R.id.radioDarkMode : R.id.radioDayMode);
        // The listener is attached only after the initial check, so restoring the radio on each
        // recreation does not call setDefaultNightMode again.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            try {
                // Any checked id other than radioDarkMode counts as day mode.
                isDarkModeOn = checkedId == R.id.radioDarkMode;
                AppCompatDelegate.setDefaultNightMode(isDarkModeOn ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            } catch (Exception e) {
                Log.e(TAG, " Error changing the night mode ", e);
            }
        });

        binding.listen.setOnClickListener(v -> {
            try {
                startActivity(new Intent(this, MainActivity.class));
            } catch (Exception e) {
                Log.e(TAG, " Error opening MainActivity ", e);
            }
        });

        binding.athan.setOnClickListener(v -> {
            try {
                startActivity(new Intent(this, AthanActivity.class));
            } catch (Exception e) {
                Log.e(TAG, " Error opening AthanActivity ", e);
            }
        });

        binding.ourApps.setOnClickListener(v -> {
            try {
                // The maker's list of apps in the store
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // If no installed app handles this https link, startActivity throws
                // ActivityNotFoundException, which the catch below logs.
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Prirovel"));
                startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, " Error opening our apps ", e);
            }
        });
    }
}
