package com.lorvotra.ccsmobile.model;

/**
 * One row of the country and port pickers: the name shown, its code and, for a port, its branch.
 */
public class ItemData {

    private String title;
    private String code;
    private String branch;

    public ItemData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }
}
