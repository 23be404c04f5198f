/*
 * Holds a user's values in eleven public String fields, each with a getter and setter that only
 * read or assign. A direct field write and a setter call therefore have the same effect, and
 * nothing is checked or copied on the way in or out.
 */
package com.lorvotra.ccsmobile.model;

/**
 * 用户的实体类
 */
public class UserInfoEntity {

	/**
	 * Shares eight field names with UserInfoEntityNew but has no type relation to it, so one
	 * cannot be passed where the other is expected.
	 */
	public String ID;
	public String ACCOUNT;
	public String NAME;
	public String CELL_PHONE_NUMBER;
	public String CRM_ID;
	public String NAME_CN;
	public String NAME_EN;
	public String token;
	/**
	 * myNews, myCollections and personAgency have no counterpart in UserInfoEntityNew, which
	 * instead has COMPANY_ID, USER_TYPE and USER_CODE.
	 */
	public String myNews;
	public String myCollections;
	public String personAgency;

	public String getPersonAgency() {
		return personAgency;
	}

	public void setPersonAgency(String personAgency) {
		this.personAgency = personAgency;
	}

	public String getMyCollections() {
		return myCollections;
	}

	public void setMyCollections(String myCollections) {
		this.myCollections = myCollections;
	}

	public String getMyNews() {
		return myNews;
	}

	public void setMyNews(String myNews) {
		this.myNews = myNews;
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

	public String getNAME_CN() {
		return NAME_CN;
	}

	public void setNAME_CN(String NAME_CN) {
		this.NAME_CN = NAME_CN;
	}

	public String getACCOUNT() {
		return ACCOUNT;
	}

	public void setACCOUNT(String ACCOUNT) {
		this.ACCOUNT = ACCOUNT;
	}

	public String getNAME_EN() {
		return NAME_EN;
	}

	public void setNAME_EN(String NAME_EN) {
		this.NAME_EN = NAME_EN;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
