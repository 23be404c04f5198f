/*
 * Holds one action-list record as String fields that are public and also reachable through getter
 * and setter pairs, so field access and the accessors read and write the same value.
 */
package com.lorvotra.ccsmobile.model;

public class ActionListEntity {

    /**
     * pictureUrl and viewUrl are declared apart from the other fields but are stored and accessed
     * in the same way.
     */
    public String pictureUrl;

    /**
     * Every field is a String, including time and date ones such as apply_time and survey_date, so
     * no parsing or format check happens here; each field stays null until it is assigned.
     */
    public String id;
    public String apply_time;
    public String survey_org;
    public String org_name;
    public String survey_place;
    public String survey_date;
    public String language;
    public String job_no;
    public String step;
    public String company_id;
    public String ccs_no;
    public String spname;
    public String cspname;
    public String flag;
    public String sptype;
    public String stat;
    public String imono;
    public String name;
    public String apply_type;

    public String viewUrl;

    /**
     * These accessors only read or write their field; they add no checks, defaults or copying.
     */
    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getSurvey_org() {
        return survey_org;
    }

    public void setSurvey_org(String survey_org) {
        this.survey_org = survey_org;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getSurvey_place() {
        return survey_place;
    }

    public void setSurvey_place(String survey_place) {
        this.survey_place = survey_place;
    }

    public String getSurvey_date() {
        return survey_date;
    }

    public void setSurvey_date(String survey_date) {
        this.survey_date = survey_date;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getJob_no() {
        return job_no;
    }

    public void setJob_no(String job_no) {
        this.job_no = job_no;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCcs_no() {
        return ccs_no;
    }

    public void setCcs_no(String ccs_no) {
        this.ccs_no = ccs_no;
    }

    public String getSpname() {
        return spname;
    }

    public void setSpname(String spname) {
        this.spname = spname;
    }

    public String getCspname() {
        return cspname;
    }

    public void setCspname(String cspname) {
        this.cspname = cspname;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSptype() {
        return sptype;
    }

    public void setSptype(String sptype) {
        this.sptype = sptype;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getImono() {
        return imono;
    }

    public void setImono(String imono) {
        this.imono = imono;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApply_type() {
        return apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }
}
