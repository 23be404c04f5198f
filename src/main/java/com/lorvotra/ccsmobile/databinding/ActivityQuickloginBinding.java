/*
 * Binds the activity_quicklogin layout to typed fields for its nine child views. Either inflate
 * overload parses the layout and hands the root to bind, and bind may also be called on a root
 * inflated elsewhere. bind checks the ids one at a time in a fixed order. Only if all are present
 * does it build a holder whose public fields are final and non-null; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;

public final class ActivityQuickloginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exitBtn;

  @NonNull
  public final Button getVerification;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText phoneNum;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreement1;

  @NonNull
  public final TextView tvAgreement3;

  @NonNull
  public final TextView verification;

  @NonNull
  public final EditText verificationCode;

  /**
   * Takes the views bind has already found and runs no checks of its own, which is why it is
   * private and reachable only through bind.
   */
  private ActivityQuickloginBinding(@NonNull LinearLayout rootView, @NonNull ImageView exitBtn,
      @NonNull Button getVerification, @NonNull Button loginBtn, @NonNull EditText phoneNum,
      @NonNull TextView tvAgreement, @NonNull TextView tvAgreement1, @NonNull TextView tvAgreement3,
      @NonNull TextView verification, @NonNull EditText verificationCode) {
    this.rootView = rootView;
    this.exitBtn = exitBtn;
    this.getVerification = getVerification;
    this.loginBtn = loginBtn;
    this.phoneNum = phoneNum;
    this.tvAgreement = tvAgreement;
    this.tvAgreement1 = tvAgreement1;
    this.tvAgreement3 = tvAgreement3;
    this.verification = verification;
    this.verificationCode = verificationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the root is added afterwards, so
    // bind still receives the inflated root, which an attaching inflate would replace with parent.
    // A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_quicklogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickloginBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.exit_btn;
      // The generic lookup's result type comes from this local, so a view with this id that is not
      // an ImageView fails with ClassCastException rather than returning null.
      ImageView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.get_verification;
      Button getVerification = ViewBindings.findChildViewById(rootView, id);
      if (getVerification == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.phone_num;
      EditText phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement1;
      TextView tvAgreement1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement1 == null) {
        break missingId;
      }

      id = R.id.tv_agreement3;
      TextView tvAgreement3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement3 == null) {
        break missingId;
      }

      id = R.id.verification;
      TextView verification = ViewBindings.findChildViewById(rootView, id);
      if (verification == null) {
        break missingId;
      }

      id = R.id.verification_code;
      EditText verificationCode = ViewBindings.findChildViewById(rootView, id);
      if (verificationCode == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast needs the layout root to be a
      // LinearLayout.
      return new ActivityQuickloginBinding((LinearLayout) rootView, exitBtn, getVerification,
          loginBtn, phoneNum, tvAgreement, tvAgreement1, tvAgreement3, verification,
          verificationCode);
    }
    // If get_verification were the first missing view, id would still hold R.id.get_verification
    // here, and the message would end with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
