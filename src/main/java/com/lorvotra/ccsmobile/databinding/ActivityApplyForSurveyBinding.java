/*
 * Binds the survey-application layout: 22 child views, mostly TextViews paired with a matching
 * Title view, plus two ImageViews, a back button layout, a RelativeLayout and a plain View, all
 * under a LinearLayout root. inflate builds R.layout.activity_apply_for_survey and passes its root
 * to bind. bind resolves every child by id in declaration order and throws a NullPointerException
 * naming the first one it cannot find. Only after every lookup succeeds does bind call the private
 * constructor, so a binding never holds a partial set of views.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;

public final class ActivityApplyForSurveyBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; callers reach the root only through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each value view and its Title counterpart, such as address and addressTitle, are separate
   * lookups; bind requires both, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView agent;

  @NonNull
  public final TextView agentTitle;

  @NonNull
  public final TextView applicant;

  @NonNull
  public final TextView applicantTitle;

  @NonNull
  public final TextView applyTime;

  @NonNull
  public final TextView applyTimeTitle;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final TextView backText;

  @NonNull
  public final ImageView cjjyImg;

  @NonNull
  public final ImageView fdjyImg;

  @NonNull
  public final RelativeLayout layoutBaseTitle;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView port;

  @NonNull
  public final TextView portTitle;

  @NonNull
  public final TextView shipName;

  @NonNull
  public final TextView shipNameTitle;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView stateTitle;

  @NonNull
  public final View topBarLine;

  @NonNull
  public final TextView topBarTitle;

  /**
   * Private, so bind is the only caller; it receives the 22 children already checked non-null.
   */
  private ActivityApplyForSurveyBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView address, @NonNull final TextView addressTitle,
      @NonNull final TextView agent, @NonNull final TextView agentTitle,
      @NonNull final TextView applicant, @NonNull final TextView applicantTitle,
      @NonNull final TextView applyTime, @NonNull final TextView applyTimeTitle,
      @NonNull final LinearLayout backBtn, @NonNull final TextView backText,
      @NonNull final ImageView cjjyImg, @NonNull final ImageView fdjyImg,
      @NonNull final RelativeLayout layoutBaseTitle, @NonNull final TextView next,
      @NonNull final TextView port, @NonNull final TextView portTitle,
      @NonNull final TextView shipName, @NonNull final TextView shipNameTitle,
      @NonNull final TextView state, @NonNull final TextView stateTitle,
      @NonNull final View topBarLine, @NonNull final TextView topBarTitle) {
    this.rootView = rootView;
    this.address = address;
    this.addressTitle = addressTitle;
    this.agent = agent;
    this.agentTitle = agentTitle;
    this.applicant = applicant;
    this.applicantTitle = applicantTitle;
    this.applyTime = applyTime;
    this.applyTimeTitle = applyTimeTitle;
    this.backBtn = backBtn;
    this.backText = backText;
    this.cjjyImg = cjjyImg;
    this.fdjyImg = fdjyImg;
    this.layoutBaseTitle = layoutBaseTitle;
    this.next = next;
    this.port = port;
    this.portTitle = portTitle;
    this.shipName = shipName;
    this.shipNameTitle = shipNameTitle;
    this.state = state;
    this.stateTitle = stateTitle;
    this.topBarLine = topBarLine;
    this.topBarTitle = topBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyForSurveyBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyForSurveyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed for layout params, but the inflater is told not to attach; attaching
    // happens below only on request, and a null parent with attachToParent true throws
    // NullPointerException at addView.
    final View root = inflater.inflate(R.layout.activity_apply_for_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyForSurveyBinding bind(@NonNull final View rootView) {
    int id;
    // Every lookup first stores its id, so a break out of this labeled block leaves id holding the
    // first view not found. For example, if the first eleven views are found and fdjy_img is
    // missing, the twelfth check breaks with id equal to R.id.fdjy_img, and the ten lookups after
    // it never run.
    missingId: {
      id = R.id.address;
      final TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_title;
      final TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.agent;
      final TextView agent = ViewBindings.findChildViewById(rootView, id);
      if (agent == null) {
        break missingId;
      }

      id = R.id.agent_title;
      final TextView agentTitle = ViewBindings.findChildViewById(rootView, id);
      if (agentTitle == null) {
        break missingId;
      }

      id = R.id.applicant;
      final TextView applicant = ViewBindings.findChildViewById(rootView, id);
      if (applicant == null) {
        break missingId;
      }

      id = R.id.applicant_title;
      final TextView applicantTitle = ViewBindings.findChildViewById(rootView, id);
      if (applicantTitle == null) {
        break missingId;
      }

      id = R.id.apply_time;
      final TextView applyTime = ViewBindings.findChildViewById(rootView, id);
      if (applyTime == null) {
        break missingId;
      }

      id = R.id.apply_time_title;
      final TextView applyTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (applyTimeTitle == null) {
        break missingId;
      }

      id = R.id.back_btn;
      final LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_text;
      final TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.cjjy_img;
      // findChildViewById returns the type of the assigned variable, so a view with this id that
      // is not an ImageView fails the implicit cast here with ClassCastException rather than
      // returning null.
      final ImageView cjjyImg = ViewBindings.findChildViewById(rootView, id);
      if (cjjyImg == null) {
        break missingId;
      }

      id = R.id.fdjy_img;
      final ImageView fdjyImg = ViewBindings.findChildViewById(rootView, id);
      if (fdjyImg == null) {
        break missingId;
      }

      id = R.id.layout_base_title;
      final RelativeLayout layoutBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseTitle == null) {
        break missingId;
      }

      id = R.id.next;
      final TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.port;
      final TextView port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      id = R.id.port_title;
      final TextView portTitle = ViewBindings.findChildViewById(rootView, id);
      if (portTitle == null) {
        break missingId;
      }

      // These two ids keep their mixed-case spelling in R.id; renaming them in the layout means
      // renaming the constants used here.
      id = R.id.shipName;
      final TextView shipName = ViewBindings.findChildViewById(rootView, id);
      if (shipName == null) {
        break missingId;
      }

      id = R.id.shipName_title;
      final TextView shipNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (shipNameTitle == null) {
        break missingId;
      }

      id = R.id.state;
      final TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.state_title;
      final TextView stateTitle = ViewBindings.findChildViewById(rootView, id);
      if (stateTitle == null) {
        break missingId;
      }

      id = R.id.top_bar_line;
      final View topBarLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarLine == null) {
        break missingId;
      }

      id = R.id.top_bar_title;
      final TextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topBarTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters exactly; most are TextView, so
      // swapping two would still compile but bind each field to the wrong view. The cast also
      // requires the layout root to be a LinearLayout.
      return new ActivityApplyForSurveyBinding((LinearLayout) rootView, address, addressTitle,
          agent, agentTitle, applicant, applicantTitle, applyTime, applyTimeTitle, backBtn,
          backText, cjjyImg, fdjyImg, layoutBaseTitle, next, port, portTitle, shipName,
          shipNameTitle, state, stateTitle, topBarLine, topBarTitle);
    }
    // getResourceName turns the integer id left by the failed check into a readable resource name
    // for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
