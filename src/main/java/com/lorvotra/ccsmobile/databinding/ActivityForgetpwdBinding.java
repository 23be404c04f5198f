/*
 * Wraps the activity_forgetpwd layout in a binding that holds the root LinearLayout and eight
 * typed child views. Both inflate overloads build the tree and then call bind. bind looks up
 * exit_btn, get_verification, login_btn, phone_num, pwd, pwd_again, verification and
 * verification_code in that order, and it either builds the binding or throws for the first one it
 * cannot find.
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

/**
 * Instances exist only through bind, so each public field refers to a view that was found in the
 * tree.
 */
public final class ActivityForgetpwdBinding implements ViewBinding {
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
  public final EditText pwd;

  @NonNull
  public final EditText pwdAgain;

  @NonNull
  public final TextView verification;

  @NonNull
  public final EditText verificationCode;

  private ActivityForgetpwdBinding(@NonNull LinearLayout rootView, @NonNull ImageView exitBtn,
      @NonNull Button getVerification, @NonNull Button loginBtn, @NonNull EditText phoneNum,
      @NonNull EditText pwd, @NonNull EditText pwdAgain, @NonNull TextView verification,
      @NonNull EditText verificationCode) {
    this.rootView = rootView;
    this.exitBtn = exitBtn;
    this.getVerification = getVerification;
    this.loginBtn = loginBtn;
    this.phoneNum = phoneNum;
    this.pwd = pwd;
    this.pwdAgain = pwdAgain;
    this.verification = verification;
    this.verificationCode = verificationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, which leaves the root unattached and
    // without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the root passed to bind is always the
    // layout's own root. When attachToParent is true, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.activity_forgetpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetpwdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each break leaves this block with id still naming the view that was missing, and the code
    // after the block reports it.
    missingId: {
      id = R.id.exit_btn;
      // A view found under this ID that is not an ImageView fails the cast here with a
      // ClassCastException instead of being reported as missing.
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

      id = R.id.pwd;
      EditText pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.pwd_again;
      EditText pwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (pwdAgain == null) {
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

      // All eight views were found by this point. The root is cast to LinearLayout, so a different
      // root type throws here.
      return new ActivityForgetpwdBinding((LinearLayout) rootView, exitBtn, getVerification,
          loginBtn, phoneNum, pwd, pwdAgain, verification, verificationCode);
    }
    // The error names only the first missing ID. For example, if both pwd and pwd_again are
    // absent, the message names pwd, because the lookup stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
