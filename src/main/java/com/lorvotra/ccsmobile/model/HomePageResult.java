/*
 * Holds one Data object with two URL strings, a remark, and lists of loop pictures, hot search
 * words, ShipInfo and AppInfo entries, alongside BaseEntity's fields.
 */
package com.lorvotra.ccsmobile.model;

import java.util.ArrayList;

public class HomePageResult extends BaseEntity {

    public Data data;

    public class Data{

        public String myShipListURL;
        public String myShipViewURL;

        public ArrayList<LoopPicEntity> loopPic;
        public ArrayList<String> hotWordSearch;
        public ArrayList<ShipInfo> myshipList;
        public ArrayList<AppInfo> appInfo;

        public String remark;
    }
}
