package com.lorvotra.ccsmobile.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;

/**
 * Shows the image file of the extra "images" full screen. It grows out of the thumbnail it was
 * opened from (extras locationX, locationY, width, height: its place on screen and size) and
 * shrinks back into it when tapped, then closes.
 */
public class SpaceImageDetailActivity extends BaseActivity {

    private static final long DURATION = 300;

    private ImageView image;
    private int locationX, locationY, width, height;

    @Override
    protected void init() {
        setContentView(R.layout.activity_space_image_detail);
    }

    @Override
    protected void findView() {
        image = (ImageView) findViewById(R.id.image);
    }

    @Override
    protected void setDefault() {
        Intent intent = getIntent();
        locationX = intent.getIntExtra("locationX", 0);
        locationY = intent.getIntExtra("locationY", 0);
        width = intent.getIntExtra("width", 0);
        height = intent.getIntExtra("height", 0);
        Glide.with(this).load(intent.getStringExtra("images")).into(image);
        image.post(new Runnable() {
            @Override
            public void run() {
                float[] from = thumbnail();
                if (from != null) {
                    image.setScaleX(from[0]);
                    image.setScaleY(from[1]);
                    image.setTranslationX(from[2]);
                    image.setTranslationY(from[3]);
                    image.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(DURATION).start();
                }
            }
        });
    }

    /**
     * Scale and translation (x, y, x, y) that put the image over the thumbnail, scaling from its
     * top left corner; null if a size is unknown.
     */
    private float[] thumbnail() {
        if (width <= 0 || height <= 0 || image.getWidth() == 0 || image.getHeight() == 0) {
            return null;
        }
        int[] own = new int[2];
        image.getLocationOnScreen(own);
        image.setPivotX(0);
        image.setPivotY(0);
        return new float[]{width / (float) image.getWidth(), height / (float) image.getHeight(),
                locationX - own[0] - image.getTranslationX(), locationY - own[1] - image.getTranslationY()};
    }

    @Override
    protected void setListener() {
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image.setOnClickListener(null);
                Runnable close = new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                };
                float[] to = thumbnail();
                if (to == null) {
                    close.run();
                    return;
                }
                image.animate().scaleX(to[0]).scaleY(to[1]).translationX(to[2]).translationY(to[3])
                        .setDuration(DURATION).withEndAction(close).start();
            }
        });
    }

    @Override
    protected void OnUpdateLanguageView() {
    }
}
