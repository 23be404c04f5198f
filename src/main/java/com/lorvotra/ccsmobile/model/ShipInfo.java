/*
 * Holds one ship row in fifteen public fields, each also reachable through a getter and setter
 * that only read or assign. Every field except RN is a String, so values such as NEXT_SURVEY_DAYS,
 * NEXT_DATE and GROSS arrive as text and need parsing before any numeric or date use.
 */
package com.lorvotra.ccsmobile.model;

/**
 * 船舶信息的实体
 */
public class ShipInfo {

    /**
     * Java names are case-sensitive and only lower-case class is a keyword, so CLASS is a legal
     * field name, and getCLASS does not clash with Object.getClass.
     */
    public String CLASS;
    public String SPNAME;
    /**
     * Text, not a number: compared as strings, "100" orders before "20", so parse it before
     * sorting or range checks.
     */
    public String NEXT_SURVEY_DAYS;
    public String IMONO;
    public String SURVEY_CODES;
    public String NEXT_DATE;
    public String STAT;
    public String CONSTR_CHAR_NOTATION;
    public String SPTYPE;
    public String CCSNO;
    public String CSPNAME;
    /**
     * The only primitive field; it reads 0 when never set, while the String fields stay null.
     */
    public int RN;
    /**
     * Compared as text, so the code is the string "0", not the int 0; equals("0") matches, while
     * an int comparison needs Integer.parseInt first.
     */
    public String CLIENT_TYPE;// 客户类型，0-OL会员，1-内部会员，2-非会员
    public String FLAG;
    public String GROSS;

    public String getCLASS() {
        return CLASS;
    }

    public void setCLASS(String CLASS) {
        this.CLASS = CLASS;
    }

    public String getSPNAME() {
        return SPNAME;
    }

    public void setSPNAME(String SPNAME) {
        this.SPNAME = SPNAME;
    }

    public String getNEXT_SURVEY_DAYS() {
        return NEXT_SURVEY_DAYS;
    }

    public void setNEXT_SURVEY_DAYS(String NEXT_SURVEY_DAYS) {
        this.NEXT_SURVEY_DAYS = NEXT_SURVEY_DAYS;
    }

    public String getIMONO() {
        return IMONO;
    }

    public void setIMONO(String IMONO) {
        this.IMONO = IMONO;
    }

    public String getSURVEY_CODES() {
        return SURVEY_CODES;
    }

    public void setSURVEY_CODES(String SURVEY_CODES) {
        this.SURVEY_CODES = SURVEY_CODES;
    }

    public String getNEXT_DATE() {
        return NEXT_DATE;
    }

    public void setNEXT_DATE(String NEXT_DATE) {
        this.NEXT_DATE = NEXT_DATE;
    }

    public String getSTAT() {
        return STAT;
    }

    public void setSTAT(String STAT) {
        this.STAT = STAT;
    }

    public String getCONSTR_CHAR_NOTATION() {
        return CONSTR_CHAR_NOTATION;
    }

    public void setCONSTR_CHAR_NOTATION(String CONSTR_CHAR_NOTATION) {
        this.CONSTR_CHAR_NOTATION = CONSTR_CHAR_NOTATION;
    }

    public String getSPTYPE() {
        return SPTYPE;
    }

    public void setSPTYPE(String SPTYPE) {
        this.SPTYPE = SPTYPE;
    }

    public String getCCSNO() {
        return CCSNO;
    }

    public void setCCSNO(String CCSNO) {
        this.CCSNO = CCSNO;
    }

    public String getCSPNAME() {
        return CSPNAME;
    }

    public void setCSPNAME(String CSPNAME) {
        this.CSPNAME = CSPNAME;
    }

    public int getRN() {
        return RN;
    }

    public void setRN(int RN) {
        this.RN = RN;
    }

    public String getCLIENT_TYPE() {
        return CLIENT_TYPE;
    }

    public void setCLIENT_TYPE(String CLIENT_TYPE) {
        this.CLIENT_TYPE = CLIENT_TYPE;
    }

    public String getFLAG() {
        return FLAG;
    }

    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }

    public String getGROSS() {
        return GROSS;
    }

    public void setGROSS(String GROSS) {
        this.GROSS = GROSS;
    }


}
