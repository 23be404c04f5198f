/*
 * Holds one country record with every field as a String, including numeric-looking ones such as
 * sortno, grade and numberCode, so no number parsing happens here.
 */
package com.lorvotra.ccsmobile.model;

public class CountryEntity {

    public String sortno;
    public String bsgcStateName;
    public String grade;
    public String twoCode;
    public String state;
    public String remarkInfo;
    public String id;
    public String threeCode;
    public String updateUser;
    public String isOften;
    public String enBrief;
    public String enName;
    public String version;
    public String cnName;
    public String numberCode;
    public String updateTime;
    public String cnBrief;
    public String valid;
    public String sn;
    public String authFlag;
}
