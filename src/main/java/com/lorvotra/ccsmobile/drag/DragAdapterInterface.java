package com.lorvotra.ccsmobile.drag;

/**
 * Implemented by adapters whose elements can be moved to another position.
 */
public interface DragAdapterInterface {
    
    /**
     * called when two elements are moved.
     * @param oldPos old/original position of the element
     * @param newPos new position of the element
     */
    void reOrder(int oldPos, int newPos);
}
