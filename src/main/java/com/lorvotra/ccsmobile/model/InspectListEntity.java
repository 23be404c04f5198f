/*
 * Plain public-field holder for one category: an id, a name and a list of nested app records, with
 * no logic.
 */
package com.lorvotra.ccsmobile.model;

import java.util.ArrayList;

/**
 * 巡检管家列表信息
 */
public class InspectListEntity {

    public String id;
    public String appCategoryName;// 一级目录名称
    public ArrayList<appInfoList> appInfoList;// 二级列表

    /**
     * Non-static inner class, so each instance belongs to an enclosing InspectListEntity; its int
     * fields default to 0 when never set.
     */
    public class appInfoList{
        public String APP_NAME;
        public String EXT_1;
        public String APP_ID;
        public String DESCS;
        public String EXT_3;
        public String APP_CATEGORY;
        public String ICON;
        public int TYPE;
        public String APP_PATH;
        public int ORDERS;
        public int ORDERSS;
        public int STATES;
        public String APPCATEGORYNAME;
    }

}
