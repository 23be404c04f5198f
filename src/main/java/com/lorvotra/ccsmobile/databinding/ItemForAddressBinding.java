/*
 * Gives typed access to item_for_address, a LinearLayout root holding seven children. There are
 * four TextViews (address_text, contact_text, delete_text, edittext), two LinearLayouts
 * (delete_btn, edit_btn) and an ImageView (select_img). The inflate methods funnel into bind,
 * which finds all seven in that order before constructing the instance. The root is returned by
 * getRoot.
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

public final class ItemForAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView contactText;

  /**
   * deleteBtn and editBtn are bound as LinearLayout, so the elements under those ids must be
   * LinearLayouts or subclasses, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout deleteBtn;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final LinearLayout editBtn;

  /**
   * Bound as TextView, so the element under edittext may be a TextView or any subclass of it, such
   * as EditText.
   */
  @NonNull
  public final TextView edittext;

  @NonNull
  public final ImageView selectImg;

  private ItemForAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView addressText,
      @NonNull TextView contactText, @NonNull LinearLayout deleteBtn, @NonNull TextView deleteText,
      @NonNull LinearLayout editBtn, @NonNull TextView edittext, @NonNull ImageView selectImg) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.contactText = contactText;
    this.deleteBtn = deleteBtn;
    this.deleteText = deleteText;
    this.editBtn = editBtn;
    this.edittext = edittext;
    this.selectImg = selectImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation; the root is added by hand, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemForAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_for_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if address_text and contact_text are found but delete_btn is not, id holds
      // R.id.delete_btn at the break and the exception names delete_btn, whatever else is missing.
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.contact_text;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      LinearLayout deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      LinearLayout editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.edittext;
      TextView edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.select_img;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast requires a LinearLayout root.
      return new ItemForAddressBinding((LinearLayout) rootView, addressText, contactText, deleteBtn,
          deleteText, editBtn, edittext, selectImg);
    }
    // Builds the exception message from the resource name of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
