/*
 * Wraps the views of the activity_launching layout: two images, a button, and a radio group with
 * its two radio buttons, all as typed final fields. The inflate overloads build the tree and pass
 * its root to bind, and bind can also be called on an existing tree. bind looks up the six
 * children in a fixed order and either returns a complete instance or throws on the first one
 * absent.
 */
package com.prirovel.abubakerashatrysorahalimranarabic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovel.abubakerashatrysorahalimranarabic.R;

public final class ActivityLaunchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView athan;

  @NonNull
  public final ImageView listen;

  @NonNull
  public final Button ourApps;

  @NonNull
  public final RadioButton radioDarkMode;

  @NonNull
  public final RadioButton radioDayMode;

  @NonNull
  public final RadioGroup radioGroup;

  private ActivityLaunchingBinding(@NonNull LinearLayout rootView, @NonNull ImageView athan,
      @NonNull ImageView listen, @NonNull Button ourApps, @NonNull RadioButton radioDarkMode,
      @NonNull RadioButton radioDayMode, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.athan = athan;
    this.listen = listen;
    this.ourApps = ourApps;
    this.radioDarkMode = radioDarkMode;
    this.radioDayMode = radioDayMode;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call, so the returned view is the layout root and not the
    // parent; the manual add below keeps that.
    View root = inflater.inflate(R.layout.activity_launching, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so after a break it holds the id of the first missing
    // view, which the code after the block reports.
    missingId: {
      id = R.id.athan;
      ImageView athan = ViewBindings.findChildViewById(rootView, id);
      if (athan == null) {
        break missingId;
      }

      id = R.id.listen;
      ImageView listen = ViewBindings.findChildViewById(rootView, id);
      if (listen == null) {
        break missingId;
      }

      id = R.id.ourApps;
      Button ourApps = ViewBindings.findChildViewById(rootView, id);
      if (ourApps == null) {
        break missingId;
      }

      id = R.id.radioDarkMode;
      // radioDarkMode and radioDayMode are looked up separately from radioGroup, so each must
      // carry its own id in the layout even if it sits inside the group.
      RadioButton radioDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (radioDarkMode == null) {
        break missingId;
      }

      id = R.id.radioDayMode;
      RadioButton radioDayMode = ViewBindings.findChildViewById(rootView, id);
      if (radioDayMode == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityLaunchingBinding((LinearLayout) rootView, athan, listen, ourApps,
          radioDarkMode, radioDayMode, radioGroup);
    }
    // For example, if athan and listen are found but ourApps is missing, the message names
    // R.id.ourApps, and the radio views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
