/*
 * Holds one app entry in public fields, each also exposed through a plain getter and setter pair,
 * and being Serializable it can be passed in an Intent or Bundle. Unlike in AppList, ORDERS and
 * ORDERSS are ints here, so copying values between the two classes needs a conversion.
 */
package com.lorvotra.ccsmobile.model;

import java.io.Serializable;

public class HostAppList implements Serializable{

    public String APP_ID;
    public String APP_PATH;
    public String ICON;
    public String APP_CATEGORY;
    /**
     * ORDERS, STATES, ORDERSS and TYPE are ints and read 0 until set; the String fields read null
     * until set.
     */
    public int ORDERS;
    public String EXT_1;
    public String EXT_3;
    public int STATES;
    public int ORDERSS;
    public int TYPE;
    public String APP_NAME;
    public String DESCS;
    public String APPCATEGORYNAME;

    /**
     * The accessors read or write the public field directly, with no checks or defaults.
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

    public int getTYPE() {
        return TYPE;
    }

    public void setTYPE(int TYPE) {
        this.TYPE = TYPE;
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

    public int getORDERS() {
        return ORDERS;
    }

    public void setORDERS(int ORDERS) {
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

    public int getORDERSS() {
        return ORDERSS;
    }

    public void setORDERSS(int ORDERSS) {
        this.ORDERSS = ORDERSS;
    }

    public int getSTATES() {
        return STATES;
    }

    public void setSTATES(int STATES) {
        this.STATES = STATES;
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
