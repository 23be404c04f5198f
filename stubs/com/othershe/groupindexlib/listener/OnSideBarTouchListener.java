package com.othershe.groupindexlib.listener;

/**
 * Stand-in for GroupIndexLib (not served by any registry here): hears the side bar. {@code text} is
 * the letter under the finger ("↑" for the top), {@code position} the first list position with that
 * tag, or -1 if none has it.
 */
public interface OnSideBarTouchListener {

    void onTouch(String text, int position);

    void onTouchEnd();
}
