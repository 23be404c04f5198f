/*
 * ButterKnife binding for LoginActivity: it looks up the three agreement TextViews in a view tree,
 * stores them in the activity's fields and routes their clicks to onViewClicked. The views are
 * also kept here, so unbind can detach the listeners and clear both sides.
 */
package com.lorvotra.ccsmobile.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotra.ccsmobile.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvAgreementView;
  private View tvAgreement1View;
  private View tvAgreement3View;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without a source view, the activity's decor view is searched, which covers the whole content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent;
    // castView does the same when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    // After a click, DebouncingOnClickListener ignores further clicks on any bound view until the
    // main thread runs the re-enable it posts, so a fast double tap toggles the agreement only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement1, "field 'tvAgreement1' and method 'onViewClicked'");
    target.tvAgreement1 = Utils.castView(view, R.id.tv_agreement1, "field 'tvAgreement1'", TextView.class);
    tvAgreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement3, "field 'tvAgreement3' and method 'onViewClicked'");
    target.tvAgreement3 = Utils.castView(view, R.id.tv_agreement3, "field 'tvAgreement3'", TextView.class);
    tvAgreement3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared before anything else, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgreement = null;
    target.tvAgreement1 = null;
    target.tvAgreement3 = null;

    // Removing the listeners stops the views from holding the activity through these callbacks.
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvAgreement1View.setOnClickListener(null);
    tvAgreement1View = null;
    tvAgreement3View.setOnClickListener(null);
    tvAgreement3View = null;
  }
}
