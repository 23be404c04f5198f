package com.github.barteksc.pdfviewer.listener;

/** Stand-in for android-pdf-viewer (not served by any registry here): the document has loaded. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
