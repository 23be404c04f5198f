/*
 * Robolectric tests of the settings, about and share screens. Switching language relabels screens
 * that are already open. The push switch stops JPush, and a new SettingActivity remembers the
 * choice. Logout clears the user and the push aliases. The share QR code is decoded back to its
 * link. The about page's update check is run against newer, equal, missing and failing server
 * answers. LaunchPageActivity.compareVersion is checked directly.
 */
package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorvotra.ccsmobile.activity.AboutActivity;
import com.lorvotra.ccsmobile.activity.LaunchPageActivity;
import com.lorvotra.ccsmobile.activity.MainActivity;
import com.lorvotra.ccsmobile.activity.SettingActivity;
import com.lorvotra.ccsmobile.activity.ShareActivity;
import com.lorvotra.ccsmobile.activity.WebViewActivity;
import com.lorvotra.ccsmobile.model.UserInfo;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** J13 language, J14 settings, J15 about, J16 share; version compare. */
public class SettingsTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void languagePickedInSettingsRelabelsOpenScreens() {
        // MainActivity is created first so its tab label can be checked after the change.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity setting = settings();
        TextView title = setting.findViewById(R.id.top_bar_title);
        assertEquals("设置", title.getText().toString());

        setting.findViewById(R.id.select_language_text).performClick();
        // The language choice appears in a popup window, and its list is found through the
        // application's latest popup.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview);
        assertEquals("中文", list.getAdapter().getItem(0));
        assertEquals("英文", list.getAdapter().getItem(1));
        // Clicking the second item, with a view built by the adapter, chooses English.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        await(() -> "Settings".equals(title.getText().toString()));

        assertEquals("en", PrefUtil.getCurrentLanguage(app));
        assertEquals("English", ((TextView) setting.findViewById(R.id.select_language_text)).getText().toString());
        // The already-created MainActivity also relabels its home tab.
        assertEquals("Home", ((TextView) main.findViewById(R.id.tab_home)).getText().toString());
    }

    @Test
    public void pushSwitchStopsAndResumesPushAndIsRemembered() {
        SettingActivity setting = settings();
        Switch push = setting.findViewById(R.id.swicth_btn);
        assertTrue(push.isChecked());

        push.performClick();
        assertTrue(JPushInterface.isPushStopped(app));
        // A fresh SettingActivity shows the switch off, so the choice is remembered.
        Switch again = settings().findViewById(R.id.swicth_btn);
        assertFalse(again.isChecked());

        again.performClick();
        assertFalse(JPushInterface.isPushStopped(app));
        assertTrue(PrefUtil.JPushIsopen(app));
    }

    @Test
    public void logoutAfterConfirmClearsTheUserAndThePushAliases() throws Exception {
        loginAs("zhangsan", "Ccs@2024");
        app.sendBroadcast(new Intent(Constant.SET_ALIAS));  // as both logins do
        await(() -> "U001".equals(JPushInterface.getAlias()));
        // The alias set at login leaves exactly one sequence entry.
        assertEquals(1, PrefUtil.getSequences(app).size());

        SettingActivity setting = settings();
        setting.findViewById(R.id.logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(setting::isFinishing);

        // Both the in-memory and the stored user are gone, along with the alias and every sequence
        // entry.
        assertNull(UserInfo.getInstance());
        assertNull(PrefUtil.getUserInfo(app));
        assertNull(JPushInterface.getAlias());
        assertTrue(PrefUtil.getSequences(app).isEmpty());
    }

    @Test
    public void shareShowsTheRecommendLinkAsQrCode() throws Exception {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ImageView qr = share.findViewById(R.id.qrcode_img);
        await(() -> qr.getDrawable() != null);

        // The bitmap's ARGB pixels are decoded with the ZXing QR reader, so the test checks the
        // encoded link rather than the image.
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals("https://app.example/download/index.html", link);
    }

    @Test
    public void shareWithoutLinkSaysSoAndCloses() {
        // An empty recommendUrl makes the screen show a toast and close instead of drawing a code.
        server.state().addProperty("recommendUrl", "");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        await(share::isFinishing);
        assertEquals("暂无分享链接", ShadowToast.getTextOfLatestToast());
    }

    private static String dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns an empty string when no alert has appeared; otherwise it joins the title and
        // message with a pipe so one string can be compared.
        return dialog == null ? "" : shadowOf(dialog).getTitle() + "|" + shadowOf(dialog).getMessage();
    }

    @Test
    public void aboutUpdateCheckNewerSameAndServerDownAndTheAgreement() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        about.findViewById(R.id.check_update).performClick();
        // The app's 1.0.0 against the server's 1.1.0 leads to the new-version dialog.
        await(() -> dialog().startsWith("发现新版本:V1.1.0|"));

        // Setting the server version to the app's own gives the up-to-date dialog.
        server.state().getAsJsonArray("versions").get(0).getAsJsonObject().addProperty("APPLICATION_VERSION", "1.0.0");
        about.findViewById(R.id.check_update).performClick();
        await(() -> dialog().equals("提示|当前已是最新版本"));

        // A reply with no data (no version for this platform) shows nothing.
        server.state().getAsJsonArray("versions").remove(0);
        about.findViewById(R.id.check_update).performClick();
        // The latest dialog is the loading dialog for this request, and the test waits for it to
        // close.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());

        // With the server down, the check ends in a failure toast.
        serverDown(true);
        about.findViewById(R.id.check_update).performClick();
        await(() -> "获取版本信息失败".equals(ShadowToast.getTextOfLatestToast()));

        about.findViewById(R.id.tv_agreement3).performClick();
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertOpens(WebViewActivity.class, agreement);
        assertEquals("https://app.example/web/#/pages/utils/document/agreement?system=app", agreement.getStringExtra("url"));
    }

    @Test
    public void versionsCompareByNumberedSegments() {
        // Segments compare as numbers, so 10 beats 9. Missing segments count as zero, so 1.2.0
        // equals 1.2 while 1.2.1 beats 1.2.
        assertEquals(1, LaunchPageActivity.compareVersion("1.10", "1.9"));
        assertEquals(1, LaunchPageActivity.compareVersion("1.2.1", "1.2"));
        assertEquals(0, LaunchPageActivity.compareVersion("1.2.0", "1.2"));
        assertEquals(-1, LaunchPageActivity.compareVersion("1.2", "1.2.1"));
        assertEquals(-1, LaunchPageActivity.compareVersion("1.0.0", "1.1.0"));
    }
}
