/*
 * Holds one message record in public fields, each paired with a getter and setter that add no
 * checks or copies, so a direct field write and a setter call have the same effect. Only SEND_DATE
 * and RN are not Strings.
 */
package com.lorvotra.ccsmobile.model;

import java.util.Date;

/**
 * 消息中心新版本信息实体
 */
public class MessageEntity {

    public String ID;
    /**
     * A mutable java.util.Date: getSEND_DATE returns this same instance, so changing the returned
     * object changes this entity as well.
     */
    public Date SEND_DATE;
    public String CATEGORY;
    public String LINK_URL;
    public String CONTENT;
    public String TITLE;
    public String READ_STATUS;

    public int getRN() {
        return RN;
    }

    public void setRN(int RN) {
        this.RN = RN;
    }

    /**
     * Declared after its accessors, which Java allows; as an int it reads 0 when never set, while
     * the String fields stay null.
     */
    public int RN;

    public Date getSEND_DATE() {
        return SEND_DATE;
    }

    public void setSEND_DATE(Date SEND_DATE) {
        this.SEND_DATE = SEND_DATE;
    }

    public String getCATEGORY() {
        return CATEGORY;
    }

    public void setCATEGORY(String CATEGORY) {
        this.CATEGORY = CATEGORY;
    }

    public String getLINK_URL() {
        return LINK_URL;
    }

    public void setLINK_URL(String LINK_URL) {
        this.LINK_URL = LINK_URL;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getREAD_STATUS() {
        return READ_STATUS;
    }

    public void setREAD_STATUS(String READ_STATUS) {
        this.READ_STATUS = READ_STATUS;
    }

    public String getID() {

        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }
}
