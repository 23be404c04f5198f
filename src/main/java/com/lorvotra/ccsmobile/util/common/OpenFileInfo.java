/*
 * OpenAffixHelper saves the download from url under fileName; both are fixed at construction.
 */
package com.lorvotra.ccsmobile.util.common;

/**
 * 要打开的附件：文件名与下载地址
 */
public class OpenFileInfo {
    public final String fileName;
    public final String url;

    public OpenFileInfo(String fileName, String url) {
        this.fileName = fileName;
        this.url = url;
    }
}
