/*
 * Turns the activity_feedback layout into an object with typed fields for ten of its views.
 * inflate builds the view tree and hands its root to bind. bind finds each child by ID and passes
 * them, with the root, to the private constructor. Because every path goes through bind, a
 * returned binding always holds all ten views. A missing view instead raises a
 * NullPointerException that names the first absent ID.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.view.GridViewForScrollView;

/**
 * Only bind creates instances, so each final field comes from a lookup that succeeded.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final GridViewForScrollView gridview;

  @NonNull
  public final EditText opinion;

  @NonNull
  public final EditText phoneEmailEdit;

  @NonNull
  public final TextView pleaseIuputPhoneEmail;

  @NonNull
  public final TextView pleaseSelectType;

  @NonNull
  public final TextView selectTypeText;

  @NonNull
  public final TextView supplement;

  @NonNull
  public final TextView uploadPic;

  @NonNull
  public final TextView wordSize;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button commitBtn,
      @NonNull GridViewForScrollView gridview, @NonNull EditText opinion,
      @NonNull EditText phoneEmailEdit, @NonNull TextView pleaseIuputPhoneEmail,
      @NonNull TextView pleaseSelectType, @NonNull TextView selectTypeText,
      @NonNull TextView supplement, @NonNull TextView uploadPic, @NonNull TextView wordSize) {
    this.rootView = rootView;
    this.commitBtn = commitBtn;
    this.gridview = gridview;
    this.opinion = opinion;
    this.phoneEmailEdit = phoneEmailEdit;
    this.pleaseIuputPhoneEmail = pleaseIuputPhoneEmail;
    this.pleaseSelectType = pleaseSelectType;
    this.selectTypeText = selectTypeText;
    this.supplement = supplement;
    this.uploadPic = uploadPic;
    this.wordSize = wordSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached, so
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters, and attachToRoot is
    // forced to false so that bind receives the layout's own root rather than the parent. If
    // attachToParent is true, the next line adds the view instead, and parent must then be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and reaching the
    // error code below with id still holding the ID it was looking for.
    missingId: {
      id = R.id.commit_btn;
      // findChildViewById searches beneath rootView, not rootView itself. Its generic result is
      // cast to the declared type, so a view of another class under this ID causes a
      // ClassCastException.
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      // Lookups stop at the first miss. For example, if commit_btn and gridview are found but
      // opinion is absent, id holds R.id.opinion when the block breaks, and word_size is never
      // checked.
      id = R.id.gridview;
      GridViewForScrollView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.opinion;
      EditText opinion = ViewBindings.findChildViewById(rootView, id);
      if (opinion == null) {
        break missingId;
      }

      id = R.id.phone_email_edit;
      EditText phoneEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEmailEdit == null) {
        break missingId;
      }

      id = R.id.please_iuput_phone_email;
      TextView pleaseIuputPhoneEmail = ViewBindings.findChildViewById(rootView, id);
      if (pleaseIuputPhoneEmail == null) {
        break missingId;
      }

      id = R.id.please_select_type;
      TextView pleaseSelectType = ViewBindings.findChildViewById(rootView, id);
      if (pleaseSelectType == null) {
        break missingId;
      }

      id = R.id.select_type_text;
      TextView selectTypeText = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeText == null) {
        break missingId;
      }

      id = R.id.supplement;
      TextView supplement = ViewBindings.findChildViewById(rootView, id);
      if (supplement == null) {
        break missingId;
      }

      id = R.id.upload_pic;
      TextView uploadPic = ViewBindings.findChildViewById(rootView, id);
      if (uploadPic == null) {
        break missingId;
      }

      id = R.id.word_size;
      TextView wordSize = ViewBindings.findChildViewById(rootView, id);
      if (wordSize == null) {
        break missingId;
      }

      // This is reached only after all ten lookups succeed, and the cast requires the layout's
      // root to be a LinearLayout.
      return new ActivityFeedbackBinding((LinearLayout) rootView, commitBtn, gridview, opinion,
          phoneEmailEdit, pleaseIuputPhoneEmail, pleaseSelectType, selectTypeText, supplement,
          uploadPic, wordSize);
    }
    // getResourceName turns the numeric ID into its full name, such as one ending in id/opinion,
    // so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
