package com.prirovel.abubakerashatrysorahalimranarabic;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BaseAdActivity extends AppCompatActivity {
    private final String TAG = "AdMobBanner";
    protected AdView adView;
    /**
     * Guards setAdSize so the banner size is set at most once per activity.
     */
    private boolean adSizeSet = false;
    private String adUnitId;
    private FrameLayout adContainer; // Store the container here

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void applyEdgeToEdge() {
        final Window window = getWindow();

        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        WindowCompat.setDecorFitsSystemWindows(window, false);
        boolean isDarkMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;

        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // The controller is null-checked before setting icon colours; the light-icon rule follows
        // the app-wide night mode, as it does in AthanActivity.
        if (windowInsetsController != null) {
            // Adjust for both status bar and navigation bar
            windowInsetsController.setAppearanceLightStatusBars(!isDarkMode);
            windowInsetsController.setAppearanceLightNavigationBars(!isDarkMode);
        }
        // Adjust root content view padding for insets
        View contentView = findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
    }

    protected void loadBannerAd(String adUnitId, FrameLayout adContainer) {
        this.adUnitId = adUnitId;
        this.adContainer = adContainer;

        try {
            // Create the AdView
            adView = new AdView(this);
            adView.setAdUnitId(this.adUnitId);// Initialize AdView with the passed ad unit ID.
            // The AdView is added to the container before its size is set and the request is made.
            adContainer.addView(adView);// Add AdView to the container

            setAdSize();

            AdRequest adRequest = new AdRequest.Builder().build();
            // Any failure while creating or loading the banner is swallowed without logging, which
            // leaves the container empty.
            adView.loadAd(adRequest);
        } catch (Exception e) {
            // Ad loading failures are ignored
        }
    }

    private void setAdSize() {
        if (!adSizeSet) {
            try {
                // Get the ad size for the banner
                AdSize adSize = getAdSize();
                adView.setAdSize(adSize); // Set the calculated ad size
                adSizeSet = true;
            } catch (Exception e) {
                // Ad size failures are ignored
            }
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width and calculate the appropriate ad size
        int adWidthPixels = getResources().getDisplayMetrics().widthPixels;
        float density = getResources().getDisplayMetrics().density;
        // The pixel width is converted to dp for the adaptive size, e.g. 1080 px at density 2.75
        // gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Return the adaptive banner size based on device orientation and width
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
