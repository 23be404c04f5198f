/*
 * BaseEntity envelope carrying a list of PortEntity records in data.
 */
package com.lorvotra.ccsmobile.model;

import java.util.ArrayList;

public class PortResult extends BaseEntity {
    public ArrayList<PortEntity> data;
}
