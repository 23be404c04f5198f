/*
 * BaseEntityNew envelope whose nested data holds a single Recommend_Url string.
 */
package com.lorvotra.ccsmobile.model;

public class QrCodeEntity extends BaseEntityNew {
    public Data data;

    public class Data{
        public String Recommend_Url;

    }
}
