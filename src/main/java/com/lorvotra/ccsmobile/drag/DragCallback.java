package com.lorvotra.ccsmobile.drag;

/**
 * Notified with the element's position when a drag starts and ends.
 */
public interface DragCallback {

    /**
     * called when dragging starts
     * @param pos position of the element
     */
    void startDrag(int pos);

    /**
     * called when dragging ends
     * @param pos position of the element
     */
    void endDrag(int pos);
}
