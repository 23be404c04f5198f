/*
 * Binds the activity_qsvideo layout to typed fields: inflate builds the view tree and passes its
 * root to bind, which looks up five views by id and keeps them with the root in a holder whose
 * fields never change. bind throws a NullPointerException naming the first id it cannot find, so a
 * holder is only built when all five views exist.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;

import org.song.videoplayer.DemoQSVideoView;

public final class ActivityQsvideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DemoQSVideoView qs;

  @NonNull
  public final Button source;

  @NonNull
  public final Button speaker;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final TextView videoTitle;

  private ActivityQsvideoBinding(@NonNull LinearLayout rootView, @NonNull DemoQSVideoView qs,
      @NonNull Button source, @NonNull Button speaker, @NonNull TextView videoTime,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.qs = qs;
    this.source = source;
    this.speaker = speaker;
    this.videoTime = videoTime;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQsvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQsvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout params that fit it. Attaching is done below
    // because inflating with attach set to true would return parent, not the inflated root that
    // bind needs. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_qsvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQsvideoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.qs;
      DemoQSVideoView qs = ViewBindings.findChildViewById(rootView, id);
      if (qs == null) {
        break missingId;
      }

      id = R.id.source;
      Button source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.speaker;
      Button speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise this throws
      // ClassCastException.
      return new ActivityQsvideoBinding((LinearLayout) rootView, qs, source, speaker, videoTime,
          videoTitle);
    }
    // Converts the numeric id to its resource name for the message; if speaker and video_title
    // were both missing, only speaker is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
