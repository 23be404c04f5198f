/*
 * Holds a single option as an id paired with a String value.
 */
package com.lorvotra.ccsmobile.model;

/**
 * 抽检意见
 */
public class CjjyEntity {

    public String id;
    public String value;
}
