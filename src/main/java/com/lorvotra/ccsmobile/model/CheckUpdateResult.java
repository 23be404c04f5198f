/*
 * Pairs the code and msg from BaseEntityNew with one Data object that holds updateUrl and the
 * fields of an update record.
 */
package com.lorvotra.ccsmobile.model;

public class CheckUpdateResult extends BaseEntityNew {

    public Data data;

    /**
     * A non-static inner class in which UPDATE_TYPE is the only int field and all the others are
     * Strings.
     */
    public class Data{

        public String updateUrl;

        public String ID;
        public int UPDATE_TYPE;
        public String APPLICATION_VERSION;
        public String UPDATE_CONTENT;
        public String PLAT_TYPE;
        public String DATE_CREATE;
        public String LAST_UPDATE;
        public String UPDATE_REASON;
        public String UPDATE_USER_ID;
        public String EXT1;
    }

}
