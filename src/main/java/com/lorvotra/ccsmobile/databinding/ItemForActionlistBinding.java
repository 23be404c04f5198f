/*
 * Gives typed access to item_for_actionlist: a LinearLayout root with twelve children that mostly
 * come in pairs. The pairs are layout_for_type1 and layout_for_type2, img_type1 and img_type2, and
 * TextViews with plain and 2-suffixed ids: csp_name, date, state. download and imo_NO are single
 * TextViews. The inflate methods end in bind, which needs all twelve ids below the root before it
 * calls the private constructor.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;

public final class ItemForActionlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cspName;

  @NonNull
  public final TextView cspName2;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView date2;

  @NonNull
  public final TextView download;

  @NonNull
  public final ImageView imgType1;

  @NonNull
  public final ImageView imgType2;

  /**
   * Comes from id imo_NO; the field name drops the underscore and keeps the capitals as they are.
   */
  @NonNull
  public final TextView imoNO;

  @NonNull
  public final LinearLayout layoutForType1;

  @NonNull
  public final LinearLayout layoutForType2;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView state2;

  /**
   * Takes the twelve children positionally, ten of them TextViews or LinearLayouts, so the
   * argument order in bind must match this list or views end up in the wrong fields without any
   * compile error.
   */
  private ItemForActionlistBinding(@NonNull LinearLayout rootView, @NonNull TextView cspName,
      @NonNull TextView cspName2, @NonNull TextView date, @NonNull TextView date2,
      @NonNull TextView download, @NonNull ImageView imgType1, @NonNull ImageView imgType2,
      @NonNull TextView imoNO, @NonNull LinearLayout layoutForType1,
      @NonNull LinearLayout layoutForType2, @NonNull TextView state, @NonNull TextView state2) {
    this.rootView = rootView;
    this.cspName = cspName;
    this.cspName2 = cspName2;
    this.date = date;
    this.date2 = date2;
    this.download = download;
    this.imgType1 = imgType1;
    this.imgType2 = imgType2;
    this.imoNO = imoNO;
    this.layoutForType1 = layoutForType1;
    this.layoutForType2 = layoutForType2;
    this.state = state;
    this.state2 = state2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForActionlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root afterwards; attachToParent true with a null parent makes
   * addView throw a NullPointerException.
   */
  @NonNull
  public static ItemForActionlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_for_actionlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForActionlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow field order. Example: if csp_name, csp_name2 and date are found but date2
      // is absent, the scan stops with id set to R.id.date2 and the remaining eight ids are never
      // checked.
      id = R.id.csp_name;
      TextView cspName = ViewBindings.findChildViewById(rootView, id);
      if (cspName == null) {
        break missingId;
      }

      id = R.id.csp_name2;
      TextView cspName2 = ViewBindings.findChildViewById(rootView, id);
      if (cspName2 == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date2;
      TextView date2 = ViewBindings.findChildViewById(rootView, id);
      if (date2 == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.img_type1;
      ImageView imgType1 = ViewBindings.findChildViewById(rootView, id);
      if (imgType1 == null) {
        break missingId;
      }

      id = R.id.img_type2;
      ImageView imgType2 = ViewBindings.findChildViewById(rootView, id);
      if (imgType2 == null) {
        break missingId;
      }

      id = R.id.imo_NO;
      TextView imoNO = ViewBindings.findChildViewById(rootView, id);
      if (imoNO == null) {
        break missingId;
      }

      id = R.id.layout_for_type1;
      LinearLayout layoutForType1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutForType1 == null) {
        break missingId;
      }

      id = R.id.layout_for_type2;
      LinearLayout layoutForType2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutForType2 == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.state2;
      TextView state2 = ViewBindings.findChildViewById(rootView, id);
      if (state2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires a LinearLayout root.
      return new ItemForActionlistBinding((LinearLayout) rootView, cspName, cspName2, date, date2,
          download, imgType1, imgType2, imoNO, layoutForType1, layoutForType2, state, state2);
    }
    // Turns the int id into its resource name so the exception identifies the single missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
