/*
 * Binds the activity_menu_manage layout to six fields under its LinearLayout root. One field,
 * common, is a nested CommonTopBinding built from the child with ID common. The others are custom
 * views from the app's drag and view packages plus two TextViews. inflate creates the tree and
 * delegates to bind. bind resolves the views in order and throws a NullPointerException naming the
 * first ID it cannot find.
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
import com.lorvotra.ccsmobile.drag.DragForScrollView;
import com.lorvotra.ccsmobile.drag.DragGridView;
import com.lorvotra.ccsmobile.view.CustomExpandableListView;

public final class ActivityMenuManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a binding, not a view, and is built in bind from the child with ID common.
   */
  @NonNull
  public final CommonTopBinding common;

  @NonNull
  public final CustomExpandableListView expandableListView;

  @NonNull
  public final DragGridView gridview;

  @NonNull
  public final DragForScrollView svIndex;

  @NonNull
  public final TextView tvDragTip;

  @NonNull
  public final TextView tvItemCateName;

  private ActivityMenuManageBinding(@NonNull LinearLayout rootView, @NonNull CommonTopBinding common,
      @NonNull CustomExpandableListView expandableListView, @NonNull DragGridView gridview,
      @NonNull DragForScrollView svIndex, @NonNull TextView tvDragTip,
      @NonNull TextView tvItemCateName) {
    this.rootView = rootView;
    this.common = common;
    this.expandableListView = expandableListView;
    this.gridview = gridview;
    this.svIndex = svIndex;
    this.tvDragTip = tvDragTip;
    this.tvItemCateName = tvItemCateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_menu_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuManageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.common;
      // The included view is looked up as a plain View, because only the nested binding built from
      // it is stored.
      View common = ViewBindings.findChildViewById(rootView, id);
      if (common == null) {
        break missingId;
      }
      // This nested bind runs before any of the later IDs are checked, so a failure inside it is
      // raised ahead of a missing expandableListView, gridview or other view.
      CommonTopBinding commonBinding = CommonTopBinding.bind(common);

      id = R.id.expandableListView;
      // The result is cast to CustomExpandableListView. A view of a different class under this ID
      // throws a ClassCastException rather than being reported as missing.
      CustomExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.gridview;
      DragGridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.sv_index;
      // The view found under sv_index must be a DragForScrollView, or the cast here throws.
      DragForScrollView svIndex = ViewBindings.findChildViewById(rootView, id);
      if (svIndex == null) {
        break missingId;
      }

      id = R.id.tv_drag_tip;
      TextView tvDragTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDragTip == null) {
        break missingId;
      }

      id = R.id.tv_item_cate_name;
      TextView tvItemCateName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCateName == null) {
        break missingId;
      }

      // This is reached only after all six views are resolved. The cast requires the layout's root
      // to be a LinearLayout.
      return new ActivityMenuManageBinding((LinearLayout) rootView, commonBinding,
          expandableListView, gridview, svIndex, tvDragTip, tvItemCateName);
    }
    // getResourceName converts the stored ID into its full resource name. For example, a missing
    // tv_drag_tip yields a message ending in id/tv_drag_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
