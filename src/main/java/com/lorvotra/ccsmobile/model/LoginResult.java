/*
 * Pairs the shared BaseEntity envelope with a UserInfoEntity payload in data.
 */
package com.lorvotra.ccsmobile.model;

/**
 * 登录结果的实体
 */
public class LoginResult extends BaseEntity {
    public UserInfoEntity data;
}
