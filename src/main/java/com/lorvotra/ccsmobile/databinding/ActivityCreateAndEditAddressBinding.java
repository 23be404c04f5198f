/*
 * Holds typed references to the views of the layout activity_create_and_edit_address, so code can
 * use them without its own lookups. The layout is a form of TextView and EditText pairs, plus a
 * save view and a top bar. inflate builds the layout from the resource and passes its root to
 * bind, and bind can also be called directly on an existing tree. bind checks thirty child ids one
 * after another and builds the binding only if every one is found. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;

/**
 * Every field is final and set once by the private constructor, and bind never passes null, so a
 * caller can use any field without checking it.
 */
public final class ActivityCreateAndEditAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, not a button widget, because that is the class bind asks for under
   * back_btn; backText is a separate TextView found under its own id.
   */
  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final TextView backText;

  /**
   * Most form rows come as a TextView and an EditText whose id adds _edit, for example contactCn
   * with contactCnEdit, and the two are bound as separate fields.
   */
  @NonNull
  public final TextView contactCn;

  @NonNull
  public final EditText contactCnEdit;

  @NonNull
  public final TextView contactEn;

  @NonNull
  public final EditText contactEnEdit;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final EditText contactTitleEdit;

  @NonNull
  public final TextView email;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView fax;

  @NonNull
  public final EditText faxEdit;

  @NonNull
  public final RelativeLayout layoutBaseTitle;

  @NonNull
  public final TextView nameCn;

  @NonNull
  public final EditText nameCnEdit;

  @NonNull
  public final TextView nameEn;

  @NonNull
  public final EditText nameEnEdit;

  @NonNull
  public final TextView officeAddressCn;

  @NonNull
  public final EditText officeAddressCnEdit;

  @NonNull
  public final TextView officeAddressEn;

  @NonNull
  public final EditText officeAddressEnEdit;

  @NonNull
  public final TextView registerAddress;

  @NonNull
  public final EditText registerAddressEdit;

  /**
   * Typed as TextView because bind looks it up as one; if the layout puts another class under
   * save_btn, the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView telphone;

  @NonNull
  public final EditText telphoneEdit;

  /**
   * A plain View, so only View methods are available on it.
   */
  @NonNull
  public final View topBarLine;

  @NonNull
  public final TextView topBarTitle;

  @NonNull
  public final TextView zipCode;

  @NonNull
  public final EditText zipCodeEdit;

  /**
   * Private so that only bind creates instances; the argument order must match the call in bind,
   * since many parameters share the types TextView and EditText and a swap would still compile.
   */
  private ActivityCreateAndEditAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backBtn, @NonNull TextView backText, @NonNull TextView contactCn,
      @NonNull EditText contactCnEdit, @NonNull TextView contactEn,
      @NonNull EditText contactEnEdit, @NonNull TextView contactTitle,
      @NonNull EditText contactTitleEdit, @NonNull TextView email, @NonNull EditText emailEdit,
      @NonNull TextView fax, @NonNull EditText faxEdit, @NonNull RelativeLayout layoutBaseTitle,
      @NonNull TextView nameCn, @NonNull EditText nameCnEdit, @NonNull TextView nameEn,
      @NonNull EditText nameEnEdit, @NonNull TextView officeAddressCn,
      @NonNull EditText officeAddressCnEdit, @NonNull TextView officeAddressEn,
      @NonNull EditText officeAddressEnEdit, @NonNull TextView registerAddress,
      @NonNull EditText registerAddressEdit, @NonNull TextView saveBtn, @NonNull TextView telphone,
      @NonNull EditText telphoneEdit, @NonNull View topBarLine, @NonNull TextView topBarTitle,
      @NonNull TextView zipCode, @NonNull EditText zipCodeEdit) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backText = backText;
    this.contactCn = contactCn;
    this.contactCnEdit = contactCnEdit;
    this.contactEn = contactEn;
    this.contactEnEdit = contactEnEdit;
    this.contactTitle = contactTitle;
    this.contactTitleEdit = contactTitleEdit;
    this.email = email;
    this.emailEdit = emailEdit;
    this.fax = fax;
    this.faxEdit = faxEdit;
    this.layoutBaseTitle = layoutBaseTitle;
    this.nameCn = nameCn;
    this.nameCnEdit = nameCnEdit;
    this.nameEn = nameEn;
    this.nameEnEdit = nameEnEdit;
    this.officeAddressCn = officeAddressCn;
    this.officeAddressCnEdit = officeAddressCnEdit;
    this.officeAddressEn = officeAddressEn;
    this.officeAddressEnEdit = officeAddressEnEdit;
    this.registerAddress = registerAddress;
    this.registerAddressEdit = registerAddressEdit;
    this.saveBtn = saveBtn;
    this.telphone = telphone;
    this.telphoneEdit = telphoneEdit;
    this.topBarLine = topBarLine;
    this.topBarTitle = topBarTitle;
    this.zipCode = zipCode;
    this.zipCodeEdit = zipCodeEdit;
  }

  /**
   * Covariant override of ViewBinding.getRoot, returning the concrete LinearLayout type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAndEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAndEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the inflater the parent only for layout params and never attaches here, so the root
    // returned is the inflated layout itself.
    View root = inflater.inflate(R.layout.activity_create_and_edit_address, parent, false);
    // Attaching with a null parent throws NullPointerException, so attachToParent true requires a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAndEditAddressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Labeled block: any failed lookup breaks straight to the throw after it, with id still
    // holding the id that failed. For example, if email_edit is missing, nine lookups succeed and
    // the message names email_edit.
    missingId: {
      // Ids are checked in alphabetical order of their names, so when several views are missing
      // only the first in this order is reported.
      id = R.id.back_btn;
      // findChildViewById gives null when nothing under rootView has the id; the result is
      // assigned to the expected type, so a view of a different class under that id throws
      // ClassCastException.
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.contact_cn;
      TextView contactCn = ViewBindings.findChildViewById(rootView, id);
      if (contactCn == null) {
        break missingId;
      }

      id = R.id.contact_cn_edit;
      EditText contactCnEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactCnEdit == null) {
        break missingId;
      }

      id = R.id.contact_en;
      TextView contactEn = ViewBindings.findChildViewById(rootView, id);
      if (contactEn == null) {
        break missingId;
      }

      id = R.id.contact_en_edit;
      EditText contactEnEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactEnEdit == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.contact_title_edit;
      EditText contactTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactTitleEdit == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_edit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.fax;
      TextView fax = ViewBindings.findChildViewById(rootView, id);
      if (fax == null) {
        break missingId;
      }

      id = R.id.fax_edit;
      EditText faxEdit = ViewBindings.findChildViewById(rootView, id);
      if (faxEdit == null) {
        break missingId;
      }

      id = R.id.layout_base_title;
      RelativeLayout layoutBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseTitle == null) {
        break missingId;
      }

      id = R.id.name_cn;
      TextView nameCn = ViewBindings.findChildViewById(rootView, id);
      if (nameCn == null) {
        break missingId;
      }

      id = R.id.name_cn_edit;
      EditText nameCnEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameCnEdit == null) {
        break missingId;
      }

      id = R.id.name_en;
      TextView nameEn = ViewBindings.findChildViewById(rootView, id);
      if (nameEn == null) {
        break missingId;
      }

      id = R.id.name_en_edit;
      EditText nameEnEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEnEdit == null) {
        break missingId;
      }

      id = R.id.office_address_cn;
      TextView officeAddressCn = ViewBindings.findChildViewById(rootView, id);
      if (officeAddressCn == null) {
        break missingId;
      }

      id = R.id.office_address_cn_edit;
      EditText officeAddressCnEdit = ViewBindings.findChildViewById(rootView, id);
      if (officeAddressCnEdit == null) {
        break missingId;
      }

      id = R.id.office_address_en;
      TextView officeAddressEn = ViewBindings.findChildViewById(rootView, id);
      if (officeAddressEn == null) {
        break missingId;
      }

      id = R.id.office_address_en_edit;
      EditText officeAddressEnEdit = ViewBindings.findChildViewById(rootView, id);
      if (officeAddressEnEdit == null) {
        break missingId;
      }

      id = R.id.register_address;
      TextView registerAddress = ViewBindings.findChildViewById(rootView, id);
      if (registerAddress == null) {
        break missingId;
      }

      id = R.id.register_address_edit;
      EditText registerAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerAddressEdit == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.telphone;
      TextView telphone = ViewBindings.findChildViewById(rootView, id);
      if (telphone == null) {
        break missingId;
      }

      id = R.id.telphone_edit;
      EditText telphoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (telphoneEdit == null) {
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

      id = R.id.zip_code;
      TextView zipCode = ViewBindings.findChildViewById(rootView, id);
      if (zipCode == null) {
        break missingId;
      }

      id = R.id.zip_code_edit;
      EditText zipCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeEdit == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed; casting rootView throws ClassCastException
      // if bind was called on something other than a LinearLayout.
      return new ActivityCreateAndEditAddressBinding((LinearLayout) rootView, backBtn, backText,
          contactCn, contactCnEdit, contactEn, contactEnEdit, contactTitle, contactTitleEdit, email,
          emailEdit, fax, faxEdit, layoutBaseTitle, nameCn, nameCnEdit, nameEn, nameEnEdit,
          officeAddressCn, officeAddressCnEdit, officeAddressEn, officeAddressEnEdit,
          registerAddress, registerAddressEdit, saveBtn, telphone, telphoneEdit, topBarLine,
          topBarTitle, zipCode, zipCodeEdit);
    }
    // Resolves the numeric id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with an exception rather than returning null, so a binding with a missing view is
    // never handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
