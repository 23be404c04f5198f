package com.lorvotra.ccsmobile.util;

import android.app.Activity;

import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelectorActivity;

/**
 * Opens the image picker; its paths come back to onActivityResult under IMAGE_REQUEST_CODE in the
 * extra "select_result".
 */
public class ImageSelector {

    public static final int IMAGE_REQUEST_CODE = 1002;

    public static void open(Activity activity, ImageConfig config) {
        ImageSelectorActivity.start(activity, config, IMAGE_REQUEST_CODE);
    }
}
