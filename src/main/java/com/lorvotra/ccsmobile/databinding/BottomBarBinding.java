/*
 * Holds typed references to a bottom bar whose root is a LinearLayout with four TextView tabs.
 * bind looks the tabs up under the given root in the order discovery, home, inspect, my. It builds
 * the holder only when all four are found. getRoot then returns that root, and callers reach each
 * tab through its public final field.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;

public final class BottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabDiscovery;

  @NonNull
  public final TextView tabHome;

  @NonNull
  public final TextView tabInspect;

  @NonNull
  public final TextView tabMy;

  private BottomBarBinding(@NonNull LinearLayout rootView, @NonNull TextView tabDiscovery,
      @NonNull TextView tabHome, @NonNull TextView tabInspect, @NonNull TextView tabMy) {
    this.rootView = rootView;
    this.tabDiscovery = tabDiscovery;
    this.tabHome = tabHome;
    this.tabInspect = tabInspect;
    this.tabMy = tabMy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id that was
    // not found. The first missing tab ends the search, so later tabs are not looked up.
    missingId: {
      id = R.id.tab_discovery;
      TextView tabDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (tabDiscovery == null) {
        break missingId;
      }

      id = R.id.tab_home;
      TextView tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_inspect;
      TextView tabInspect = ViewBindings.findChildViewById(rootView, id);
      if (tabInspect == null) {
        break missingId;
      }

      id = R.id.tab_my;
      TextView tabMy = ViewBindings.findChildViewById(rootView, id);
      if (tabMy == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new BottomBarBinding((LinearLayout) rootView, tabDiscovery, tabHome, tabInspect,
          tabMy);
    }
    // The missing id becomes its resource name for the message. Throwing instead of returning null
    // means a caller never gets a holder with an absent tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
