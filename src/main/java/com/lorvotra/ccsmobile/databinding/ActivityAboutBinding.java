/*
 * Holds typed references to the four child views of the about-screen layout, plus its LinearLayout
 * root. The constructor is private, so instances come only from the static inflate and bind
 * methods. inflate builds the tree from R.layout.activity_about and passes its root to bind, which
 * looks up each child by id and throws if any is missing.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkUpdate;

  @NonNull
  public final LinearLayout tvAgreement;

  @NonNull
  public final LinearLayout tvAgreement3;

  @NonNull
  public final TextView version;

  private ActivityAboutBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout checkUpdate, @NonNull final LinearLayout tvAgreement,
      @NonNull final LinearLayout tvAgreement3, @NonNull final TextView version) {
    this.rootView = rootView;
    this.checkUpdate = checkUpdate;
    this.tvAgreement = tvAgreement;
    this.tvAgreement3 = tvAgreement3;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is given to the inflater only so its layout params apply to the root; attaching
    // is done by hand below, so attachToParent true with a null parent throws NullPointerException
    // at addView.
    final View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull final View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves id holding the
    // first missing view; control reaches the constructor only when all four are found.
    missingId: {
      id = R.id.check_update;
      final LinearLayout checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      final LinearLayout tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement3;
      final LinearLayout tvAgreement3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement3 == null) {
        break missingId;
      }

      id = R.id.version;
      final TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // A layout root that is not a LinearLayout throws ClassCastException here.
      return new ActivityAboutBinding((LinearLayout) rootView, checkUpdate, tvAgreement,
          tvAgreement3, version);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
