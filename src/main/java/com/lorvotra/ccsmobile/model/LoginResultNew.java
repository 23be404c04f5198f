/*
 * Same envelope pattern as LoginResult, but built on BaseEntityNew and carrying a
 * UserInfoEntityNew.
 */
package com.lorvotra.ccsmobile.model;

public class LoginResultNew extends BaseEntityNew {
    public UserInfoEntityNew data;
}
