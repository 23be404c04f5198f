/*
 * Pairs a list of ActionListEntity records in data with the flag, msg and total inherited from
 * BaseEntity.
 */
package com.lorvotra.ccsmobile.model;

import java.util.ArrayList;

public class ActionListResult extends BaseEntity {
    public ArrayList<ActionListEntity> data;
}
