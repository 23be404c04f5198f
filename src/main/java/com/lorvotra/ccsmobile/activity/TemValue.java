/*
 * Holds process-wide static strings for a PDF's URI address, title and URL, each starting empty.
 */
package com.lorvotra.ccsmobile.activity;

/**
 *   保存临时全局变量
 */

public class TemValue {
    public static  String pdfUriAddress = "";
    public static  String pdfTitle = "";//标题
    public static  String pdfUrl = "";//url
}
