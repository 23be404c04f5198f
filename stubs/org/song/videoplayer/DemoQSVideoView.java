package org.song.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Stand-in for QSVideoView's DemoQSVideoView (a video player; not served by any registry here): a
 * frame holding Android's VideoView, a cover image shown until playback starts, and the title.
 * setUp(url, title...) hands the url to the VideoView; play/pause/release/isPlaying drive it;
 * enterWindowFullscreen moves the player over the whole activity window and onBackPressed moves it
 * back (returning true when it did so).
 */
public class DemoQSVideoView extends FrameLayout {

    private final VideoView videoView;
    private final ImageView cover;
    private final TextView title;
    private String url;
    private ViewGroup normalParent;
    private ViewGroup.LayoutParams normalParams;
    private int normalIndex;

    public DemoQSVideoView(Context context) {
        this(context, null);
    }

    public DemoQSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(-1, -1, Gravity.CENTER));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(-1, -1));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(-1, -2, Gravity.TOP));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pause();
                } else if (url != null) {
                    play();
                }
            }
        });
    }

    /** The video's url; objects[0], if given, is the title shown over it. */
    public void setUp(String url, Object... objects) {
        this.url = url;
        title.setText(objects.length > 0 && objects[0] != null ? String.valueOf(objects[0]) : "");
        videoView.setVideoURI(Uri.parse(url));
        cover.setVisibility(VISIBLE);
    }

    public String getUrl() {
        return url;
    }

    public ImageView getCoverImageView() {
        return cover;
    }

    public void play() {
        cover.setVisibility(GONE);
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void release() {
        videoView.stopPlayback();
        cover.setVisibility(VISIBLE);
    }

    public void enterWindowFullscreen() {
        Activity activity = activity();
        if (normalParent != null || activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalParams = getLayoutParams();
        normalIndex = normalParent.indexOfChild(this);
        normalParent.removeView(this);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, new LayoutParams(-1, -1));
    }

    /** Leaves full screen if the player is in it; returns whether it did. */
    public boolean onBackPressed() {
        if (normalParent == null) {
            return false;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
        return true;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
