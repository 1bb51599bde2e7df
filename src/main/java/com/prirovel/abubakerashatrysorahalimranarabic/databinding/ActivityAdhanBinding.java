/*
 * Wraps the views of the activity_adhan layout in one object, so callers reach them as typed final
 * fields instead of repeating id lookups. A caller either uses an inflate overload, which builds
 * the view tree and passes its root to bind, or calls bind on a tree it already has. bind resolves
 * every required child by id. It then either returns a fully populated instance or throws, so a
 * caller never holds a partly filled binding. Instances keep no other state and do not change
 * after construction.
 */
package com.prirovel.abubakerashatrysorahalimranarabic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovel.abubakerashatrysorahalimranarabic.R;

public final class ActivityAdhanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFB;

  @NonNull
  public final Button btnFF;

  @NonNull
  public final Button btnRep;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final TextView elapsedTimeLabel;

  @NonNull
  public final RelativeLayout gabBeforeAd;

  @NonNull
  public final TextView numTextView;

  @NonNull
  public final Button playBtnAthan;

  @NonNull
  public final TextView remainingTimeLabel;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Private, so instances come only from bind, after every argument has been found in the tree.
   */
  private ActivityAdhanBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFB,
      @NonNull Button btnFF, @NonNull Button btnRep, @NonNull LinearLayout controlsLayout,
      @NonNull TextView elapsedTimeLabel, @NonNull RelativeLayout gabBeforeAd,
      @NonNull TextView numTextView, @NonNull Button playBtnAthan,
      @NonNull TextView remainingTimeLabel, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.btnFB = btnFB;
    this.btnFF = btnFF;
    this.btnRep = btnRep;
    this.controlsLayout = controlsLayout;
    this.elapsedTimeLabel = elapsedTimeLabel;
    this.gabBeforeAd = gabBeforeAd;
    this.numTextView = numTextView;
    this.playBtnAthan = playBtnAthan;
    this.remainingTimeLabel = remainingTimeLabel;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdhanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdhanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but attaching
    // is always false here. Adding is done in the next step, so bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_adhan, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdhanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching. When a break leaves the block, id names
    // exactly the first view that was not found, and later ids are never searched.
    missingId: {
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

      id = R.id.btnRep;
      Button btnRep = ViewBindings.findChildViewById(rootView, id);
      if (btnRep == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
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

      id = R.id.numTextView;
      TextView numTextView = ViewBindings.findChildViewById(rootView, id);
      if (numTextView == null) {
        break missingId;
      }

      id = R.id.playBtnAthan;
      Button playBtnAthan = ViewBindings.findChildViewById(rootView, id);
      if (playBtnAthan == null) {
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

      // The cast assumes the layout's root is a RelativeLayout; a root of another type throws
      // ClassCastException here.
      return new ActivityAdhanBinding((RelativeLayout) rootView, btnFB, btnFF, btnRep,
          controlsLayout, elapsedTimeLabel, gabBeforeAd, numTextView, playBtnAthan,
          remainingTimeLabel, seekBar);
    }
    // For example, if btnFB and btnFF are found but btnRep is absent, id still holds R.id.btnRep,
    // and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
