/*
 * Shows a news article in a WebView. setDefault first starts getData, which posts the app's
 * standard client parameters to the news URL through OkGo and logs the reply. It then wraps the
 * HTML held in content with a styled container and strips embed tags with StringUtil. Finally it
 * configures the WebView and loads the markup as UTF-8 HTML. The page that is shown is built from
 * the content field.
 */
package com.lorvotra.ccsmobile.activity;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.StringUtil;
import com.lorvotra.ccsmobile.util.UrlConstant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class CCSNewsActivity extends BaseActivity {

    /**
     * Bound in findView; setDefault calls its settings directly, so it must be non-null by then.
     */
    WebView web_view;
    /**
     * HTML paragraphs plus two img tags with absolute http image URLs; setDefault reassigns this
     * field, so the wrapping is applied to whatever it holds at that moment.
     */
    String content = "<p align=\"left\" style='margin: 0cm 0cm 0pt; text-align: left; text-indent: 21pt; font-family: \"Calibri\",\"sans-serif\"; font-size: 10.5pt; text-justify: inter-ideograph;'><span style=\"color: black; font-family: 宋体; font-size: 12pt;\">2018</span><span style=\"color: black; font-family: 宋体; font-size: 12pt;\">年“国际交通技术与设备展览会”于<span> 2018</span>年<span>5</span>月<span>28</span>日至<span>30</span>日在北京国际展览中心（新馆）隆重举行，中国船级社王明书记率团参加本次展会，交通运输部部长李小鹏等领导一行莅临中国船级社（<span>CCS</span>）展台。</span></p>\r\n<p style='margin: 0cm 0cm 0pt; text-align: center; text-indent: 21pt; font-family: \"Calibri\",\"sans-serif\"; font-size: 10.5pt;'><span style=\"color: black; font-family: 宋体; font-size: 12pt;\"><img border=\"0\" src=\"http://media.example/upload/cn/article/pic/20180530/20180530110135_882.jpg\"></span></p>\r\n<p align=\"left\" style='margin: 0cm 0cm 0pt; text-align: left; text-indent: 21pt; font-family: \"Calibri\",\"sans-serif\"; font-size: 10.5pt; text-justify: inter-ideograph;'><span style=\"color: black; font-family: 宋体; font-size: 12pt;\">“国际交通技术与设备展览会”是目前唯一由交通运输部主办的国际性交通专业展览，也是交通运输部“政策对话、对外宣传、科技交流、产品展示”的重要平台。本届展会的主题是“科技引领、创新驱动、奋力推进交通强国建设”，突出体现综合交通运输各领域发展成就，立足国际定位，全面展示交通运输先进科技、重大工程与技术装备成果。来自公路、铁路、航空、航运等交通运输各个领域的单位、企业参加了此次展会。</span></p>\r\n<p align=\"left\" style='margin: 0cm 0cm 0pt; text-align: left; text-indent: 21pt; font-family: \"Calibri\",\"sans-serif\"; font-size: 10.5pt; text-justify: inter-ideograph;'><span style=\"color: black; font-family: 宋体; font-size: 12pt;\">本次参展，<span>CCS</span>以“改革促跨越发展、技术引领大步走向国际舞台”为主题，展示了改革开放以来国家政策为<span>CCS</span>带来的机遇，助力<span>CCS</span>实现跨越式发展所取得的辉煌成就，展现了近年来一系列高新科技重点项目以及在国际舞台的风采。<span>CCS</span>秉承“安全、环保，为客户和社会创造价值”的宗旨，与海内外相关方携手共进，为业界提供更加专业、更加优质的技术服务，为行业发展、为全面建成小康社会、为世界更美好的明天做出新贡献。</span></p>\r\n<p style='margin: 0cm 0cm 0pt; text-align: justify; font-family: \"Calibri\",\"sans-serif\"; font-size: 10.5pt; text-justify: inter-ideograph;'><span>&nbsp;</span></p>\r\n<p align=\"center\">\r\n<img width=\"1117\" height=\"706\" style=\"width: 549px; height: 340px;\" border=\"0\" src=\"http://media.example/upload/cn/article/pic/20180530/20180530101245_211.jpg\"></p>";

    @Override
    protected void init() {
        setContentView(R.layout.activity_ccs_news);
    }

    @Override
    protected void findView() {
        // Only finds the view if init's setContentView has already installed activity_ccs_news.
        web_view = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void setListener() {

    }

    /**
     * Sends the same client, device, token and language parameters that the other request builders
     * in this package send.
     */
    private void getData() {
        String url = UrlConstant.getCCSNewsUrl();
        LogUtil.showLog(" Request ==  " + url);
        // The language parameter is "cn" only when MyApplication.language equals "zh"; every other
        // value becomes "en".
        PostRequest request = OkGo.post(url)
                .params("clientType", Constant.mobileType)
                .params("mobileModel", Constant.mobileModel)
                .params("systemVersion", Constant.systemVersion)
                .params("only", Constant.getAndroidID(mContext))
                .params("appVersion", Constant.getVersionName(mContext))
                .params("token", Constant.getUserToken())
                .params("language", MyApplication.language.equals("zh") ? "cn" : "en");
        // appId goes out as an empty string; the callback runs asynchronously once OkGo gets a
        // reply.
        request.params("appId", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        LogUtil.showLog(" result ==  " + result);
                        // TextUtils.isEmpty treats both null and "" as empty, so only a non-empty
                        // reply passes.
                        if (!TextUtils.isEmpty(result)) {

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Leaves error handling to StringCallback's own onError.
                        super.onError(call, response, e);

                    }
                });
    }

    @Override
    protected void OnUpdateLanguageView() {

    }

    @Override
    protected void setDefault() {

        // The request is asynchronous, so the WebView setup below runs without waiting for its
        // reply.
        getData();
        // Gives the article a container with a 20px top margin, 14px text and a 2em line height,
        // and closes body and html after it.
        content = "</div><div style=\"margin-top:20px;font-size:14px;line-height:2em;\">" + content + "</div></body></html>";
        // Runs after wrapping, so the tag removal sees the whole assembled string.
        content = StringUtil.deleteHtmlEmbedTag(content);
        web_view.getSettings().setDefaultTextEncodingName("UTF-8");
        // SINGLE_COLUMN makes the WebView fit content to the screen width where it can.
        web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, link navigation loads inside this WebView rather than handing
        // off to another app.
        web_view.setWebViewClient(new WebViewClient());
        // false lets the WebView fetch the article's network images.
        web_view.getSettings().setBlockNetworkImage(false);

        web_view.getSettings().setPluginState(WebSettings.PluginState.ON);
        // setMixedContentMode only exists from API 21 (LOLLIPOP), so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // With a null base URL nothing relative can resolve, which is why the images rely on
        // absolute URLs; UTF-8 matches the default encoding set above.
        web_view.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }


}
