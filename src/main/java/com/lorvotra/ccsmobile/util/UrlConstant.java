/*
 * Builds the server URLs the app calls. Each one is html_url followed by a fixed path: .html paths
 * are web pages, and the other paths are service endpoints. Most are returned by static methods
 * rather than held in fields, and the two language helpers read MyApplication.language.
 */
package com.lorvotra.ccsmobile.util;

import com.lorvotra.ccsmobile.custom.MyApplication;

public class UrlConstant {
	//服务器地址
	public static final String html_url="https://mobile.example/";
	/**
	 * base_url and html_url hold the same string, so either one can prefix a path.
	 */
	public static final String base_url=html_url;
	//登录接口地址
	public static final String newapi_url=html_url+"app-client/loginAppOepas";
	public static final String test_url=html_url+"app/con/app";
	//隐私协议
	public static final String PrivacyPolicyUrl=html_url + "appHtml/#/pages/utils/appDocument/appPrivacyPolicy?system=app";
	//使用协议
	public static final String AgreementUrl=html_url + "appHtml/#/pages/utils/appDocument/appAgreement?system=app";


	public static String getUrlLanguage() {
		// Only the exact value zh maps to cn; any other language gives en. MyApplication.language
		// must not be null here, or equals throws.
		return MyApplication.language.equals("zh") ? "cn" : "en";
	}

	public static boolean isChinese() {
		return MyApplication.language.equals("zh");
	}

	//验船预申请
	public static String applyUrl(String applyId) {
		// applyId is appended verbatim as the query value. For example, an id of 42 gives a URL
		// ending in view.html?applyId=42.
		return html_url+"ssmisapp/SSMISMobile/html/myShip/historyTesting/view.html?applyId=" + applyId;
	}

	//提交意见反馈
	public static String addOpFeedback() {
		return html_url+"ssmisapp/home/opinion/addOpFeedback";
	}

	//检查更新
	public static String checkUpdate() {
		return html_url+"ssmisapp/home/versionUpdate/selectCheckUpdate";
	}

	//船舶入级检验链接
	public static String cjjyUrl() {
		return html_url+"ssmisapp/SSMISMobile/html/shipInspection/apply/class.html";
	}

	//删除地址簿信息
	public static String deleteAddress() {
		// The path is taken from the code rather than the method name: this returns the
		// queryRpt603Data endpoint. saveAddress, getAddress and the other address-book methods use
		// the neighbouring numbered endpoints.
		return html_url+"ssmisapp/rpc/inspectionApply/queryRpt603Data";
	}

	//法定检验链接
	public static String fdjyUrl() {
		return html_url+ "ssmisapp/SSMISMobile/html/shipInspection/apply/legal.html";
	}

	//获取App应用列表
	public static String getActionAppList() {
		return html_url+ "ssmisapp/app/base/queryActionAppList";
	}

	//获取地址簿
	public static String getAddress() {
		return html_url+  "ssmisapp/rpc/inspectionApply/queryRpt601Data";
	}

	//获取新闻
	public static String getCCSNewsUrl() {
		return html_url+  "ssmisapp/rpc/publics/queryRpt214Data";
	}

	//检验申请国家
	public static String getCountryList() {
		return html_url+ "ssmisapp/main/selectStateByName";
	}

	//获取服务介绍
	public static String getFindAppList() {
		return html_url+ "ssmisapp/app/base/queryFindAppList";
	}

	//获取消息中心
	public static String getMessages() {
		return html_url+"ssmisapp/rpc/publics/queryRpt219Data";
	}

	//检验申请港口
	public static String getPortList() {
		return html_url+ "ssmisapp/main/selectCityByName";
	}

	//检验申请转移
	public static String getTransferUrl() {
		return html_url+  "ssmisapp/SSMISMobile/html/transfer.html";
	}

	//获取未读要闻数量
	public static String getUnreadCount() {
		return html_url+"ssmisapp/rpc/publics/queryRpt215Data";
	}

	//获取供应商的地址簿
	public static String getsupplierUrl() {
		return html_url+"ssmisapp/SSMISMobile/html/supplier/supplier.html";
	}

	//验船登录
	public static String inspectLogin() {
		return html_url+"ssmisapp/login/inspectLogin";
	}

	//登录接口
	public static String login() {
		return html_url+"ssmisapp/login/login";
	}

	//退出登录
	public static String logout() {
		return html_url+"ssmisapp/login/cancelLogin";
	}

	//获取首页信息
	public static String queryAppshouyeInfo() {
		return html_url+ "ssmisapp/app/base/queryAppshouyeInfo";
	}

	//应用入口
	public static String queryHomeAppList() {
		return html_url+"ssmisapp/rpc/action/queryHomeAppList";
	}

	//证书查询
	public static String queryRpt606Data() {
		return html_url+"ssmisapp/rpc/inspectionApply/queryRpt606Data";
	}

	//证书收取
	public static String queryRpt608Data() {
		return html_url+"ssmisapp/rpc/inspectionApply/queryRpt608Data";
	}

	//保存地址簿
	public static String saveAddress() {
		return html_url+ "ssmisapp/rpc/inspectionApply/queryRpt602Data";
	}
	//搜索
	public static String searchUrl(){
		return html_url+ "ssmisapp/SSMISMobile/html/query.html";
	}
	//提交申请
	public static String submitApply() {
		return html_url+  "ssmisapp/rpc/inspectionApply/queryRpt604Data";
	}
}
