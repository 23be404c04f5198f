/*
 * Binds the activity_main layout: the LinearLayout root, a bottom_line View, a container
 * FrameLayout, and a nested BottomBarBinding built from the view with ID bottom. bind resolves
 * bottom first and immediately hands it to BottomBarBinding.bind, then looks up the other two
 * views. Callers reach the bottom section's own children through the bottom field rather than
 * through this class.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final BottomBarBinding bottom;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final FrameLayout container;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityMain,
      @NonNull BottomBarBinding bottom, @NonNull View bottomLine,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.bottom = bottom;
    this.bottomLine = bottomLine;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // activityMain is the root view itself rather than a looked-up child, so the activityMain
      // field and getRoot() return the same object. If the root is not a LinearLayout, this cast
      // throws before any lookup.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.bottom;
      // This view is kept as a plain View because it is only passed on to BottomBarBinding.bind,
      // not stored directly.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The nested binding is created before bottom_line and container are checked, so any
      // exception from BottomBarBinding.bind surfaces first.
      BottomBarBinding bottomBinding = BottomBarBinding.bind(bottom);

      id = R.id.bottom_line;
      // bottom_line is stored as a plain View, so any view type under this ID is accepted.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as activityMain.
      return new ActivityMainBinding((LinearLayout) rootView, activityMain, bottomBinding,
          bottomLine, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
