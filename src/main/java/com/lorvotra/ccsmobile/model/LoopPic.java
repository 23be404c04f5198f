/*
 * Holds one picture entry in six String fields, each reachable both directly as a public field and
 * through a getter and setter that only read or assign. Either route gives the same value.
 */
package com.lorvotra.ccsmobile.model;

/**
 * 首页顶部三个循环播放的图片实体
 */
public class LoopPic {

    public String ID;
    public String PICTURE_NAME;
    public String PATHS;
    public String TYPE;
    /**
     * Kept as a String, unlike the int orders in LoopPicEntity, so compared as text "10" comes
     * before "9"; parse it before ordering numerically.
     */
    public String ORDERS;
    public String URL;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPICTURE_NAME() {
        return PICTURE_NAME;
    }

    public void setPICTURE_NAME(String PICTURE_NAME) {
        this.PICTURE_NAME = PICTURE_NAME;
    }

    public String getPATHS() {
        return PATHS;
    }

    public void setPATHS(String PATHS) {
        this.PATHS = PATHS;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getORDERS() {
        return ORDERS;
    }

    public void setORDERS(String ORDERS) {
        this.ORDERS = ORDERS;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
