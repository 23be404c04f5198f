/*
 * Holds in data a list of groups, each with an id, an appCategoryName and its own AppInfo list,
 * alongside BaseEntity's fields.
 */
package com.lorvotra.ccsmobile.model;

import java.util.ArrayList;

public class FindAppResult extends BaseEntity {
    public class FindAppInfo {
        public String id;
        public String appCategoryName;
        public ArrayList<AppInfo> appInfoList;
    }

    public ArrayList<FindAppInfo> data;
}
