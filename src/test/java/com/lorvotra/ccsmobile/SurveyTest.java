/*
 * Walks a survey application from the ship list through step 1, which takes a port, a date, and
 * the class and statutory pages, and then step 2, which takes a currency and the invoice fields,
 * to the server. The test then reads the stored form back from server.state(). The page helper
 * plays a web page: it opens the page from step 1, calls the JavaScript bridge registered as
 * "Android" as the page would, and feeds the web activity's result back to step 1 with
 * receiveResult. Step 1 refuses to go on until a port and a date are set, which the test checks by
 * tapping next before each choice. A second test checks that a refused submission finishes neither
 * step and stores nothing.
 */
package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvotra.ccsmobile.activity.ActionActivity;
import com.lorvotra.ccsmobile.activity.ApplyForSurveyActivity;
import com.lorvotra.ccsmobile.activity.ApplyForSurveyTwoActivity;
import com.lorvotra.ccsmobile.activity.SelectPortActivity;
import com.lorvotra.ccsmobile.activity.ShipListActivity;
import com.lorvotra.ccsmobile.activity.WebViewActivity;
import com.lorvotra.ccsmobile.util.UrlConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J21 survey application step 1, J25 step 2: a ship's application from the ship list to the server. */
public class SurveyTest extends AppTest {
    /**
     * asked(LISTS) reaches 2 once the ship inspection screen has loaded and 4 after a successful
     * submission, which shows the lists reload.
     */
    private static final String LISTS = "ActionListFragment.queryHomeAppList";
    /**
     * The class page's selection. Its classStr and cls_as_state values reach the submitted form as
     * "AS,IS" and "1".
     */
    private static final String CLASS_JSON = "[{\"id\":\"classStr\",\"value\":\"AS,IS\"},{\"id\":\"cls_as_state\",\"value\":\"1\"}]";

    /** Taps the first view under root showing text. */
    static boolean click(View root, String text) {
        // Depth-first, in child order. A matching view with no click listener returns false, so
        // the search goes on to later views.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Plays the class or statutory page that step 1 opened: the page saves its selection through the bridge. */
    private static void page(Activity step1, int icon, String expectedUrl, boolean classPage, String json) {
        step1.findViewById(icon).performClick();
        Intent open = shadowOf(step1).getNextStartedActivity();
        // The URL is the failure message, so a wrong page shows which URL was opened.
        assertTrue(open.getStringExtra("url"), open.getStringExtra("url").startsWith(expectedUrl));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebViewActivity.JSInterface bridge = (WebViewActivity.JSInterface)
                shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("Android");
        if (classPage) {
            bridge.saveClass(json);
        } else {
            bridge.saveLegal(json);
        }
        // Saving a selection finishes the web activity. Its result code and intent are then
        // delivered to step 1 by hand.
        assertTrue(web.isFinishing());
        shadowOf(step1).receiveResult(open, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
    }

    @Test
    public void applicationGoesFromStepOneToStepTwoToTheServer() throws Exception {
        loginAs("zhangsan", "Ccs@2024");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Behind the application: the application lists (ship inspection) and the ship list, where it starts.
        Robolectric.buildActivity(ActionActivity.class).setup();
        await(() -> asked(LISTS) == 2);
        ShipListActivity ships = Robolectric.buildActivity(ShipListActivity.class).setup().get();
        ListView list = ships.findViewById(R.id.listview);
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        ApplyForSurveyActivity step1 = follow(ships, ApplyForSurveyActivity.class);
        assertTrue(texts(step1.getWindow().getDecorView()).contains("东海1\n"));

        step1.findViewById(R.id.next).performClick();
        // Next without a port stops at a toast.
        assertEquals("请选择港口", ShadowToast.getTextOfLatestToast());
        step1.findViewById(R.id.port).performClick();
        Intent port = shadowOf(step1).getNextStartedActivity();
        assertOpens(SelectPortActivity.class, port);
        // The port picker is opened for country code CHN. The fed-back PortCode and branch become
        // surveyPlace SHA and surveyOrg SH in the form.
        assertEquals("CHN", port.getStringExtra("threeCode"));
        shadowOf(step1).receiveResult(port, Activity.RESULT_OK,
                new Intent().putExtra("PortName", "上海").putExtra("PortCode", "SHA").putExtra("branch", "SH"));

        step1.findViewById(R.id.next).performClick();
        assertEquals("请选择检验日期", ShadowToast.getTextOfLatestToast());
        step1.findViewById(R.id.apply_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 5 with day 18 shows as 2025-06-18.
        date.updateDate(2025, 5, 18);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025-06-18", ((TextView) step1.findViewById(R.id.apply_time)).getText().toString());

        page(step1, R.id.cjjy_img, UrlConstant.cjjyUrl(), true, CLASS_JSON);
        page(step1, R.id.fdjy_img, UrlConstant.fdjyUrl(), false, "SOLAS,MARPOL");
        ImageView cjjy = step1.findViewById(R.id.cjjy_img);
        // After a class selection, the class icon shows the cjjy drawable.
        assertEquals(R.drawable.cjjy, shadowOf(cjjy.getDrawable()).getCreatedFromResId());

        // Reopened, the class page gets its earlier selection back once it has loaded.
        step1.findViewById(R.id.cjjy_img).performClick();
        WebViewActivity again = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(step1).getNextStartedActivity()).setup().get();
        WebView web = again.findViewById(R.id.web_view);
        // The shadow WebView loads no page, so onPageFinished is called by hand. Step 1's saved
        // selection is then pushed in as a javascript: URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals("javascript:classCallbackAndroid(" + CLASS_JSON + ")", shadowOf(web).getLastLoadedUrl());

        step1.findViewById(R.id.next).performClick();
        ApplyForSurveyTwoActivity step2 = follow(step1, ApplyForSurveyTwoActivity.class);
        step2.findViewById(R.id.currency).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // && means the test fails if the currency or the confirm button cannot be found or does
        // not react.
        assertTrue(click(picker, "美元") && click(picker, "确定"));
        ((EditText) step2.findViewById(R.id.Invoice_title_edit)).setText("东海远洋航运有限公司");
        ((EditText) step2.findViewById(R.id.Payment_unit_edit)).setText("东海船务");
        step2.findViewById(R.id.commit_text).performClick();
        // A successful submission finishes step 2, then step 1 and the ship list, and the
        // application lists are asked again.
        await(step2::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        await(() -> step1.isFinishing() && ships.isFinishing() && asked(LISTS) == 4);

        JsonObject form = last("applications").getAsJsonObject("form");
        // Nine form fields are joined with "|" so that one assertion covers every value that came
        // from the two steps.
        assertEquals("SHA|2025-06-18|SH|AS,IS|1|SOLAS,MARPOL|美元|东海远洋航运有限公司|东海船务",
                String.join("|", new String[]{str(form, "surveyPlace"), str(form, "surveyDate"), str(form, "surveyOrg"),
                        str(form, "classStr"), str(form, "cls_as_state"), str(form, "legal"), str(form, "currency"),
                        str(form, "invoiceHeadUp"), str(form, "payUnit")}));
    }

    @Test
    public void refusedSubmissionKeepsBothStepsOpen() throws Exception {
        loginAs("lisi", "Lisi#2024");
        int before = server.state().getAsJsonArray("applications").size();
        // This user is refused for ship 15A0001. Step 2 is built straight from extras, so no steps
        // before it are needed.
        ApplyForSurveyActivity step1 = Robolectric.buildActivity(ApplyForSurveyActivity.class,
                new Intent().putExtra("ccsno", "15A0001")).setup().get();
        Intent next = new Intent().putExtra("ccsno", "15A0001").putExtra("surveyPlace", "SHA").putExtra("surveyDate", "2025-06-18");
        ApplyForSurveyTwoActivity step2 = Robolectric.buildActivity(ApplyForSurveyTwoActivity.class, next).setup().get();
        step2.findViewById(R.id.commit_text).performClick();
        await(() -> "船舶不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal toast leaves both steps open, and the server's application count is
        // unchanged.
        assertFalse(step2.isFinishing() || step1.isFinishing());
        assertEquals(before, server.state().getAsJsonArray("applications").size());
    }

    private JsonObject last(String table) {
        // Returns the most recently added row. An empty table fails with an index error.
        return server.state().getAsJsonArray(table).get(server.state().getAsJsonArray(table).size() - 1).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        // A missing key fails with a NullPointerException.
        return o.get(key).getAsString();
    }
}
