/*
 * Holds one news record in eight public String fields, each with a getter and setter that only
 * read or assign. It implements Serializable but declares no serialVersionUID, so the
 * serialization id is computed from the class members, and changing them makes previously
 * serialized instances incompatible.
 */
package com.lorvotra.ccsmobile.model;

import java.io.Serializable;

/**
 * 最新资讯信息实体
 */

public class NewsMsg implements Serializable {

    public String INFO_TYPE;
    public String TITLE;
    public String CONTENT;
    public String PATH_URL;
    public String PUSH_TYPE;
    public String USER_ID;
    /**
     * Kept as text, unlike MessageEntity's Date SEND_DATE; nothing here parses it into a date.
     */
    public String PUSH_TIME;
    /**
     * A String here, while MessageEntity and ShipInfo keep their RN as an int, so any numeric use
     * needs parsing.
     */
    public String ROWNUM;


    public String getINFO_TYPE() {
        return INFO_TYPE;
    }

    public void setINFO_TYPE(String INFO_TYPE) {
        this.INFO_TYPE = INFO_TYPE;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getPATH_URL() {
        return PATH_URL;
    }

    public void setPATH_URL(String PATH_URL) {
        this.PATH_URL = PATH_URL;
    }

    public String getPUSH_TYPE() {
        return PUSH_TYPE;
    }

    public void setPUSH_TYPE(String PUSH_TYPE) {
        this.PUSH_TYPE = PUSH_TYPE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getPUSH_TIME() {
        return PUSH_TIME;
    }

    public void setPUSH_TIME(String PUSH_TIME) {
        this.PUSH_TIME = PUSH_TIME;
    }

    public String getROWNUM() {
        return ROWNUM;
    }

    public void setROWNUM(String ROWNUM) {
        this.ROWNUM = ROWNUM;
    }
}
