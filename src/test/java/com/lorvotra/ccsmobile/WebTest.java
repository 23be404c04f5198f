/*
 * Robolectric tests that drive WebViewActivity and the screens it opens by reading the shadow
 * WebView's last loaded URL, its cookies and the object registered as its "Android" JavaScript
 * interface. The tests call that interface's methods directly, as the page's script would. They
 * check each call's effect through the shadow activity's queue of started intents, and feed
 * results back with receiveResult to see the script the screen loads into the page. Each read of
 * the queue removes one intent, so every read has to match the start made just before it.
 * PdfViewActivity is reached through static TemValue fields, and QSVideoActivity through its
 * videoId extra.
 */
package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.artifex.mupdf.viewer.DocumentActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.lorvotra.ccsmobile.activity.AddressActivity;
import com.lorvotra.ccsmobile.activity.ApplyForSurveyActivity;
import com.lorvotra.ccsmobile.activity.PdfViewActivity;
import com.lorvotra.ccsmobile.activity.QSVideoActivity;
import com.lorvotra.ccsmobile.activity.StartQrCodeActivity;
import com.lorvotra.ccsmobile.activity.TemValue;
import com.lorvotra.ccsmobile.activity.WebViewActivity;
import com.lorvotra.ccsmobile.activity.WebViewPubActivity;
import com.lorvotra.ccsmobile.model.AddressEntity;
import com.lorvotra.ccsmobile.model.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.song.videoplayer.DemoQSVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** J27 web page, J28 JS bridge, J29 web file upload, J31 online video, J32 PDF view. */
public class WebTest extends AppTest {
    private static final String PAGE = "https://mobile.example/ssmisapp/page.html";

    /**
     * Grants CAMERA to the application before the build, so any check made while the activity is
     * being created already sees it granted. setup() takes the activity through create, start and
     * resume.
     */
    private static WebViewActivity web(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebView webView(Activity a) {
        return a.findViewById(R.id.web_view);
    }

    /** The page's side of the bridge: what the page's script calls as Android.*. */
    private static WebViewActivity.JSInterface bridge(Activity a) {
        // Returns the object the screen registered under the name "Android". The cast throws if
        // some other type was registered under that name.
        return (WebViewActivity.JSInterface) shadowOf(webView(a)).getJavascriptInterface("Android");
    }

    /**
     * Removes the next started intent from the queue and checks which screen it opens, so two
     * calls in a row read two different starts.
     */
    private static Intent started(Activity a, Class<? extends Activity> screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertOpens(screen, next);
        return next;
    }

    /** The action and data of the next intent the screen started. */
    private static String action(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next.getAction() + " " + next.getDataString();
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void pageOpensWithTokenUserCodeCookiesAndItsTopBar() throws Exception {
        loginAs("zhangsan", "Ccs@2024");
        String token = UserInfo.getInstance().token;
        WebViewActivity a = web(new Intent().putExtra("url", PAGE).putExtra("title", "检验进度").putExtra("appId", "A05"));
        // PAGE has no query, so the token opens the query with '?' and userCode follows with '&'.
        // 900101 is the userCode expected for the zhangsan login.
        String url = PAGE + "?token=" + token + "&userCode=900101";
        assertEquals(url, shadowOf(webView(a)).getLastLoadedUrl());
        // The cookies are read for the exact loaded URL. Each one is checked with contains, so
        // their order and any extra cookies don't matter.
        String cookies = CookieManager.getInstance().getCookie(url);
        for (String cookie : new String[]{"token=" + token, "mobileInfoCookie6=" + token, "appId=A05", "userLanguage=zh-CN", "l=cn"}) {
            assertTrue(cookies, cookies.contains(cookie));
        }
        assertEquals(View.VISIBLE, visibility(a, R.id.layout_base_title));
        assertEquals("检验进度", ((TextView) a.findViewById(R.id.top_bar_title)).getText().toString());
        // The WebViewClient's onPageStarted is called by hand. The close button has to be visible
        // after that call.
        shadowOf(webView(a)).getWebViewClient().onPageStarted(webView(a), url, null);
        assertEquals(View.VISIBLE, visibility(a, R.id.top_bar_close));

        // When the page has history, back calls goBack once and keeps the screen open. When it has
        // none, back finishes the screen.
        shadowOf(webView(a)).setCanGoBack(true);
        a.findViewById(R.id.top_bar_back).performClick();
        assertEquals(1, shadowOf(webView(a)).getGoBackInvocations());
        assertFalse(a.isFinishing());
        shadowOf(webView(a)).setCanGoBack(false);
        a.findViewById(R.id.top_bar_back).performClick();
        assertTrue(a.isFinishing());

        // A url that holds its token gets none added; hideTopbar, or states 1 from openWindow, hides the bar.
        a = web(new Intent().putExtra("url", PAGE + "?token=T1").putExtra("hideTopbar", true));
        // The URL already carries token=T1, so only userCode is added, and it is joined with '&'.
        assertEquals(PAGE + "?token=T1&userCode=900101", shadowOf(webView(a)).getLastLoadedUrl());
        assertEquals(View.GONE, visibility(a, R.id.layout_base_title));
        // states is put as a String here. openWindow at 131 must also yield the string "1" from
        // its int argument.
        Intent window = new Intent().putExtra("url", PAGE).putExtra("states", "1");
        assertEquals(View.GONE, visibility(Robolectric.buildActivity(WebViewPubActivity.class, window).setup().get(), R.id.layout_base_title));
        window.putExtra("states", "0");
        assertEquals(View.VISIBLE, visibility(Robolectric.buildActivity(WebViewPubActivity.class, window).setup().get(), R.id.layout_base_title));
    }

    @Test
    public void bridgeCallsOpenTheirScreens() {
        WebViewActivity a = web(new Intent().putExtra("url", PAGE));
        WebViewActivity.JSInterface page = bridge(a);
        page.openWindow(PAGE + "?id=7", 1);
        Intent window = started(a, WebViewPubActivity.class);
        assertEquals(PAGE + "?id=7", window.getStringExtra("url"));
        assertEquals("1", window.getStringExtra("states"));
        page.openScan();
        started(a, StartQrCodeActivity.class);
        page.myshipOpenApply("15A0001", "DONG HAI 1");
        Intent apply = started(a, ApplyForSurveyActivity.class);
        // The two extras are joined with '|' so that one assertEquals checks both.
        assertEquals("15A0001|DONG HAI 1", apply.getStringExtra("ccsno") + "|" + apply.getStringExtra("SPName"));
        page.openBroswerUrl("https://www.example.com/");
        assertEquals(Intent.ACTION_VIEW + " https://www.example.com/", action(a));
        page.downloadFile("https://mobile.example/files/form.docx");
        // A file link is started as a VIEW intent of its URL, just like openBroswerUrl.
        assertEquals(Intent.ACTION_VIEW + " https://mobile.example/files/form.docx", action(a));

        page.telPhone("4006778899");
        // Without CALL_PHONE the first telPhone asks for that permission. The next line drops
        // whatever that call may have started, so action() at 147 reads only the second call's
        // start.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(a).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        page.telPhone("4006778899");
        assertEquals(Intent.ACTION_DIAL + " tel:4006778899", action(a));

        page.selectApplicant("AD001", "王明");
        Intent pick = started(a, AddressActivity.class);
        assertEquals("applicant|AD001", pick.getStringExtra("type") + "|" + pick.getStringExtra("id"));
        AddressEntity applicant = new AddressEntity();
        applicant.id = "AD001";
        applicant.contactPerson = "王明";
        // The result is delivered for the AddressActivity request. The entity then comes back to
        // the page as a javascript:saveApplicant({...}) URL. Its fields are checked with contains
        // because the order of the JSON fields isn't fixed.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("AddressEntity", applicant));
        String js = shadowOf(webView(a)).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:saveApplicant({") && js.contains("\"id\":\"AD001\"") && js.contains("\"contactPerson\":\"王明\""));
    }

    @Test
    public void bridgeChangesThePageAndItsScreen() {
        WebViewActivity a = web(new Intent().putExtra("url", PAGE));
        WebViewActivity.JSInterface page = bridge(a);
        page.setTopBtn("筛选");
        TextView button = a.findViewById(R.id.top_bar_finish);
        // Visibility and text are joined into one string. View.VISIBLE is 0, so both sides read
        // "0筛选".
        assertEquals(View.VISIBLE + "筛选", button.getVisibility() + button.getText().toString());
        button.performClick();
        assertEquals("javascript:showScreen()", shadowOf(webView(a)).getLastLoadedUrl());
        page.hideTopBtn();
        assertEquals(View.GONE, button.getVisibility());

        shadowOf(webView(a)).setCanGoBack(true);
        page.backHtmlView();
        assertEquals(1, shadowOf(webView(a)).getGoBackInvocations());
        shadowOf(webView(a)).setCanGoBack(false);
        page.backHtmlView();
        assertTrue(a.isFinishing());

        a = web(new Intent().putExtra("url", PAGE));
        bridge(a).closeHtmlView();
        assertTrue(a.isFinishing());

        // The application page's submit closes it and the survey step under it.
        ApplyForSurveyActivity step1 = Robolectric.buildActivity(ApplyForSurveyActivity.class).setup().get();
        a = web(new Intent().putExtra("url", PAGE));
        bridge(a).actionSubmitSuccess();
        assertTrue(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(step1.isFinishing());
    }

    @Test
    public void pdfIsDownloadedThenOpened() {
        // FileDownloader's service runs in this process, and its binder is registered for
        // bindService, so the library's bind reaches this instance.
        FileDownloadService.SeparateProcessService downloads = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(
                RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class), downloads.onBind(new Intent()));
        WebViewActivity a = web(new Intent().putExtra("url", PAGE));
        // A PNG from the test server is saved under a .pdf name. Only the name and the non-zero
        // length of the saved file are checked, never its content.
        String url = "http://127.0.0.1:" + server.port() + "/img/A01.png";
        bridge(a).openPDF(url, "证书.pdf");
        // Running queued tasks makes the loading dialog show before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // FileDownloader posts its callbacks to the main looper with a short delay.
        await(() -> {
            // Each poll moves the main looper's clock forward by 50 ms and runs what has come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return !loading.isShowing();
        });
        Intent document = started(a, DocumentActivity.class);
        File file = new File(document.getData().getPath());
        assertEquals("证书.pdf", file.getName());
        assertTrue(file.length() > 0);
        // The expected order is name, URL, path, but the extras are read as FileName, filePath,
        // fileUrl. So filePath must hold the download URL and fileUrl the local path.
        assertEquals("证书.pdf|" + url + "|" + file.getPath(), document.getStringExtra("FileName") + "|"
                + document.getStringExtra("filePath") + "|" + document.getStringExtra("fileUrl"));
    }

    @Test
    public void pickedImageIsReturnedCompressedThroughTheFileProvider() throws Exception {
        WebViewActivity a = web(new Intent().putExtra("url", PAGE));
        // One-element arrays let the lambda record the number of calls and the last Uri array it
        // was handed.
        Uri[][] returned = new Uri[1][];
        int[] calls = {0};
        ValueCallback<Uri[]> input = uris -> {
            calls[0]++;
            returned[0] = uris;
        };
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg");
        photo.getParentFile().mkdirs();
        // A 3000x2000 bitmap in one solid colour is saved as a quality-100 JPEG to be the picked
        // photo.
        Bitmap big = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        big.eraseColor(0xFF3070A0);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            big.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        // Both the file chooser params and the file-picking result go through this chooser, which
        // is why the next started intent must be ACTION_CHOOSER.
        shadowOf(webView(a)).getWebChromeClient().onShowFileChooser(webView(a), input, null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, calls[0]);
        Uri uri = returned[0][0];
        // The file name differs from run to run, so only the part up to the last '/' is compared.
        assertEquals("content://com.lorvotra.ccsmobile.fileprovider/external/DCIM/Camera/",
                uri.toString().substring(0, uri.toString().lastIndexOf('/') + 1));
        // The provider path is mapped back to a file by stripping "/external/". For example,
        // /external/DCIM/Camera/a.jpg becomes <external storage>/DCIM/Camera/a.jpg.
        File sent = new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
        assertTrue(sent.length() > 0 && sent.length() < 1024 * 1024);
        // The saved file has to be under 1 MiB (1048576 bytes), and its width goes from 3000 down
        // to 1000.
        assertEquals(1000, BitmapFactory.decodeFile(sent.getPath()).getWidth());

        shadowOf(webView(a)).getWebChromeClient().onShowFileChooser(webView(a), input, null);
        // A cancelled pick with no data still calls the callback. It is the second call, and it
        // passes null.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(2, calls[0]);
        assertNull(returned[0]);
    }

    @Test
    public void videoScreenIsFilledFromTheServer() {
        WebViewActivity page = web(new Intent().putExtra("url", PAGE));
        bridge(page).onlineVideo("V001");
        QSVideoActivity video = follow(page, QSVideoActivity.class);
        TextView title = video.findViewById(R.id.video_title);
        // The title is filled in asynchronously, so the test waits until it has any text.
        await(() -> title.length() > 0);
        assertEquals("船舶检验入门", title.getText().toString());
        assertEquals("2024-04-01 09:00", ((TextView) video.findViewById(R.id.video_time)).getText().toString());
        DemoQSVideoView player = video.findViewById(R.id.qs);
        assertEquals("https://media.example/video/ship-survey-basics.mp4", player.getUrl());
        assertTrue(player.isPlaying());

        // A video id the server doesn't know has to end in the "视频不存在" toast.
        Robolectric.buildActivity(QSVideoActivity.class, new Intent().putExtra("videoId", "V404")).setup();
        await(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pdfIsOpenedAndShared() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.pdf");
        // A minimal PDF with two /Type /Page objects and a /Count of 2. ISO_8859_1 writes each
        // character as one byte.
        Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj <</Type /Pages /Count 2>> endobj\n"
                + "2 0 obj <</Type /Page>> endobj\n3 0 obj <</Type /Page>> endobj\n%%EOF").getBytes(StandardCharsets.ISO_8859_1));
        // PdfViewActivity takes its file and title from these static fields, so they are set
        // before the activity is built.
        TemValue.pdfUrl = pdf.getPath();
        TemValue.pdfTitle = "检验报告";
        PdfViewActivity view = Robolectric.setupActivity(PdfViewActivity.class);
        assertEquals("检验报告", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        PDFView pdfView = view.findViewById(R.id.pdf_view);
        // The private "shown" field holds the file name and page count, here "report.pdf (2)",
        // once the load has been posted back.
        await(() -> "report.pdf (2)".equals(ReflectionHelpers.getField(pdfView, "shown")));

        // A device app that takes shared PDFs.
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.example.mail";
        target.activityInfo.name = "Send";
        // A resolve target registered for ACTION_CHOOSER lets the share click start a chooser.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_CHOOSER), target);
        view.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        assertEquals(Uri.fromFile(pdf), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
