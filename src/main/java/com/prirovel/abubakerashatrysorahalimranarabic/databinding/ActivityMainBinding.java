/*
 * Wraps the views of the activity_main layout as typed final fields: an app bar with toolbar, a
 * web view, an image, an ad container, and a control area with buttons, seek bar and time labels.
 * The inflate overloads build the tree and hand its root to bind, and bind also accepts an
 * existing tree. bind resolves sixteen children in declaration order. It returns a binding only
 * when all are present and otherwise throws, naming the first missing id. The binding keeps no
 * state beyond these references.
 */
package com.prirovel.abubakerashatrysorahalimranarabic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovel.abubakerashatrysorahalimranarabic.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnFB;

  @NonNull
  public final Button btnFF;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnRep;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final ScrollView controlsScrollView;

  @NonNull
  public final TextView elapsedTimeLabel;

  @NonNull
  public final RelativeLayout gabBeforeAd;

  @NonNull
  public final ImageView myImage;

  @NonNull
  public final TextView numTextView;

  @NonNull
  public final WebView readQuranWebView;

  @NonNull
  public final TextView remainingTimeLabel;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so every instance comes from bind with all sixteen children already resolved.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull Button btnFB, @NonNull Button btnFF, @NonNull Button btnPlay, @NonNull Button btnRep,
      @NonNull LinearLayout controlsLayout, @NonNull ScrollView controlsScrollView,
      @NonNull TextView elapsedTimeLabel, @NonNull RelativeLayout gabBeforeAd,
      @NonNull ImageView myImage, @NonNull TextView numTextView, @NonNull WebView readQuranWebView,
      @NonNull TextView remainingTimeLabel, @NonNull SeekBar seekBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appBarLayout = appBarLayout;
    this.btnFB = btnFB;
    this.btnFF = btnFF;
    this.btnPlay = btnPlay;
    this.btnRep = btnRep;
    this.controlsLayout = controlsLayout;
    this.controlsScrollView = controlsScrollView;
    this.elapsedTimeLabel = elapsedTimeLabel;
    this.gabBeforeAd = gabBeforeAd;
    this.myImage = myImage;
    this.numTextView = numTextView;
    this.readQuranWebView = readQuranWebView;
    this.remainingTimeLabel = remainingTimeLabel;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, but attaching is left to the next step so bind
    // receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id holding the first view not found,
    // and later views are never searched.
    missingId: {
      // Several ids differ from their field names: this one is ad_view_container, and the controls
      // lookups below use controls_layout and controls_scroll_view. Renaming a field does not
      // change which id is searched.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnFB;
      Button btnFB = ViewBindings.findChildViewById(rootView, id);
      if (btnFB == null) {
        break missingId;
      }

      id = R.id.btnFF;
      Button btnFF = ViewBindings.findChildViewById(rootView, id);
      if (btnFF == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnRep;
      Button btnRep = ViewBindings.findChildViewById(rootView, id);
      if (btnRep == null) {
        break missingId;
      }

      // This id is not the R.id.controlsLayout that ActivityAdhanBinding looks up, so each layout
      // must keep its own spelling.
      id = R.id.controls_layout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.controls_scroll_view;
      ScrollView controlsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (controlsScrollView == null) {
        break missingId;
      }

      id = R.id.elapsedTimeLabel;
      TextView elapsedTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTimeLabel == null) {
        break missingId;
      }

      id = R.id.gabBeforeAd;
      RelativeLayout gabBeforeAd = ViewBindings.findChildViewById(rootView, id);
      if (gabBeforeAd == null) {
        break missingId;
      }

      id = R.id.myImage;
      ImageView myImage = ViewBindings.findChildViewById(rootView, id);
      if (myImage == null) {
        break missingId;
      }

      id = R.id.numTextView;
      TextView numTextView = ViewBindings.findChildViewById(rootView, id);
      if (numTextView == null) {
        break missingId;
      }

      id = R.id.readQuranWebView;
      // A WebView found here is only referenced; nothing in this binding configures it.
      WebView readQuranWebView = ViewBindings.findChildViewById(rootView, id);
      if (readQuranWebView == null) {
        break missingId;
      }

      id = R.id.remainingTimeLabel;
      TextView remainingTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeLabel == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; a layout root of any other type throws
      // ClassCastException here.
      return new ActivityMainBinding((CoordinatorLayout) rootView, adViewContainer, appBarLayout,
          btnFB, btnFF, btnPlay, btnRep, controlsLayout, controlsScrollView, elapsedTimeLabel,
          gabBeforeAd, myImage, numTextView, readQuranWebView, remainingTimeLabel, seekBar, toolbar);
    }
    // For example, if every view up to btnFF is found but btnPlay is missing, id holds
    // R.id.btnPlay, and its full resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
