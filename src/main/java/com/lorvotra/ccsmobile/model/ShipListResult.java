/*
 * BaseEntity envelope carrying the ShipInfo rows as a list in data.
 */
package com.lorvotra.ccsmobile.model;

import java.util.ArrayList;

/**
 * 船舶列表返回结果
 */
public class ShipListResult extends BaseEntity {

    public ArrayList<ShipInfo> data;
}
