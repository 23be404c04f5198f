/*
 * Provides a null-or-empty string check and removes self-closing embed tags from HTML text.
 */
package com.lorvotra.ccsmobile.util;

/**
 * 判断字符串为空
 */
public class StringUtil {
	public static boolean isNotEmpty(String value) {
		boolean isNotEmpty = false;
		if (value != null && !"".equals(value)) {
			isNotEmpty = true;
		}
		return isNotEmpty;
	}


	/**
	 * 删除字符串中所有的embed标签
	 * @param text 传入的字符串
	 */
	public static String deleteHtmlEmbedTag(String text){
		// For example, a<embed src=x/>b becomes ab. If an opening tag has no later />, the loop
		// stops and leaves the rest of the text as it is.
		while (text.contains("<embed")){
			int start = text.indexOf("<embed");
			int end = text.indexOf("/>",start);
			//标签未以"/>"结束时停止
			if (end == -1) {
				break;
			}
			String frontHtml = text.substring(0,start);
			String behindHtml = text.substring(end+2);
			text = frontHtml+behindHtml;
		}
		return text;
	}


}
