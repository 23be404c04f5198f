/*
 * Binds the activity_scan_webview layout to typed fields for nine views, including a WebView, a
 * ProgressBar and a GifImageView. inflate parses the layout and gives the root to bind, which
 * finds each view by id in a set order. The holder is built only when every view is present. A
 * missing view ends the search early and surfaces as a NullPointerException carrying that view's
 * resource name.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityScanWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutBaseTitle;

  @NonNull
  public final GifImageView loadingImg;

  /**
   * Typed as plain View, so any kind of view with the loading_view id satisfies the lookup.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ImageView topBarBack;

  @NonNull
  public final View topBarLine;

  @NonNull
  public final ImageView topBarRight;

  @NonNull
  public final TextView topBarTitle;

  @NonNull
  public final WebView webView;

  /**
   * Private; bind is the only caller, and it passes views it has already checked against null.
   */
  private ActivityScanWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutBaseTitle, @NonNull GifImageView loadingImg,
      @NonNull View loadingView, @NonNull ProgressBar progressBar1, @NonNull ImageView topBarBack,
      @NonNull View topBarLine, @NonNull ImageView topBarRight, @NonNull TextView topBarTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutBaseTitle = layoutBaseTitle;
    this.loadingImg = loadingImg;
    this.loadingView = loadingView;
    this.progressBar1 = progressBar1;
    this.topBarBack = topBarBack;
    this.topBarLine = topBarLine;
    this.topBarRight = topBarRight;
    this.topBarTitle = topBarTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below so bind gets the inflated root rather than parent;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_scan_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout_base_title;
      // findChildViewById searches the views below rootView; if rootView is not a ViewGroup it
      // finds nothing, and this first check then reports layout_base_title.
      RelativeLayout layoutBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseTitle == null) {
        break missingId;
      }

      id = R.id.loading_img;
      GifImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.top_bar_back;
      ImageView topBarBack = ViewBindings.findChildViewById(rootView, id);
      if (topBarBack == null) {
        break missingId;
      }

      id = R.id.top_bar_line;
      View topBarLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarLine == null) {
        break missingId;
      }

      id = R.id.top_bar_right;
      ImageView topBarRight = ViewBindings.findChildViewById(rootView, id);
      if (topBarRight == null) {
        break missingId;
      }

      id = R.id.top_bar_title;
      TextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topBarTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      // This is the last check; a view with id web_view that is not a WebView fails the assignment
      // with ClassCastException instead of taking this null branch.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityScanWebviewBinding((LinearLayout) rootView, layoutBaseTitle, loadingImg,
          loadingView, progressBar1, topBarBack, topBarLine, topBarRight, topBarTitle, webView);
    }
    // id still holds the last value set before the break, so the message names exactly the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
