/*
 * Holds one app entry. The uppercase fields are public and also have accessors, while id, title,
 * childs and select are private and reachable only through their accessors. Because childs holds
 * further AppList entries, instances can form a tree. Java serialization of an entry also needs
 * the list held in childs to be serializable.
 */
package com.lorvotra.ccsmobile.model;

import java.io.Serializable;
import java.util.List;

public class AppList implements Serializable{

    public String APP_ID;
    public String APP_PATH;
    public String ICON;
    public String APP_CATEGORY;
    public String ORDERS;
    public String EXT_1;
    public String EXT_3;
    public String ORDERSS;
    public String APP_NAME;
    public String DESCS;
    public String APPCATEGORYNAME;

    /**
     * TYPE and STATES are ints and read 0 until set, while the other uppercase fields are Strings
     * and read null.
     */
    public int TYPE;

    public int getTYPE() {
        return TYPE;
    }

    public void setTYPE(int TYPE) {
        this.TYPE = TYPE;
    }
    public int STATES;

    public int getSTATES() {
        return STATES;
    }

    public void setSTATES(int STATES) {
        this.STATES = STATES;
    }
    /**
     * Unlike the fields above, these four are private, so only the accessors below can reach them.
     */
    private String id;
    private String title;
    /**
     * Each child is itself an AppList and may have its own childs; the list is null until
     * setChilds is called.
     */
    private List<AppList> childs;
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean select = false;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AppList> getChilds() {
        return childs;
    }

    public void setChilds(List<AppList> childs) {
        this.childs = childs;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Like the other accessors here, these read or write the public field directly, with no
     * checks.
     */
    public String getAPP_ID() {
        return APP_ID;
    }

    public void setAPP_ID(String APP_ID) {
        this.APP_ID = APP_ID;
    }

    public String getAPP_PATH() {
        return APP_PATH;
    }

    public void setAPP_PATH(String APP_PATH) {
        this.APP_PATH = APP_PATH;
    }

    public String getICON() {
        return ICON;
    }

    public void setICON(String ICON) {
        this.ICON = ICON;
    }

    public String getAPP_CATEGORY() {
        return APP_CATEGORY;
    }

    public void setAPP_CATEGORY(String APP_CATEGORY) {
        this.APP_CATEGORY = APP_CATEGORY;
    }

    public String getORDERS() {
        return ORDERS;
    }

    public void setORDERS(String ORDERS) {
        this.ORDERS = ORDERS;
    }

    public String getEXT_1() {
        return EXT_1;
    }

    public void setEXT_1(String EXT_1) {
        this.EXT_1 = EXT_1;
    }

    public String getEXT_3() {
        return EXT_3;
    }

    public void setEXT_3(String EXT_3) {
        this.EXT_3 = EXT_3;
    }

    public String getORDERSS() {
        return ORDERSS;
    }

    public void setORDERSS(String ORDERSS) {
        this.ORDERSS = ORDERSS;
    }

    public String getAPP_NAME() {
        return APP_NAME;
    }

    public void setAPP_NAME(String APP_NAME) {
        this.APP_NAME = APP_NAME;
    }

    public String getDESCS() {
        return DESCS;
    }

    public void setDESCS(String DESCS) {
        this.DESCS = DESCS;
    }

    public String getAPPCATEGORYNAME() {
        return APPCATEGORYNAME;
    }

    public void setAPPCATEGORYNAME(String APPCATEGORYNAME) {
        this.APPCATEGORYNAME = APPCATEGORYNAME;
    }
}
