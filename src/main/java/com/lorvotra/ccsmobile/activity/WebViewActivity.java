/*
 * Hosts a web page in a WebView and connects it to native screens. setDefault reads the url, title
 * and flags from the launching Intent, adds the token and user code to the url, writes device,
 * language and token cookies for that url, and then loads it. The page calls into the activity
 * through the JSInterface object registered as "Android" to open other activities, dial, pick a
 * file or return data to the caller. The activity pushes data back into the page with javascript:
 * urls. File-chooser callbacks wait in fields until onActivityResult compresses the chosen or
 * captured image and answers them, and startMuPDF downloads attachments into the public Download
 * folder and opens them.
 */
package com.lorvotra.ccsmobile.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.artifex.mupdf.viewer.DocumentActivity;
import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.AddressEntity;
import com.lorvotra.ccsmobile.model.UserInfo;
import com.lorvotra.ccsmobile.model.UserInfoEntityNew;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.FileUtils;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.PrefUtil;
import com.lorvotra.ccsmobile.util.ProviderUtil;
import com.lorvotra.ccsmobile.util.common.OpenAffixHelper;
import com.lorvotra.ccsmobile.util.common.OpenFileInfo;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

public class WebViewActivity extends BaseActivity {
    private static final String APP_CACHE_DIRNAME = "/webcache";
    private View loading_view;
    private GifImageView loading_img;
    private WebView web_view;
    private ImageView back_btn;
    private RelativeLayout topbar;
    private TextView top_bar_finish;
    private String title = "";
    private String url = "";
    private String appId = "";
    private boolean hideTopbar = false;
    private int states = 0;
    /**
     * Request code for AddressActivity; onActivityResult matches it and forwards the picked
     * address to the page's saveApplicant function.
     */
    private final int GET_ADDRESS_REQUEST_CODE = 100;
    private ProgressBar progressBar;
    private FrameLayout progress, flVideoContainer;

    /**
     * Only one of these two callbacks is set for a given chooser, depending on which
     * WebChromeClient entry point the WebView used. Each must receive exactly one onReceiveValue,
     * after which onActivityResult or clearUploadMessage sets it back to null.
     */
    private ValueCallback<Uri> mUploadMessage; //5.0以下用
    private ValueCallback<Uri[]> mUploadCallbackAboveL; //5.0以上用
    /**
     * Request code for the chooser started by showFileChooser; onActivityResult checks it before
     * treating the result as an upload.
     */
    private final static int REQUEST_CODE_FILE_CHOOSER = 1;
    /**
     * Timestamped path the camera app is asked to write to. onActivityResult uses it as a fallback
     * when the chooser returns no Uri.
     */
    private String mCameraFilePath;

    @Override
    protected void init() {
        // The layout has to be set here, before findView looks up the views inside it.
        setContentView(R.layout.activity_webview);
        // These are shared static values. Clearing them stops gotoPdf from reusing a title or path
        // left over from an earlier screen.
        TemValue.pdfTitle = "";//此处清除缓存
        TemValue.pdfUrl = "";
    }

    @Override
    protected void findView() {
        web_view = (WebView) findViewById(R.id.web_view);
        top_bar_finish = (TextView) findViewById(R.id.top_bar_finish);
        back_btn = (ImageView) findViewById(R.id.top_bar_back);
        pg1 = (ProgressBar) findViewById(R.id.progressBar1);
        loading_img = (GifImageView) findViewById(R.id.loading_img);
        loading_view = findViewById(R.id.loading_view);
        topbar = (RelativeLayout) findViewById(R.id.layout_base_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progress = (FrameLayout) findViewById(R.id.progress);
        flVideoContainer = (FrameLayout) findViewById(R.id.flVideoContainer);
    }

    @Override
    protected void setDefault() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            //没有相机权限时申请
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 101);
        }
        // url is used directly below to build the final address, so the caller is expected to pass
        // it. title and appId are used only for the top bar and the appId cookie.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        appId = getIntent().getStringExtra("appId");

        hideTopbar = getIntent().getBooleanExtra("hideTopbar", false);
        states = getIntent().getIntExtra("states", 0);

        // The top bar is hidden when hideTopbar is true or when states is 1; in every other case
        // it stays visible.
        if (hideTopbar) {
            topbar.setVisibility(View.GONE);
        } else {
            if (states == 1) {
                topbar.setVisibility(View.GONE);
            }
        }
        setTopBarTitle(title);
        // The client sets the top bar up again on each navigation, routes non-web schemes to other
        // apps, and sends the caller's saved data back to the page once the page has finished
        // loading.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The page-specific button is hidden whenever a new page starts. The new page has
                // to call setTopBtn again to show it.
                top_bar_finish.setVisibility(View.GONE);
                setTopBarClose();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // http and https links stay inside this WebView. Any other scheme, such as
                    // tel: or mailto:, goes to the system as an ACTION_VIEW Intent.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                        return true;
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    // startActivity throws when no app can handle the scheme. Returning false then
                    // lets the WebView try to load the url itself.
                    return false;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载完成后回传数据
                String cjjyDataJson = getIntent().getStringExtra("cjjyData");
                if (!TextUtils.isEmpty(cjjyDataJson)) {
                    web_view.loadUrl("javascript:classCallbackAndroid(" + cjjyDataJson + ")");
                    LogUtil.showLog("=====JSON=====" + cjjyDataJson);
                }

                String fdjyDataJson = getIntent().getStringExtra("fdjyData");
                if (!TextUtils.isEmpty(fdjyDataJson)) {
                    // Unlike cjjyData, this value is wrapped in single quotes, so the page
                    // receives it as a string. A quote inside the value would end that string
                    // early.
                    web_view.loadUrl("javascript:legalCallbackAndroid('" + fdjyDataJson + "')");
                    LogUtil.showLog("=====JSON=====" + fdjyDataJson);
                }

            }
        });
        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);


        webSettings.setDisplayZoomControls(false);
        // This cache mode is replaced again below.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        webSettings.setAllowFileAccessFromFileURLs(false);//是否允许通过file url加载的Javascript读取其他的本地文件
        webSettings.setAllowUniversalAccessFromFileURLs(false);//是否允许通过file url加载的Javascript可以访问其他的源,包括其他的文件和http,https等其他的源


        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);


        // These calls come after the ones above, so they set the final values: the cache mode ends
        // as LOAD_NO_CACHE, and DOM storage and database storage are both enabled.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);


        webSettings.setDomStorageEnabled(true);



        // A WebView holds one chrome client at a time, so the client set further down replaces
        // this one.
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                return super.onConsoleMessage(cm);
            }
        });


        // Exposes the bridge as window.Android. Only methods marked @JavascriptInterface can be
        // called from the page, and those run on a WebView thread rather than the UI thread.
        web_view.addJavascriptInterface(new JSInterface(), "Android");


        String user_code = "";
        try {
            // Any failure while reading the stored user leaves user_code as an empty string, so
            // the parameter is sent with no value.
            user_code = PrefUtil.getUserInfo(mContext).USER_CODE;
        } catch (Exception ep) {
        }

        // The token is added only when the url contains "token" nowhere. If no user is loaded,
        // string concatenation appends the text "null" as the token.
        if (!(url.contains("token"))) {
            UserInfoEntityNew userInfo = UserInfo.getInstance();
            url = url + (url.contains("?") ? "&" : "?") + "token=" + (userInfo == null ? null : userInfo.getToken());
        }
        url = url + "&userCode=" + user_code;

        // Cookies are set for the final url before loadUrl, so the first request already carries
        // them.
        setCookies(url);

        // The token value is masked before the url is logged.
        LogUtil.showLog("url\n" + url.replaceAll("token=[^&]*", "token=***"));
        web_view.loadUrl(url);


        // This client replaces the earlier one. It drives the progress views, answers file-chooser
        // requests and shows full-screen video.
        web_view.setWebChromeClient(new WebChromeClient() {
            CustomViewCallback mCallback;

            @Override
            public void onProgressChanged(WebView view, int progress) {

                // At 100 the progress bar, its frame and the loading overlay are all hidden. Any
                // other value shows them, so a report of 45 leaves the bar visible at 45.
                if (progress == 100) {
                    pg1.setVisibility(View.GONE);//加载完网页进度条消失
                    WebViewActivity.this.progress.setVisibility(View.GONE);
                    loading_view.setVisibility(View.GONE);
                } else {
                    pg1.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    pg1.setProgress(progress);//设置进度值
                    WebViewActivity.this.progress.setVisibility(View.VISIBLE);
                    loading_view.setVisibility(View.VISIBLE);
                }
            }


            // 旧版WebView的文件选择回调
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                // These overloads have no @Override because they are not part of the public
                // WebChromeClient API. Older WebView versions call them by name.
                mUploadMessage = valueCallback;
                showFileChooser();
            }


            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                mUploadMessage = valueCallback;
                showFileChooser();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mUploadMessage = valueCallback;
                showFileChooser();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the result will arrive later through
                // filePathCallback, which onActivityResult or clearUploadMessage delivers.
                mUploadCallbackAboveL = filePathCallback;
                showFileChooser();
                return true;
            }


            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // fullScreen flips the current orientation. Calling it both here and in
                // onHideCustomView turns a portrait screen to landscape for the video and back
                // again afterwards.
                fullScreen(); //切换横竖屏
                web_view.setVisibility(View.GONE);
                flVideoContainer.setVisibility(View.VISIBLE);
                // The page's video view is placed in flVideoContainer while the WebView is hidden.
                // onHideCustomView removes it again.
                flVideoContainer.addView(view);
                mCallback = callback;

                super.onShowCustomView(view, callback);
            }


            @Override
            public void onHideCustomView() {
                fullScreen();

                web_view.setVisibility(View.VISIBLE);
                flVideoContainer.setVisibility(View.GONE);
                flVideoContainer.removeAllViews();

                super.onHideCustomView();
            }
        });
    }

    /**
     * The new orientation is chosen from the current configuration rather than stored state:
     * portrait becomes landscape, and any other value, including undefined, becomes portrait.
     */
    private void fullScreen() { //竖屏时切换为横屏，否则切换为竖屏
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Every method is called by the page on a WebView thread. Methods that touch views or start
     * activities post their work with runOnUiThread.
     */
    public class JSInterface {
        Context con = WebViewActivity.this;

        @JavascriptInterface
        public void openWindow(final String url, final int states) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.showLog("===url===" + url);
                    Intent it = new Intent(WebViewActivity.this, WebViewPubActivity.class);

                    it.putExtra("url", url);
                    LogUtil.showLog("===states===" + states);
                    // states is sent as a String extra, so 2 becomes "2". This activity itself
                    // reads "states" as an int.
                    it.putExtra("states", states + "");
                    startActivity(it);
                }
            });

        }

        @JavascriptInterface
        public void onlineVideo(final String id) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.showLog("===id===" + id);

                    Intent it = new Intent(WebViewActivity.this, QSVideoActivity.class);
                    it.putExtra("videoId", id);
                    startActivity(it);
                }
            });

        }

        @JavascriptInterface
        public void openScan() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.showLog("===openScan===");
                    Intent intent = new Intent(WebViewActivity.this, StartQrCodeActivity.class);
                    startActivity(intent);
                }
            });

        }

        @JavascriptInterface
        public void openPDF(final String url, final String fileName) {

            LogUtil.showLog("===openPDF===\n" + url);
            LogUtil.showLog("===url===\n" + url);
            LogUtil.showLog("===fileName===\n" + fileName);
            showLoading();
            // The remote url is stored in shared static state for gotoPdf, which runs once
            // OpenAffixHelper calls onReady.
            TemValue.pdfUriAddress = url;
            OpenAffixHelper.getInstance().openFile((BaseActivity) con,
                    new OpenFileInfo(fileName, url), new OpenAffixHelper.OnReadyListener() {
                        @Override
                        public void onReady() {
                            LogUtil.showLog("===openPDF== onReady=");
                            hideLoading();
                            gotoPdf();
                        }
                    });
        }

        @JavascriptInterface
        public void openBroswerUrl(String url) {

            LogUtil.showLog("===openBroswerUrl===\n" + url);
            Intent intent = new Intent();

            intent.setAction(Intent.ACTION_VIEW);

            intent.setData(Uri.parse(url));

            startActivity(intent);
        }

        @JavascriptInterface
        public void setTopBtn(final String btnName) {
            LogUtil.showLog("===setTopBtn===");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the top-bar button with a label chosen by the page. Tapping it calls
                    // the page's showScreen function, as set up in setListener.
                    top_bar_finish.setVisibility(View.VISIBLE);
                    top_bar_finish.setText(btnName);
                }
            });

        }

        @JavascriptInterface
        public void telPhone(final String telNum) {
            LogUtil.showLog("===telPhone===");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Dialling happens only when CALL_PHONE is already granted. A call that
                    // triggers the permission request does not dial, so the page has to call again
                    // after the grant.
                    if (ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.CALL_PHONE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        //没有拨打电话权限，申请拨打电话权限
                        ActivityCompat.requestPermissions(WebViewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNum));
                        startActivity(intent);
                    }
                }
            });
        }

        @JavascriptInterface
        public void downloadFile(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void hideTopBtn() {
            LogUtil.showLog("===hideTopBtn===");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    top_bar_finish.setVisibility(View.GONE);
                }
            });


        }

        @JavascriptInterface
        public void closeHtmlView() {
            LogUtil.showLog("===closeHtmlView===");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void backHtmlView() {
            LogUtil.showLog("===backHtmlView===");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Acts like the back button: it steps back in the WebView history, or closes
                    // the activity when there is no history.
                    if (web_view.canGoBack()) {
                        web_view.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void saveClass(final String classList) {
            LogUtil.showLog("===saveClass===" + classList);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    // The caller receives the list under "cjjyData", the same key onPageFinished
                    // reads. Passing it into a later instance of this activity hands it back to
                    // the page.
                    intent.putExtra("cjjyData", classList);
                    WebViewActivity.this.setResult(RESULT_OK, intent);
                    WebViewActivity.this.finish();
                }
            });
        }

        @JavascriptInterface
        public void saveLegal(final String checkVal) {
            LogUtil.showLog("===saveLegal===" + checkVal);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    // The result key "fdjyData" matches the extra onPageFinished reads, where the
                    // value is given back to the page as a quoted string.
                    intent.putExtra("fdjyData", checkVal);
                    WebViewActivity.this.setResult(RESULT_OK, intent);
                    WebViewActivity.this.finish();
                }
            });
        }

        @JavascriptInterface
        public void
        selectApplicant(final String id, String name) {

            LogUtil.showLog("===id===" + id);
            LogUtil.showLog("===name===" + name);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent it = new Intent(mContext, AddressActivity.class);
                    it.putExtra("type", "applicant");
                    it.putExtra("id", id);
                    // The result comes back to onActivityResult under GET_ADDRESS_REQUEST_CODE,
                    // which forwards the address to the page.
                    startActivityForResult(it, GET_ADDRESS_REQUEST_CODE);
                }
            });

        }

        @JavascriptInterface
        public void myshipOpenApply(final String ccsno, final String shipName) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent it = new Intent(mContext, ApplyForSurveyActivity.class);
                    it.putExtra("SPName", shipName);
                    it.putExtra("ccsno", ccsno);
                    startActivity(it);
                }
            });
        }

        @JavascriptInterface
        public void actionSubmitSuccess() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The broadcast is sent before finish, so listeners learn that the submission
                    // succeeded while this screen closes.
                    Intent intent = new Intent(Constant.Action_Submit_Apply_success);
                    sendBroadcast(intent);
                    WebViewActivity.this.finish();
                }
            });
        }

    }

    /**
     * Page-load progress bar, found in findView and updated by onProgressChanged.
     */
    private ProgressBar pg1;


    @Override
    protected void OnUpdateLanguageView() {

    }

    /**
     * Offers an image picker as the main choice and the camera as an extra option in a single
     * system chooser. The result returns under REQUEST_CODE_FILE_CHOOSER.
     */
    private void showFileChooser() {
        Intent pickfile = new Intent(Intent.ACTION_GET_CONTENT);
        pickfile.addCategory(Intent.CATEGORY_OPENABLE);
        pickfile.setType("image/*");
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // A new timestamped path is made on each call, so one capture never overwrites an earlier
        // one.
        mCameraFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "DCIM/Camera/" + System.currentTimeMillis() + ".jpg";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri imageUri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), new File(mCameraFilePath));
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        }
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        // 设置多个Intent供用户选择
        chooserIntent.putExtra(Intent.EXTRA_INTENT, pickfile);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
        startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
    }

    /**
     * Each call writes one name=value cookie for the url's host, so the page sees device details,
     * app version, token, language and appId.
     */
    private void setCookies(String url) {
        synchronousWebCookies(url, "mobileInfoCookie1=" + Constant.mobileType);
        synchronousWebCookies(url, "mobileInfoCookie2=" + Constant.mobileModel);
        synchronousWebCookies(url, "mobileInfoCookie3=" + Constant.systemVersion);
        synchronousWebCookies(url, "mobileInfoCookie4=" + Constant.getAndroidID(mContext));
        synchronousWebCookies(url, "mobileInfoCookie5=" + Constant.getVersionName(mContext));
        UserInfoEntityNew userInfo = UserInfo.getInstance();
        synchronousWebCookies(url, "mobileInfoCookie6=" + (userInfo == null ? null : userInfo.getToken()));

        // Language cookies: "zh" maps to "zh-CN" here and to "cn" in the l cookie below. Every
        // other language maps to "en" in both.
        synchronousWebCookies(url, "userLanguage=" + ((MyApplication.language.equals("zh")) ? "zh-CN" : "en"));
        synchronousWebCookies(url, "appId=" + appId);

        // With no user loaded, both this cookie and mobileInfoCookie6 carry the text "null".
        synchronousWebCookies(url, "token=" + ((UserInfo.getInstance()) != null ? UserInfo.getInstance().getToken() : null));
        synchronousWebCookies(url, "s=" + Constant.getAndroid_id(context));
        synchronousWebCookies(url, "l=" + (MyApplication.language.equals("zh") ? "cn" : "en"));//语言 (cn:简体中文；en:英文)


    }

    public void synchronousWebCookies(String url, String cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        // The flush or sync runs before setCookie, so it persists cookies from earlier calls. The
        // cookie set in this call is persisted by the next call's flush.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookies);
        String newCookie = cookieManager.getCookie(url);
        // 日志中隐藏令牌
        LogUtil.showLog("newCookie = " + (newCookie == null ? null
                : newCookie.replaceAll("(token|mobileInfoCookie6)=[^;]*", "$1=***")));
    }


    /**
     * 生成随机字符串
     *
     * @param length 字符串的长度
     * @return 随机字符串
     */
    public static String getRandomString(int length) {

        // Each character is drawn uniformly from these 62 symbols. A length of 0 or less returns
        // an empty string.
        String str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuffer buffer = new StringBuffer(str);
        StringBuffer sb = new StringBuffer();
        Random r = new Random();
        int range = buffer.length();
        for (int i = 0; i < length; i++) {
            sb.append(buffer.charAt(r.nextInt(range)));
        }
        return sb.toString();
    }

    /**
     * The local name is five random characters followed by fileName, for example
     * "a3Xk9report.pdf". Because of that prefix, each call usually looks for a file that does not
     * exist yet, which leads to the download path.
     */
    public void startMuPDF(final String url, final String fileName) {
        File file, filedir;
        filedir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);//获取存储路径
        String mRandom = getRandomString(5);
        String nameFile = mRandom + fileName;
        file = new File(filedir, nameFile);
        Uri param = Uri.fromFile(file);//获取要打开文件路径
        // Everything after the last dot: "a3Xk9report.pdf" gives "pdf". A name with no dot gives
        // the whole name. The value is kept in a field because downLoadFile's completed callback
        // reads it.
        fileExtension = nameFile.substring(nameFile.lastIndexOf(".") + 1);
        LogUtil.showLog("param" + file);
        String path = Environment.getExternalStorageDirectory() + "/Download/" + nameFile;
        if (file.exists()) {
            // The match is case-sensitive, so "PDF" takes the branch for other files.
            if (fileExtension.equals("pdf")) {
                Intent intentPDF = new Intent(this, DocumentActivity.class);
                intentPDF.setAction(Intent.ACTION_VIEW);
                intentPDF.setData(param);
                intentPDF.putExtra("filePath", path);
                startActivity(intentPDF);
            } else {//其它文件
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Other file types open only in one specific external app, launched by explicit
                // class name. If that package is missing, a toast is shown instead.
                if (isInstall(this, "cn.wps.moffice_eng")) {
                    intent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2");
                    intent.setData(param);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "请先安装WPS后，再使用编辑功能！", Toast.LENGTH_SHORT).show();
                }
            }
        } else {//如果文件不存在
            downLoadFile(url, nameFile);
        }
    }

    /**
     * Downloads to Download/<title> under external storage. The file, filePath and the
     * downloader's path all point to that same location. The completed callback opens the file
     * using the fileExtension that startMuPDF set before this call.
     */
    private void downLoadFile(String fileAddress, String title) {

        LogUtil.showLog("----------->\n" + fileAddress + "\n<-----------" + title);
        File file, filedir;
        filedir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);//获取存储路径
        file = new File(filedir, title);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        final String filePath = Environment.getExternalStorageDirectory() + "/Download/" + title;
        progressDialog.setTitle("文件下载");
        progressDialog.setMessage("正在下载中...");
        FileDownloader.getImpl().create(fileAddress).setPath(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator +
                "Download/" + title).
                setForceReDownload(true).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                progressDialog.show();
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Progress is reported as a percentage; 512000 of 2048000 bytes gives 25.
                progressDialog.setProgress(soFarBytes * 100 / totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                progressDialog.cancel();
                if (fileExtension.equals("pdf")) {
                    Uri param = Uri.fromFile(file);//获取要打开文件路径
                    Intent intentPDF = new Intent(WebViewActivity.this, DocumentActivity.class);
                    intentPDF.setAction(Intent.ACTION_VIEW);
                    intentPDF.setData(param);
                    intentPDF.putExtra("filePath", filePath);
                    startActivity(intentPDF);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri param = Uri.fromFile(file);
                    if (isInstall(WebViewActivity.this, "cn.wps.moffice_eng")) {
                        intent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2");
                        intent.setData(param);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "请先安装WPS后，再使用编辑功能！", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                LogUtil.showLog("下载出错下载出错");
                LogUtil.showLog(e.toString());
                Toast.makeText(WebViewActivity.this, "下载出错", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                // A warn callback closes the dialog without showing any message.
                progressDialog.cancel();
            }
        }).start();
    }

    /**
     * Checks every installed package and matches names case-insensitively.
     */
    private boolean isInstall(Context context, String packageName) {
        final PackageManager pm = context.getPackageManager();
        List<PackageInfo> l = pm.getInstalledPackages(0);
        for (int i = 0; i < l.size(); i++) {
            PackageInfo p = l.get(i);
            if (p.packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the viewer Intent from shared static state. openPDF sets pdfUriAddress, the Uri is
     * built from the local path in pdfUrl, and init clears the title and path for each new screen.
     */
    public void gotoPdf() {

        LogUtil.showLog("gotoPdfgotoPdf");
        LogUtil.showLog(TemValue.pdfUriAddress);
        LogUtil.showLog(TemValue.pdfUrl);
        LogUtil.showLog(TemValue.pdfTitle);
        Intent intentPDF = new Intent(this, DocumentActivity.class);
        intentPDF.setAction(Intent.ACTION_VIEW);
        intentPDF.setData(Uri.fromFile(new File(TemValue.pdfUrl)));
        intentPDF.putExtra("filePath", TemValue.pdfUriAddress);
        intentPDF.putExtra("fileUrl", TemValue.pdfUrl);
        intentPDF.putExtra("FileName", TemValue.pdfTitle);
        startActivity(intentPDF);
    }

    /**
     * Written by startMuPDF and read later by downLoadFile's completed callback, so the download
     * must start after startMuPDF has set it.
     */
    private String fileExtension = "";
    private String pdftitle = "";
    private String pdfurl = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (resultCode == RESULT_OK && requestCode == GET_ADDRESS_REQUEST_CODE) {
            // The address is serialised with Gson and passed as a JavaScript object literal to the
            // page's saveApplicant.
            AddressEntity addressEntity = (AddressEntity) data.getSerializableExtra("AddressEntity");
            Gson gson = new Gson();
            String json = gson.toJson(addressEntity);
            web_view.loadUrl("javascript:saveApplicant(" + json + ")");
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            // A cancelled or empty chooser result gives a null uri. Camera apps often return no
            // data because they write to EXTRA_OUTPUT, which is why the captured file is checked
            // next.
            Uri uri = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            if (uri == null) {//如果uri为空，则尝试直接从拍照路径读取图片
                File cameraFile = new File(mCameraFilePath);
                if (cameraFile.exists()) {
                    uri = Uri.fromFile(cameraFile);
                    // 通知系统相册刷新
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                }
            }
            if (uri != null) {
                String imgDir = FileUtils.getPath(this, uri);
                if (!TextUtils.isEmpty(imgDir)) {
                    File imgFile = new File(imgDir);
                    if (imgFile.exists() && imgFile.isFile()) {
                        // The image is scaled to about 1000x1000 and compressed to 1024 KB or
                        // less, then written to a new timestamped file. The original is left in
                        // place.
                        Bitmap bitmap = getCompressBitmap(imgDir, 1000, 1000, 1024);
                        String imgPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                                + File.separator
                                + "DCIM/Camera/" + File.separator + System.currentTimeMillis() + ".jpg";
                        boolean saved = saveBitmapToFile(bitmap, imgPath);
                        if (saved) {//保存压缩至1024k
                            Uri resultUri = null;
                            // As in showFileChooser, from API 24 the saved file is passed as a
                            // content Uri.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                resultUri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), new File(imgPath));
                            } else {
                                resultUri = Uri.fromFile(new File(imgPath));
                            }
                            // Picks the callback that matches the chooser entry point, then
                            // returns early so clearUploadMessage does not also answer it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                if (mUploadCallbackAboveL != null && resultUri != null) {
                                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{resultUri});
                                    mUploadCallbackAboveL = null;
                                    return;
                                }
                            } else {
                                if (mUploadMessage != null && resultUri != null) {
                                    mUploadMessage.onReceiveValue(resultUri);
                                    mUploadMessage = null;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            //未获取到照片时清空回调
            clearUploadMessage();
        }

    }

    /**
     * Answers both possible callbacks with null and clears them. Calling it when neither is set
     * does nothing.
     */
    private void clearUploadMessage() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }

        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    /**
     * 根据指定的图像路径和尺寸获取采样后的图片，并按质量压缩到指定大小以内
     *
     * @param imagePath 图像的路径
     * @param width     指定输出图像的宽度
     * @param height    指定输出图像的高度
     * @param kb        压缩后的最大大小(KB)
     * @return 压缩后的图片
     */
    public static Bitmap getCompressBitmap(String imagePath, float width, float height, int kb) {

        // The first decode reads only the dimensions into options and returns no pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只读取图片尺寸
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

        options.inJustDecodeBounds = false;
        int beWidth = options.outWidth;//读出图片尺寸
        int beHeight = options.outHeight;
        int widthRatio = (int) (beWidth / width);
        int heightRatio = (int) (beHeight / height);
        // The larger integer ratio is used. For a 4000x3000 image with 1000x1000 bounds, the
        // ratios are 4 and 3, so sampling by 4 gives 1000x750. Ratios of 0 or 1 keep full size.
        options.inSampleSize = widthRatio < heightRatio ? heightRatio : widthRatio;
        if (options.inSampleSize <= 1) {
            options.inSampleSize = 1;
        }
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        bitmap = compressImage(bitmap, kb);
        return bitmap;
    }

    /**
     * 压缩图片
     *
     * @param image 原图
     * @param kb    压缩后的最大大小(KB)
     * @return 压缩后的图片
     */
    public static Bitmap compressImage(Bitmap image, int kb) {
        // The quality starts at 100 and drops by 10 until the JPEG is no larger than kb. Because
        // of integer division, a 1024.9 KB result counts as 1024 and passes a limit of 1024.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        while (baos.toByteArray().length / 1024 > kb) { // 循环判断如果压缩图片大于kb,则继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        // The compressed bytes are decoded back into a Bitmap, so the caller receives an image
        // that has already passed through the quality loss.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
    }

    public static boolean saveBitmapToFile(Bitmap bm, String path) {

        try {

            File file = new File(path);

            file.deleteOnExit();

            // Missing parent folders are created so the FileOutputStream can open the path.
            if (!file.getParentFile().exists())

                file.getParentFile().mkdirs();

            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));

            boolean saved;

            // The format follows the extension: a path ending in ".png" in any case saves as PNG,
            // and any other path saves as JPEG, both at quality 100.
            if (!path.toLowerCase().endsWith(".png"))

                saved = bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            else

                saved = bm.compress(Bitmap.CompressFormat.PNG, 100, bos);

            bos.flush();

            bos.close();

            return saved;

        } catch (IOException e) {

            // Returns false on an I/O failure. The return value also follows compress, so
            // onActivityResult delivers a file only when writing succeeded.
            return false;

        }

    }

    @Override
    protected void setListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks back through the WebView's history first and closes the activity only when
                // there is nothing to go back to.
                if (web_view.canGoBack()) {
                    web_view.goBack();
                } else {
                    finish();
                }
            }
        });

        top_bar_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.showLog("javascript:" + "showScreen()");
                // Calls the page's showScreen function; the page chose the button's label through
                // setTopBtn.
                web_view.loadUrl("javascript:showScreen()");
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same history-first rule as the top-bar back button.
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {

        // The WebView is destroyed before super.onDestroy. The null check covers an activity that
        // is destroyed before findView assigned the view.
        if (web_view != null)
            web_view.destroy();
        super.onDestroy();
    }
}
