/*
 * Holds one app entry and, being Serializable, can be passed in an Intent or Bundle; states and
 * type are ints that read 0 until set.
 */
package com.lorvotra.ccsmobile.model;

import java.io.Serializable;

public class AppInfo implements Serializable {

    public String appId;
    public String appCategoryName;
    public String appName;
    public String descs;
    public String icon;
    public String appCategory;

    public String appPath;

    public int states;
    public int type;

    public String appRegion;
    public String ext1;
}
