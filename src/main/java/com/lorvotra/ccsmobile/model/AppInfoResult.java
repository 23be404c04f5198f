/*
 * Pairs a list of AppInfo entries in data with the flag, msg and total inherited from BaseEntity.
 */
package com.lorvotra.ccsmobile.model;

import java.util.ArrayList;

public class AppInfoResult extends BaseEntity {
    public ArrayList<AppInfo> data;
}
