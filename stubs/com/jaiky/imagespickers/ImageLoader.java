package com.jaiky.imagespickers;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Stand-in for the jaiky image picker (not served by any registry here): how the picker shows an
 * image file; the app supplies it (util.GlideLoader). Serializable, as it travels in the config.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}
