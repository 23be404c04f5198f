/*
 * Binds QuickLoginActivity's three agreement labels. The constructor looks each one up by id under
 * a source view, assigns it to the matching field and keeps a reference. It then attaches a
 * debouncing click listener that forwards to onViewClicked. unbind reverses all of this and may
 * run only once per instance.
 */
package com.lorvotra.ccsmobile.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotra.ccsmobile.R;

public class QuickLoginActivity_ViewBinding implements Unbinder {
  private QuickLoginActivity target;

  private View viewTvAgreement;
  private View viewTvAgreement1;
  private View viewTvAgreement3;

  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout without the
    // label fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    viewTvAgreement = view;
    // The debouncing listener forwards the clicked view, which onViewClicked tells apart by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement1, "field 'tvAgreement1' and method 'onViewClicked'");
    target.tvAgreement1 = Utils.castView(view, R.id.tv_agreement1, "field 'tvAgreement1'", TextView.class);
    viewTvAgreement1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement3, "field 'tvAgreement3' and method 'onViewClicked'");
    target.tvAgreement3 = Utils.castView(view, R.id.tv_agreement3, "field 'tvAgreement3'", TextView.class);
    viewTvAgreement3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuickLoginActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgreement = null;
    target.tvAgreement1 = null;
    target.tvAgreement3 = null;

    // Removing the listeners stops the label views from holding references back to the activity
    // through the anonymous classes.
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewTvAgreement1.setOnClickListener(null);
    viewTvAgreement1 = null;
    viewTvAgreement3.setOnClickListener(null);
    viewTvAgreement3 = null;
  }
}
