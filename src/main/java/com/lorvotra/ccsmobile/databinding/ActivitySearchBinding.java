/*
 * Binds the activity_search layout to typed fields for five views. inflate parses the layout and
 * hands the root to bind, which finds each view by id in a fixed order. A holder is built only
 * when all five are found; otherwise the first missing id is reported in a NullPointerException.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final EditText etSearch;

  /**
   * In this layout the layout_base_title view is a LinearLayout, whereas the scan web view and
   * select country bindings type the same id as RelativeLayout.
   */
  @NonNull
  public final LinearLayout layoutBaseTitle;

  @NonNull
  public final ImageView topBarBack;

  @NonNull
  public final View topBarLine;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteImg,
      @NonNull EditText etSearch, @NonNull LinearLayout layoutBaseTitle,
      @NonNull ImageView topBarBack, @NonNull View topBarLine) {
    this.rootView = rootView;
    this.deleteImg = deleteImg;
    this.etSearch = etSearch;
    this.layoutBaseTitle = layoutBaseTitle;
    this.topBarBack = topBarBack;
    this.topBarLine = topBarLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below so bind sees the inflated root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.delete_img;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_base_title;
      // The local's type decides the cast on the lookup result, so a different view type under
      // this id throws ClassCastException.
      LinearLayout layoutBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseTitle == null) {
        break missingId;
      }

      id = R.id.top_bar_back;
      ImageView topBarBack = ViewBindings.findChildViewById(rootView, id);
      if (topBarBack == null) {
        break missingId;
      }

      id = R.id.top_bar_line;
      View topBarLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarLine == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, deleteImg, etSearch,
          layoutBaseTitle, topBarBack, topBarLine);
    }
    // id holds the failed lookup's id, which is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
