/*
 * Carries the flag, msg and total fields that the result classes extending it share.
 */
package com.lorvotra.ccsmobile.model;

public class BaseEntity {

    public boolean flag;
    public String msg;
    public int total;
}
