/*
 * Holds one address record as public String fields, and being Serializable it can be passed whole
 * in an Intent extra or Bundle. The fields ending in _en are stored separately from name,
 * contactPerson and officeAddress.
 */
package com.lorvotra.ccsmobile.model;

import java.io.Serializable;

/**
 *
 * 地址列表
 */
public class AddressEntity implements Serializable{

    public String id;
    public String officeAddress;
    public String contactPerson;
    public String postCode;
    public String regAddress;
    public String name;
    public String telNumber;
    public String fax;
    public String companyId;
    public String updateTime;
    public String isValid;
    public String email;
    public String isDefault;

    public String orgType;

    public String contactPerson_en;
    public String name_en;
    public String officeAddress_en;
    public String contactPersonPosition;

}
