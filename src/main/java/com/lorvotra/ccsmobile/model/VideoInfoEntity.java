/*
 * BaseEntityNew envelope with one video record; only playTime is an int, which defaults to 0, and
 * the other fields are Strings.
 */
package com.lorvotra.ccsmobile.model;

public class VideoInfoEntity extends BaseEntityNew {
    public Data data;

    public class Data{
        public int playTime;
        public String TRAIN_TYPE;
        public String CRE_NAME;
        public String CRE_TIME;
        public String VIDEO_URL;
        public String TEACHER;
        public String VIDEO_NAME;
        public String SNAPSHOTS;
    }
}
