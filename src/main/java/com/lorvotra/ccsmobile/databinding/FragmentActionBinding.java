/*
 * Wraps the fragment_action layout so callers get typed references to its thirteen child views and
 * its RelativeLayout root. Callers get an instance from either inflate overload, which inflates
 * the layout and hands the root to bind, or by calling bind on a view that is already inflated.
 * bind looks up each required child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find, so a binding exists only when every field is non-null.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorvotra.ccsmobile.R;

public final class FragmentActionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cursor;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final GridView gridview1;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView tabText1;

  @NonNull
  public final TextView tabText2;

  @NonNull
  public final TextView tabText3;

  @NonNull
  public final TextView tabText4;

  @NonNull
  public final TextView tabText5;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentActionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cursor,
      @NonNull GridView gridview, @NonNull GridView gridview1, @NonNull TextView noDataText,
      @NonNull FrameLayout progress, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout tabLayout, @NonNull TextView tabText1, @NonNull TextView tabText2,
      @NonNull TextView tabText3, @NonNull TextView tabText4, @NonNull TextView tabText5,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.cursor = cursor;
    this.gridview = gridview;
    this.gridview1 = gridview1;
    this.noDataText = noDataText;
    this.progress = progress;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.tabText1 = tabText1;
    this.tabText2 = tabText2;
    this.tabText3 = tabText3;
    this.tabText4 = tabText4;
    this.tabText5 = tabText5;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build the root's layout params, and the
    // attach happens through the addView below.
    View root = inflater.inflate(R.layout.fragment_action, parent, false);
    // A true attachToParent with a null parent reaches addView on null, so callers must supply a
    // parent whenever they pass true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a lookup fails the inflated root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentActionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is reassigned before every lookup, so when one fails the break keeps that view's id;
      // e.g. if cursor is found but gridview is not, the message names gridview and no later
      // lookups run.
      id = R.id.cursor;
      ImageView cursor = ViewBindings.findChildViewById(rootView, id);
      if (cursor == null) {
        break missingId;
      }

      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.gridview1;
      GridView gridview1 = ViewBindings.findChildViewById(rootView, id);
      if (gridview1 == null) {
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

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_text1;
      TextView tabText1 = ViewBindings.findChildViewById(rootView, id);
      if (tabText1 == null) {
        break missingId;
      }

      id = R.id.tab_text2;
      TextView tabText2 = ViewBindings.findChildViewById(rootView, id);
      if (tabText2 == null) {
        break missingId;
      }

      id = R.id.tab_text3;
      TextView tabText3 = ViewBindings.findChildViewById(rootView, id);
      if (tabText3 == null) {
        break missingId;
      }

      id = R.id.tab_text4;
      TextView tabText4 = ViewBindings.findChildViewById(rootView, id);
      if (tabText4 == null) {
        break missingId;
      }

      id = R.id.tab_text5;
      TextView tabText5 = ViewBindings.findChildViewById(rootView, id);
      if (tabText5 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new FragmentActionBinding((RelativeLayout) rootView, cursor, gridview, gridview1,
          noDataText, progress, progressBar, tabLayout, tabText1, tabText2, tabText3, tabText4,
          tabText5, viewpager);
    }
    // getResourceName gives the full package:type/entry name, so a missing gridview yields a
    // message ending in :id/gridview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
