/*
 * Gives typed access to the views of the fragment_my layout: a RelativeLayout root and twenty
 * named children, each a TextView or a LinearLayout. Both inflate methods end in bind. An existing
 * view tree can also be handed to bind directly. bind looks up every child by id in a fixed order
 * and calls the private constructor only after all of them are found. Every field is final and set
 * once, so an instance keeps pointing at the views it was bound to.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object passed to bind, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child found under the matching id, named by camel-casing the id,
   * so about_layout becomes aboutLayout while personInfo keeps the id's own spelling.
   */
  @NonNull
  public final TextView about;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final TextView company;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView myCollection;

  @NonNull
  public final LinearLayout myCollectionLayout;

  @NonNull
  public final TextView myMessage;

  @NonNull
  public final LinearLayout myMessageLayout;

  @NonNull
  public final TextView personInfo;

  @NonNull
  public final LinearLayout personLayout;

  @NonNull
  public final LinearLayout personnelLayout;

  @NonNull
  public final TextView personnelManagement;

  @NonNull
  public final TextView setting;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final TextView share;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView username;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Arguments are positional and many share a type, so a swap between two TextViews or two
   * LinearLayouts in bind would still compile but bind the wrong view.
   */
  private FragmentMyBinding(@NonNull RelativeLayout rootView, @NonNull TextView about,
      @NonNull LinearLayout aboutLayout, @NonNull TextView company, @NonNull TextView feedback,
      @NonNull LinearLayout feedbackLayout, @NonNull LinearLayout headLayout,
      @NonNull TextView login, @NonNull TextView myCollection,
      @NonNull LinearLayout myCollectionLayout, @NonNull TextView myMessage,
      @NonNull LinearLayout myMessageLayout, @NonNull TextView personInfo,
      @NonNull LinearLayout personLayout, @NonNull LinearLayout personnelLayout,
      @NonNull TextView personnelManagement, @NonNull TextView setting,
      @NonNull LinearLayout settingLayout, @NonNull TextView share, @NonNull LinearLayout shareLayout,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.about = about;
    this.aboutLayout = aboutLayout;
    this.company = company;
    this.feedback = feedback;
    this.feedbackLayout = feedbackLayout;
    this.headLayout = headLayout;
    this.login = login;
    this.myCollection = myCollection;
    this.myCollectionLayout = myCollectionLayout;
    this.myMessage = myMessage;
    this.myMessageLayout = myMessageLayout;
    this.personInfo = personInfo;
    this.personLayout = personLayout;
    this.personnelLayout = personnelLayout;
    this.personnelManagement = personnelManagement;
    this.setting = setting;
    this.settingLayout = settingLayout;
    this.share = share;
    this.shareLayout = shareLayout;
    this.username = username;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater builds no layout params from a parent and nothing is
   * attached; the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build layout params; attaching is done by
   * hand afterwards. When attachToParent is true, parent must be non-null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing view, the root stays
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the RelativeLayout root of fragment_my with all twenty ids present below it;
   * ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id lives outside the labeled block so its last value survives the break and can be named in
    // the exception.
    missingId: {
      // Lookups follow field order and the first null stops the scan, so only one missing id is
      // ever reported. Example: if about and about_layout exist but company does not, id holds
      // R.id.company at the break and the message names company even if later ids are also absent.
      id = R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.about_layout;
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.my_collection;
      TextView myCollection = ViewBindings.findChildViewById(rootView, id);
      if (myCollection == null) {
        break missingId;
      }

      id = R.id.my_collection_layout;
      LinearLayout myCollectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionLayout == null) {
        break missingId;
      }

      id = R.id.my_message;
      TextView myMessage = ViewBindings.findChildViewById(rootView, id);
      if (myMessage == null) {
        break missingId;
      }

      id = R.id.my_message_layout;
      LinearLayout myMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (myMessageLayout == null) {
        break missingId;
      }

      id = R.id.personInfo;
      TextView personInfo = ViewBindings.findChildViewById(rootView, id);
      if (personInfo == null) {
        break missingId;
      }

      id = R.id.person_layout;
      LinearLayout personLayout = ViewBindings.findChildViewById(rootView, id);
      if (personLayout == null) {
        break missingId;
      }

      id = R.id.personnel_layout;
      LinearLayout personnelLayout = ViewBindings.findChildViewById(rootView, id);
      if (personnelLayout == null) {
        break missingId;
      }

      id = R.id.personnel_management;
      TextView personnelManagement = ViewBindings.findChildViewById(rootView, id);
      if (personnelManagement == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded; the cast to RelativeLayout comes last and
      // throws ClassCastException if the root is some other type.
      return new FragmentMyBinding((RelativeLayout) rootView, about, aboutLayout, company, feedback,
          feedbackLayout, headLayout, login, myCollection, myCollectionLayout, myMessage,
          myMessageLayout, personInfo, personLayout, personnelLayout, personnelManagement, setting,
          settingLayout, share, shareLayout, username);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than a null return, so callers never
    // receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
