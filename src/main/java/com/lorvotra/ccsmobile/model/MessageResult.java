/*
 * BaseEntity envelope whose data holds a String messageCount and a list of MessageEntity.
 */
package com.lorvotra.ccsmobile.model;

import java.util.ArrayList;

public class MessageResult extends BaseEntity {
    public Data data;

    public class Data{
        public String messageCount;
        public ArrayList<MessageEntity> messageList;
    }

}
