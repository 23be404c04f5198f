/*
 * Holds one Data object with a NewsMsg and its URL, two AppList lists, a HostAppList list and a
 * LoopPic list, alongside BaseEntityNew's code and msg.
 */
package com.lorvotra.ccsmobile.model;

import java.util.ArrayList;

public class HomePageResultNew extends BaseEntityNew {

    public Data data;

    public class Data {

        public NewsMsg newsMsg;
        public ArrayList<AppList> appList;
        public ArrayList<AppList> allAppList;
        public ArrayList<HostAppList> hostAppList;
        public ArrayList<LoopPic> loopPic;
        public String newsMsgUrl;

    }
}
