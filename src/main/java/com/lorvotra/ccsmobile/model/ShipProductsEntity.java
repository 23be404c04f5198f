/*
 * BaseEntityNew envelope; its nested data pairs an imgUrl with a list of AppList.
 */
package com.lorvotra.ccsmobile.model;

import java.util.ArrayList;

public class ShipProductsEntity extends BaseEntityNew {
    public Data data;

    public class Data{
        public String imgUrl;
        public ArrayList<AppList> appList;
    }

}
