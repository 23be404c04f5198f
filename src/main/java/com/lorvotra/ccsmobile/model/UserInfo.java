/*
 * Holds one shared UserInfoEntityNew statically; getInstance returns null until setInstance has
 * been called.
 */
package com.lorvotra.ccsmobile.model;

public class UserInfo extends UserInfoEntityNew {

    private UserInfo(){}

    public static UserInfoEntityNew instance;

    public static UserInfoEntityNew getInstance(){
        return instance;
    }

    public static void setInstance(UserInfoEntityNew instance) {
        UserInfo.instance = instance;
    }
}
