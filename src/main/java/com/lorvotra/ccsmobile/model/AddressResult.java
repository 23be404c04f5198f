/*
 * Pairs a list of AddressEntity records in data with the flag, msg and total inherited from
 * BaseEntity.
 */
package com.lorvotra.ccsmobile.model;

import java.util.ArrayList;

public class AddressResult extends BaseEntity {
    public ArrayList<AddressEntity> data;
}
