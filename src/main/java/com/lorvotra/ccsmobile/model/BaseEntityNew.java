/*
 * Carries an int code and a msg; CheckUpdateResult, HomePageResultNew and InspectEntity extend it.
 */
package com.lorvotra.ccsmobile.model;

public class BaseEntityNew {

    public int code;
    public String msg;

}
