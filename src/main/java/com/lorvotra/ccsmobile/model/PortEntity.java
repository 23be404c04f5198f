/*
 * Plain record of one port: seventeen public String fields and no methods, so even version,
 * updateTime and valid need parsing before numeric, date or flag use.
 */
package com.lorvotra.ccsmobile.model;

public class PortEntity {
    public String id;
    public String nationCn;
    public String nationEn;
    public String cnName;
    public String enName;
    public String code;
    public String threeCode;
    public String province;
    public String provinceCode;
    public String bsgcCityName;
    public String state;
    public String version;
    public String updateTime;
    public String valid;
    public String branch;
    public String updateUser;
    public String remarkInfo;
}
