package com.github.barteksc.pdfviewer.listener;

/** Stand-in for android-pdf-viewer (not served by any registry here): the document failed to load. */
public interface OnErrorListener {
    void onError(Throwable t);
}
