/*
 * Pairs a list of CountryEntity records in data with the flag, msg and total inherited from
 * BaseEntity.
 */
package com.lorvotra.ccsmobile.model;

import java.util.ArrayList;

public class CountryResult extends BaseEntity {

    public ArrayList<CountryEntity> data;

}
