/*
 * Gives typed access to the fragment_test layout: a LinearLayout root holding a ListView, a
 * SmartRefreshLayout from the smartrefresh library, a FrameLayout and a ProgressBar under the
 * progress ids, a TextView and an ImageView. The inflate methods end in bind, which finds all six
 * children by id before the private constructor runs. The root is returned by getRoot.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listviewTest;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound as the library's SmartRefreshLayout, so the element under refreshLayout must be that
   * class or a subclass; any other class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView testImg;

  private FragmentTestBinding(@NonNull LinearLayout rootView, @NonNull ListView listviewTest,
      @NonNull TextView noDataText, @NonNull FrameLayout progress,
      @NonNull ProgressBar progressBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView testImg) {
    this.rootView = rootView;
    this.listviewTest = listviewTest;
    this.noDataText = noDataText;
    this.progress = progress;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.testImg = testImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand; with attachToParent true, parent
   * must be non-null or addView throws.
   */
  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order is listview_test, no_data_text, progress, progressBar, refreshLayout, test_img. If
      // only test_img is absent, five lookups succeed, id ends as R.id.test_img, and the exception
      // names it.
      id = R.id.listview_test;
      ListView listviewTest = ViewBindings.findChildViewById(rootView, id);
      if (listviewTest == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.test_img;
      ImageView testImg = ViewBindings.findChildViewById(rootView, id);
      if (testImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all six children were found.
      return new FragmentTestBinding((LinearLayout) rootView, listviewTest, noDataText, progress,
          progressBar, refreshLayout, testImg);
    }
    // Converts the last tried id into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
