/*
 * BaseEntityNew envelope whose data holds topType, userInfoUrl and a nested user record.
 */
package com.lorvotra.ccsmobile.model;

public class UserInfoDataEntity extends BaseEntityNew {
    public Data data;

    public class Data{
        public String topType;
        public String userInfoUrl;
        public UserInfo userInfo;
    }

    /**
     * Inside this class, the simple name UserInfo refers to this member class, not the top-level
     * UserInfo in the same package.
     */
    public class UserInfo{
        public String ACCOUNT;
        public String NAME;
        public String CELL_PHONE_NUMBER;
        public String CLIENT_NAME;
        public String COMPANY_ID;
        public String USER_TYPE;
        public String ID;
    }
}
