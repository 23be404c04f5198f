/*
 * Opens a page as WebViewActivity does, differing only in how the states extra arrives.
 */
package com.lorvotra.ccsmobile.activity;

/**
 * 由页面openWindow(url, states)打开的网页：states以字符串传入，换成WebViewActivity读取的整数后同样显示
 */
public class WebViewPubActivity extends WebViewActivity {

    @Override
    protected void setDefault() {
        String states = getIntent().getStringExtra("states");
        if (states != null) {
            // This is replaced before super.setDefault reads it; non-numeric text throws
            // NumberFormatException.
            getIntent().putExtra("states", Integer.parseInt(states));
        }
        super.setDefault();
    }
}
