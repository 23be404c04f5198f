/*
 * Picture record with camelCase fields; the int orders reads 0 when never set.
 */
package com.lorvotra.ccsmobile.model;

public class LoopPicEntity {
    public String id;
    public String pictureName;
    public String paths;
    public String descs;
    public int orders;
    public String type;
    public String url;
}
