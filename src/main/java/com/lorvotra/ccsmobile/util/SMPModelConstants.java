/*
 * Holds fixed strings: an Atom XML entry that declares the device type as Android, several table
 * and folder names, and HTML fragments for showing an article. The fragments are meant to be
 * joined in order, with the article's own values between them: head, title tag, title, date tag,
 * date, description tag, description, content tag, content, end.
 */
package com.lorvotra.ccsmobile.util;

public class SMPModelConstants {
    //注册实体
    public static final String REGISTER_ENTITY = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
            "<entry xmlns=\"http://www.w3.org/2005/Atom\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\" xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\"> " +
            "<category term=\"applications.Connection\" scheme=\"http://schemas.microsoft.com/ado/2007/08/dataservices/scheme\"/> " +
            "<content type=\"application/xml\"> " +
            "<m:properties> " +
            "<d:DeviceType>Android</d:DeviceType> " +
            "</m:properties> " +
            "</content> " +
            "</entry>";

	/**
	 * 攻略表
	 */
	public static final String ARTICLE_INFO = "mobile_vm_article_info";

    //文章内容html
    public static  final String HTML_HEAD="<html><head lang=\"en\"><meta charset=\"UTF-8\"></head>";
    /**
     * Each fragment after this one starts by closing the element that the previous fragment
     * opened, so leaving one out or reordering them produces broken HTML.
     */
    public static  final String HTML_BODY_TITLE="<body><div><h1 style=\"text-align:center;font-size:16px;\">";
    public static  final String HTML_BODY_CREATE_DATE="</h1><div style=\"text-align:center;border-bottom:0px solid #eee;border-top:0px solid #eee;padding:5px;font-size:10px;color:#666;\">";
    public static  final String HTML_BODY_DESCRIPTION="</div><div style=\"padding:2px;text-indent:2em;border:1px dotted #ccc;margin-top:5px;color:#aaa;line-height:2em;;font-size:12px\">";
    public static  final String  HTML_BODY_CONTENT="</div><div style=\"margin-top:20px;font-size:14px;line-height:2em;\">";
    /**
     * Closes the content div and the body and html elements that HTML_BODY_TITLE and HTML_HEAD
     * opened.
     */
    public static final String HTML_BODY_END="</div></body></html>";



	/**
	 * 攻略用户表
	 */
	public static final String MOBILE_TB_USER = "mobile_tb_user";


	/**
	 * 攻略评论表
	 */
	public static final String MOBILE_TB_COMMENT = "mobile_tb_comment";


	/**
	 * 附件文件夹名称
	 */
	public static final String ATTACH = "attach";
}
