package org.song.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Stand-in for QSVideoView's DemoQSVideoView (a video player; not served by any registry here): a
 * frame holding Android's VideoView with the title over it. setUp(url, title...) hands the url to
 * the VideoView; play/release/isPlaying drive it.
 */
public class DemoQSVideoView extends FrameLayout {

    private final VideoView videoView;
    private final TextView title;
    private String url;

    public DemoQSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(-1, -1, Gravity.CENTER));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(-1, -2, Gravity.TOP));
    }

    /** The video's url; objects[0], if given, is the title shown over it. */
    public void setUp(String url, Object... objects) {
        this.url = url;
        title.setText(objects.length > 0 && objects[0] != null ? String.valueOf(objects[0]) : "");
        videoView.setVideoURI(Uri.parse(url));
    }

    public String getUrl() {
        return url;
    }

    public void play() {
        videoView.start();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void release() {
        videoView.stopPlayback();
    }
}
