/*
 * Binds the address layout's nine child views to final fields under its LinearLayout root: two
 * LinearLayouts, four TextViews, a RelativeLayout, a ListView and a plain View. inflate builds
 * R.layout.activity_address and hands the root to bind, which resolves the children in a fixed
 * order and throws on the first one missing. All fields are final, so one binding refers to a
 * single view tree for its whole life.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;

public final class ActivityAddressBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which satisfies the ViewBinding interface with the
   * concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final TextView backText;

  @NonNull
  public final LinearLayout commitBtn;

  @NonNull
  public final TextView commitText;

  @NonNull
  public final RelativeLayout layoutBaseTitle;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView noCheckInfoDataText;

  @NonNull
  public final View topBarLine;

  @NonNull
  public final TextView topBarTitle;

  private ActivityAddressBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout backBtn, @NonNull final TextView backText,
      @NonNull final LinearLayout commitBtn, @NonNull final TextView commitText,
      @NonNull final RelativeLayout layoutBaseTitle, @NonNull final ListView listview,
      @NonNull final TextView noCheckInfoDataText, @NonNull final View topBarLine,
      @NonNull final TextView topBarTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backText = backText;
    this.commitBtn = commitBtn;
    this.commitText = commitText;
    this.layoutBaseTitle = layoutBaseTitle;
    this.listview = listview;
    this.noCheckInfoDataText = noCheckInfoDataText;
    this.topBarLine = topBarLine;
    this.topBarTitle = topBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false to the inflater and calling addView afterwards keeps the parent's layout
    // params while attaching only on request; attachToParent true needs a non-null parent,
    // otherwise addView throws NullPointerException.
    final View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull final View rootView) {
    int id;
    // Each id is assigned before its lookup so a failed check can break out with that id. For
    // example, if back_btn and back_text are found but commit_btn is not, the third check breaks
    // with id equal to R.id.commit_btn, the remaining six lookups are skipped, and the exception
    // names commit_btn.
    missingId: {
      id = R.id.back_btn;
      final LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_text;
      final TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      final LinearLayout commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.commit_text;
      final TextView commitText = ViewBindings.findChildViewById(rootView, id);
      if (commitText == null) {
        break missingId;
      }

      id = R.id.layout_base_title;
      final RelativeLayout layoutBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseTitle == null) {
        break missingId;
      }

      id = R.id.listview;
      final ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.no_check_info_data_text;
      final TextView noCheckInfoDataText = ViewBindings.findChildViewById(rootView, id);
      if (noCheckInfoDataText == null) {
        break missingId;
      }

      id = R.id.top_bar_line;
      final View topBarLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarLine == null) {
        break missingId;
      }

      id = R.id.top_bar_title;
      final TextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topBarTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityAddressBinding((LinearLayout) rootView, backBtn, backText, commitBtn,
          commitText, layoutBaseTitle, listview, noCheckInfoDataText, topBarLine, topBarTitle);
    }
    // getResourceName converts the integer id left by the failed check into its resource name, so
    // the message identifies the view rather than a number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
