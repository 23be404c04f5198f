/*
 * inspectFragment parses this from its request; a null data makes it show the no-data text.
 */
package com.lorvotra.ccsmobile.model;

import java.util.ArrayList;

public class InspectEntity extends BaseEntityNew {

    public Data data;

    public class Data {

        public String imgUrl;
        public ArrayList<InspectListEntity> inspectList;
    }
}
