/*
 * Holds a user's values in eleven public String fields, each with a getter and setter that only
 * read or assign. LoginResultNew carries this type and UserInfo keeps one instance of it
 * statically. UserInfo also extends it, so a UserInfo can be used wherever this type is expected.
 */
package com.lorvotra.ccsmobile.model;

/**
 * 用户的实体类 新版
 */
public class UserInfoEntityNew {

	public String ID;
	public String ACCOUNT;
	public String NAME;
	public String CELL_PHONE_NUMBER;
	public String CRM_ID;
	public String NAME_CN;
	public String NAME_EN;
	public String token;
	/**
	 * COMPANY_ID and USER_TYPE also appear in UserInfoDataEntity's nested user record, but neither
	 * type converts to the other, so copying between them means assigning field by field.
	 */
	public String COMPANY_ID;
	public String USER_TYPE;
	public String USER_CODE;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getACCOUNT() {
		return ACCOUNT;
	}

	public void setACCOUNT(String ACCOUNT) {
		this.ACCOUNT = ACCOUNT;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public String getCELL_PHONE_NUMBER() {
		return CELL_PHONE_NUMBER;
	}

	public void setCELL_PHONE_NUMBER(String CELL_PHONE_NUMBER) {
		this.CELL_PHONE_NUMBER = CELL_PHONE_NUMBER;
	}

	public String getCRM_ID() {
		return CRM_ID;
	}

	public void setCRM_ID(String CRM_ID) {
		this.CRM_ID = CRM_ID;
	}

	public String getNAME_EN() {
		return NAME_EN;
	}

	public void setNAME_EN(String NAME_EN) {
		this.NAME_EN = NAME_EN;
	}

	public String getNAME_CN() {
		return NAME_CN;
	}

	public void setNAME_CN(String NAME_CN) {
		this.NAME_CN = NAME_CN;
	}

	public String getCOMPANY_ID() {
		return COMPANY_ID;
	}

	public void setCOMPANY_ID(String COMPANY_ID) {
		this.COMPANY_ID = COMPANY_ID;
	}

	public String getUSER_TYPE() {
		return USER_TYPE;
	}

	public void setUSER_TYPE(String USER_TYPE) {
		this.USER_TYPE = USER_TYPE;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUSER_CODE() {
		return USER_CODE;
	}

	public void setUSER_CODE(String USER_CODE) {
		this.USER_CODE = USER_CODE;
	}
}
