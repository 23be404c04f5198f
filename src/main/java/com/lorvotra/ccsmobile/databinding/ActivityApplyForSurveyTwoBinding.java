/*
 * Wraps the views of the layout activity_apply_for_survey_two in typed final fields, so an
 * activity can use them without doing its own lookups. There are two ways to get an instance.
 * inflate builds the layout from the resource and passes its root to bind, or a caller can call
 * bind directly on a view tree it already has. bind looks up each of twenty child views by id in a
 * fixed order and calls the private constructor only when all of them are found. The first missing
 * view ends the lookup with a NullPointerException that names its id.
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
 * Instances are fixed holders: each field is set once in the constructor and never reassigned, and
 * none can be null because bind refuses to build a binding when any view is missing.
 */
public final class ActivityApplyForSurveyTwoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object that bind received, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view bind found under the matching id, for example CurrencyTitle
   * for R.id.Currency_title, so renaming an id in the layout changes which field a view lands in.
   */
  @NonNull
  public final TextView CurrencyTitle;

  @NonNull
  public final TextView ExternalOrganizationText;

  @NonNull
  public final TextView ExternalOrganizationTitle;

  @NonNull
  public final TextView InvoiceTitle;

  @NonNull
  public final EditText InvoiceTitleEdit;

  @NonNull
  public final TextView PaymentUnit;

  @NonNull
  public final EditText PaymentUnitEdit;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView checkListText;

  @NonNull
  public final TextView checkListTitle;

  @NonNull
  public final TextView commitText;

  @NonNull
  public final TextView currency;

  @NonNull
  public final RelativeLayout layoutBaseTitle;

  @NonNull
  public final TextView paymentMethodText;

  @NonNull
  public final TextView paymentMethodTitle;

  @NonNull
  public final TextView remark;

  @NonNull
  public final EditText remarkEdit;

  /**
   * Typed as plain View because the lookup in bind asks for nothing narrower, so callers get only
   * View methods on it.
   */
  @NonNull
  public final View topBarLine;

  @NonNull
  public final TextView topBarTitle;

  /**
   * Private so that only bind can create instances, which means every argument has already been
   * checked for null before it arrives here.
   */
  private ActivityApplyForSurveyTwoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView CurrencyTitle, @NonNull TextView ExternalOrganizationText,
      @NonNull TextView ExternalOrganizationTitle, @NonNull TextView InvoiceTitle,
      @NonNull EditText InvoiceTitleEdit, @NonNull TextView PaymentUnit,
      @NonNull EditText PaymentUnitEdit, @NonNull LinearLayout backBtn,
      @NonNull TextView backText, @NonNull TextView checkListText, @NonNull TextView checkListTitle,
      @NonNull TextView commitText, @NonNull TextView currency,
      @NonNull RelativeLayout layoutBaseTitle, @NonNull TextView paymentMethodText,
      @NonNull TextView paymentMethodTitle, @NonNull TextView remark, @NonNull EditText remarkEdit,
      @NonNull View topBarLine, @NonNull TextView topBarTitle) {
    this.rootView = rootView;
    this.CurrencyTitle = CurrencyTitle;
    this.ExternalOrganizationText = ExternalOrganizationText;
    this.ExternalOrganizationTitle = ExternalOrganizationTitle;
    this.InvoiceTitle = InvoiceTitle;
    this.InvoiceTitleEdit = InvoiceTitleEdit;
    this.PaymentUnit = PaymentUnit;
    this.PaymentUnitEdit = PaymentUnitEdit;
    this.backBtn = backBtn;
    this.backText = backText;
    this.checkListText = checkListText;
    this.checkListTitle = checkListTitle;
    this.commitText = commitText;
    this.currency = currency;
    this.layoutBaseTitle = layoutBaseTitle;
    this.paymentMethodText = paymentMethodText;
    this.paymentMethodTitle = paymentMethodTitle;
    this.remark = remark;
    this.remarkEdit = remarkEdit;
    this.topBarLine = topBarLine;
    this.topBarTitle = topBarTitle;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, which Java allows as a
   * covariant override.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyForSurveyTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyForSurveyTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always with false,
    // so the returned view is the inflated root itself rather than the parent; attaching happens
    // just below, and only when asked.
    View root = inflater.inflate(R.layout.activity_apply_for_survey_two, parent, false);
    // With attachToParent true the parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyForSurveyTwoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Labeled block: each failed lookup breaks past the return to the throw below, and id still
    // holds the id that failed. For example, if Invoice_title_edit is absent, the first four
    // lookups succeed and control leaves with id set to R.id.Invoice_title_edit.
    missingId: {
      // Lookups run in the sorted order of the id names, with uppercase before lowercase, so the
      // id that gets reported is the first missing one in this order, not in layout order.
      id = R.id.Currency_title;
      // findChildViewById returns null when no view under rootView has this id; assigning its
      // generic result to the declared type throws ClassCastException if that id belongs to a view
      // of another class.
      TextView CurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (CurrencyTitle == null) {
        break missingId;
      }

      id = R.id.External_organization_text;
      TextView ExternalOrganizationText = ViewBindings.findChildViewById(rootView, id);
      if (ExternalOrganizationText == null) {
        break missingId;
      }

      id = R.id.External_organization_title;
      TextView ExternalOrganizationTitle = ViewBindings.findChildViewById(rootView, id);
      if (ExternalOrganizationTitle == null) {
        break missingId;
      }

      id = R.id.Invoice_title;
      TextView InvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (InvoiceTitle == null) {
        break missingId;
      }

      id = R.id.Invoice_title_edit;
      EditText InvoiceTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (InvoiceTitleEdit == null) {
        break missingId;
      }

      id = R.id.Payment_unit;
      TextView PaymentUnit = ViewBindings.findChildViewById(rootView, id);
      if (PaymentUnit == null) {
        break missingId;
      }

      id = R.id.Payment_unit_edit;
      EditText PaymentUnitEdit = ViewBindings.findChildViewById(rootView, id);
      if (PaymentUnitEdit == null) {
        break missingId;
      }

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

      id = R.id.check_list_text;
      TextView checkListText = ViewBindings.findChildViewById(rootView, id);
      if (checkListText == null) {
        break missingId;
      }

      id = R.id.check_list_title;
      TextView checkListTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkListTitle == null) {
        break missingId;
      }

      id = R.id.commit_text;
      TextView commitText = ViewBindings.findChildViewById(rootView, id);
      if (commitText == null) {
        break missingId;
      }

      // R.id.currency is a different id from R.id.Currency_title, so the two fields hold separate
      // views.
      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.layout_base_title;
      RelativeLayout layoutBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseTitle == null) {
        break missingId;
      }

      id = R.id.payment_method_text;
      TextView paymentMethodText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodText == null) {
        break missingId;
      }

      id = R.id.payment_method_title;
      TextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.remark_edit;
      EditText remarkEdit = ViewBindings.findChildViewById(rootView, id);
      if (remarkEdit == null) {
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

      // Reached only after all twenty lookups succeed; the cast throws ClassCastException if bind
      // was given a root that is not a LinearLayout.
      return new ActivityApplyForSurveyTwoBinding((LinearLayout) rootView, CurrencyTitle,
          ExternalOrganizationText, ExternalOrganizationTitle, InvoiceTitle, InvoiceTitleEdit,
          PaymentUnit, PaymentUnitEdit, backBtn, backText, checkListText, checkListTitle, commitText,
          currency, layoutBaseTitle, paymentMethodText, paymentMethodTitle, remark, remarkEdit,
          topBarLine, topBarTitle);
    }
    // Turns the numeric id into its full resource name, so the message names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
