/*
 * Binds the action-screen layout, whose LinearLayout root is also exposed as activityMain,
 * together with a plain View named bottomLine and a FrameLayout container. inflate builds
 * R.layout.activity_action and passes the root to bind. bind casts the root, then resolves the two
 * children by id and throws when either is missing.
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

public final class ActivityActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final FrameLayout container;

  private ActivityActionBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout activityMain, @NonNull final View bottomLine,
      @NonNull final FrameLayout container) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.bottomLine = bottomLine;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionBinding bind(@NonNull final View rootView) {
    // The root is cast before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException ahead of the missing-id checks; activityMain and getRoot return the same
    // object.
    final LinearLayout activityMain = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.bottom_line;
      final View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.container;
      final FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ActivityActionBinding((LinearLayout) rootView, activityMain, bottomLine,
          container);
    }
    // id still holds the lookup that failed, for example R.id.container when bottom_line was
    // found, and getResourceName turns it into a readable name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
