/*
 * Binds the activity_select_country layout to typed fields for eleven views, among them a
 * RecyclerView list, a SideBar and a search EditText. inflate parses the layout and passes the
 * root to bind, which checks each id in turn and only then builds a holder of final, non-null
 * fields. The first id that finds no view stops the checks. That id's resource name goes into the
 * NullPointerException that bind throws.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;
import com.othershe.groupindexlib.weiget.SideBar;

public final class ActivitySelectCountryBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final TextView backText;

  @NonNull
  public final RelativeLayout layoutBaseTitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout rightBtn;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView tip;

  /**
   * Typed as plain View, so any view with the top_bar_line id passes the lookup.
   */
  @NonNull
  public final View topBarLine;

  @NonNull
  public final TextView topBarTitle;

  /**
   * Private; bind is the only caller, passing eleven views that have all passed their null checks.
   */
  private ActivitySelectCountryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backBtn, @NonNull TextView backText,
      @NonNull RelativeLayout layoutBaseTitle, @NonNull RecyclerView list,
      @NonNull LinearLayout rightBtn, @NonNull TextView rightText, @NonNull EditText searchEdit,
      @NonNull SideBar sideBar, @NonNull TextView tip, @NonNull View topBarLine,
      @NonNull TextView topBarTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backText = backText;
    this.layoutBaseTitle = layoutBaseTitle;
    this.list = list;
    this.rightBtn = rightBtn;
    this.rightText = rightText;
    this.searchEdit = searchEdit;
    this.sideBar = sideBar;
    this.tip = tip;
    this.topBarLine = topBarLine;
    this.topBarTitle = topBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches here, so bind always gets the inflated root. The addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.layout_base_title;
      RelativeLayout layoutBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseTitle == null) {
        break missingId;
      }

      id = R.id.list;
      // A view with id list that is not a RecyclerView throws ClassCastException on this
      // assignment instead of taking the null branch.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.right_btn;
      LinearLayout rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.side_bar;
      // The checks run in this order, so if both side_bar and tip were missing, the message names
      // side_bar.
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.top_bar_line;
      View topBarLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarLine == null) {
        break missingId;
      }

      id = R.id.top_bar_title;
      TextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topBarTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast still requires the root to be
      // a LinearLayout.
      return new ActivitySelectCountryBinding((LinearLayout) rootView, backBtn, backText,
          layoutBaseTitle, list, rightBtn, rightText, searchEdit, sideBar, tip, topBarLine,
          topBarTitle);
    }
    // id holds the value set just before the failing lookup, so the message ends with that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
