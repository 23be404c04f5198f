package com.jaiky.imagespickers;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stand-in for the jaiky image picker (not served by any registry here): the picker's settings, made
 * with {@link Builder} and read by {@link ImageSelectorActivity}.
 */
public class ImageConfig implements Serializable {

    private final ImageLoader imageLoader;
    private final int steepToolBarColor, titleBgColor, titleSubmitTextColor, titleTextColor;
    private final boolean mutiSelect;
    private final int maxSize;
    private final ArrayList<String> pathList;
    private final String filePath;

    private ImageConfig(Builder b) {
        imageLoader = b.imageLoader;
        steepToolBarColor = b.steepToolBarColor;
        titleBgColor = b.titleBgColor;
        titleSubmitTextColor = b.titleSubmitTextColor;
        titleTextColor = b.titleTextColor;
        mutiSelect = b.mutiSelect;
        maxSize = b.maxSize;
        pathList = new ArrayList<>(b.pathList);
        filePath = b.filePath;
    }

    public ImageLoader getImageLoader() { return imageLoader; }
    public int getSteepToolBarColor() { return steepToolBarColor; }
    public int getTitleBgColor() { return titleBgColor; }
    public int getTitleSubmitTextColor() { return titleSubmitTextColor; }
    public int getTitleTextColor() { return titleTextColor; }
    public boolean isMutiSelect() { return mutiSelect; }
    /** Most images that can be picked at once (1 unless mutiSelect). */
    public int getMaxSize() { return mutiSelect ? maxSize : 1; }
    /** The paths already picked, shown checked. */
    public ArrayList<String> getPathList() { return pathList; }
    /** Folder under external storage that is offered besides the Pictures folder. */
    public String getFilePath() { return filePath; }

    public static class Builder {
        private final ImageLoader imageLoader;
        private int steepToolBarColor = Color.BLACK, titleBgColor = Color.DKGRAY;
        private int titleSubmitTextColor = Color.WHITE, titleTextColor = Color.WHITE;
        private boolean mutiSelect;
        private int maxSize = 9;
        private ArrayList<String> pathList = new ArrayList<>();
        private String filePath = "/Pictures";

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public Builder steepToolBarColor(int color) { steepToolBarColor = color; return this; }
        public Builder titleBgColor(int color) { titleBgColor = color; return this; }
        public Builder titleSubmitTextColor(int color) { titleSubmitTextColor = color; return this; }
        public Builder titleTextColor(int color) { titleTextColor = color; return this; }
        public Builder mutiSelect() { mutiSelect = true; return this; }
        public Builder mutiSelectMaxSize(int size) { maxSize = size; return this; }
        /** The stand-in's picker offers no camera, so this changes nothing. */
        public Builder showCamera() { return this; }
        public Builder pathList(ArrayList<String> paths) { pathList = paths != null ? paths : new ArrayList<String>(); return this; }
        public Builder filePath(String path) { filePath = path; return this; }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
