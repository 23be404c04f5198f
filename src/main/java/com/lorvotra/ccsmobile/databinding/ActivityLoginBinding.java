/*
 * Binds the activity_login layout to thirteen typed child views plus its LinearLayout root. Of
 * these, two are EditTexts, one is a Button, one is an ImageView, and the rest are TextViews. Both
 * inflate overloads inflate the layout without letting the inflater attach it and then delegate to
 * bind. bind resolves each view in a fixed order and creates the binding only if all of them are
 * present; otherwise it throws a NullPointerException naming the first missing ID.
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
 * The fields are final and set only by the private constructor, so a binding cannot exist with a
 * view missing.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exitBtn;

  @NonNull
  public final TextView forgetpwd;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView password;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView quicklogin;

  @NonNull
  public final TextView selectLanguageText;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreement1;

  @NonNull
  public final TextView tvAgreement3;

  @NonNull
  public final TextView username;

  @NonNull
  public final EditText usernameEdit;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView exitBtn,
      @NonNull TextView forgetpwd, @NonNull Button loginBtn, @NonNull TextView loginTitle,
      @NonNull TextView password, @NonNull EditText passwordEdit, @NonNull TextView quicklogin,
      @NonNull TextView selectLanguageText, @NonNull TextView tvAgreement,
      @NonNull TextView tvAgreement1, @NonNull TextView tvAgreement3, @NonNull TextView username,
      @NonNull EditText usernameEdit) {
    this.rootView = rootView;
    this.exitBtn = exitBtn;
    this.forgetpwd = forgetpwd;
    this.loginBtn = loginBtn;
    this.loginTitle = loginTitle;
    this.password = password;
    this.passwordEdit = passwordEdit;
    this.quicklogin = quicklogin;
    this.selectLanguageText = selectLanguageText;
    this.tvAgreement = tvAgreement;
    this.tvAgreement1 = tvAgreement1;
    this.tvAgreement3 = tvAgreement3;
    this.username = username;
    this.usernameEdit = usernameEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is returned detached, for example for use
    // with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToRoot argument is always false so that bind gets the layout root. Any attaching
    // happens through the explicit addView below, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block collects all failure paths: a failed lookup breaks to the error code after
    // the block, and the success path returns from inside it.
    missingId: {
      id = R.id.exit_btn;
      // The lookup only searches views below rootView. The assignment casts the result, so a view
      // under this ID that is not an ImageView throws a ClassCastException.
      ImageView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.forgetpwd;
      TextView forgetpwd = ViewBindings.findChildViewById(rootView, id);
      if (forgetpwd == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.password;
      TextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.quicklogin;
      TextView quicklogin = ViewBindings.findChildViewById(rootView, id);
      if (quicklogin == null) {
        break missingId;
      }

      id = R.id.select_language_text;
      TextView selectLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguageText == null) {
        break missingId;
      }

      // The agreement views are checked in the order tv_agreement, tv_agreement1, tv_agreement3.
      // If tv_agreement1 were absent, the exception would name it even if tv_agreement3 were also
      // absent.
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

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_edit;
      EditText usernameEdit = ViewBindings.findChildViewById(rootView, id);
      if (usernameEdit == null) {
        break missingId;
      }

      // This is reached only after all thirteen lookups succeed. The root must be a LinearLayout
      // for the cast to hold.
      return new ActivityLoginBinding((LinearLayout) rootView, exitBtn, forgetpwd, loginBtn,
          loginTitle, password, passwordEdit, quicklogin, selectLanguageText, tvAgreement,
          tvAgreement1, tvAgreement3, username, usernameEdit);
    }
    // At this point id holds the ID whose lookup broke the block, and getResourceName converts it
    // to the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
