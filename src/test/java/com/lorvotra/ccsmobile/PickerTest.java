/*
 * Robolectric tests of the country and port pickers, launched the way step 1 of a survey
 * application launches them, with results sent back to it. open() creates step 1, taps a field,
 * checks which picker the intent targets, and builds that picker from the same intent. answer()
 * later feeds the picker's result back through that saved intent, so open must run before answer.
 * Row helpers read, tap and search a RecyclerView, and the class runs at a 2000dp screen height.
 */
package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvotra.ccsmobile.activity.ApplyForSurveyActivity;
import com.lorvotra.ccsmobile.activity.SelectCountryActivity;
import com.lorvotra.ccsmobile.activity.SelectPortActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J22 country picker, J23 port picker, opened from step 1 of a survey application. */
@Config(qualifiers = "h2000dp")
public class PickerTest extends AppTest {
    /**
     * Shared by open and answer: the step 1 activity and the intent it started.
     */
    private ApplyForSurveyActivity step1;
    private Intent asked;

    /** Opens step 1 of a survey application, taps field there and opens the picker it starts. */
    private <T extends Activity> T open(int field, Class<T> picker) {
        step1 = Robolectric.buildActivity(ApplyForSurveyActivity.class).setup().get();
        step1.findViewById(field).performClick();
        asked = shadowOf(step1).getNextStartedActivity();
        assertOpens(picker, asked);
        // Building the picker from the captured intent gives it the extras step 1 put there, such
        // as threeCode for ports.
        return Robolectric.buildActivity(picker, asked).setup().get();
    }

    /** Hands what the picker returned back to step 1; the text step 1 then shows in field. */
    private String answer(Activity picker, int field) {
        // Delivers the result under the original request, as a device would return it to step 1.
        shadowOf(step1).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return ((TextView) step1.findViewById(field)).getText().toString();
    }

    /** The rows' titles, top to bottom, once the list shows count rows. */
    private static String rows(Activity a, int count) {
        RecyclerView list = a.findViewById(R.id.list);
        // Waits until the adapter holds count items and at least one row is laid out. Rows that
        // are not attached are missing from the returned text.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        // Trims the last newline, then turns the remaining newlines into commas, so two rows A and
        // B give A,B.
        return texts(list).trim().replace('\n', ',');
    }

    private static void tap(Activity a, String title) {
        RecyclerView list = a.findViewById(R.id.list);
        // Only attached rows are searched; a title not on screen ends in an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static void search(Activity a, String text) {
        EditText edit = a.findViewById(R.id.search_edit);
        edit.setText(text);
        // Fires the search action directly, as the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void pickCountryAfterSearchAndClearing() {
        SelectCountryActivity a = open(R.id.state, SelectCountryActivity.class);
        // All twelve countries are listed, in this order, before any search.
        assertEquals("阿联酋,澳大利亚,德国,韩国,荷兰,美国,挪威,日本,希腊,新加坡,英国,中国", rows(a, 12));

        // Confirming with nothing chosen shows a toast and keeps the picker open.
        a.findViewById(R.id.right_text).performClick();
        assertEquals("请选择国家", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        search(a, "japan");
        assertEquals("日本", rows(a, 1));
        // The request count is recorded so the test can show that clearing the field restores all
        // twelve rows without another server call.
        int before = requests();
        ((EditText) a.findViewById(R.id.search_edit)).setText("");
        assertEquals(12, rows(a, 12).split(",").length);
        assertEquals("cleared search needs no request", before, requests());

        tap(a, "日本");
        a.findViewById(R.id.right_text).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("日本", answer(a, R.id.state));
        // The port picker then asks for the ports of that country.
        step1.findViewById(R.id.port).performClick();
        // Choosing Japan makes step 1 pass JPN as threeCode to the port picker.
        assertEquals("JPN", shadowOf(step1).getNextStartedActivity().getStringExtra("threeCode"));
    }

    @Test
    public void pickPortOfTheCountryReturnsItsBranch() {
        SelectPortActivity a = open(R.id.port, SelectPortActivity.class);
        // Four ports are listed before anything is chosen.
        assertEquals("大连,广州,青岛,上海", rows(a, 4));
        a.findViewById(R.id.right_text).performClick();
        assertEquals("请选择港口", ShadowToast.getTextOfLatestToast());

        search(a, "青");
        assertEquals("青岛", rows(a, 1));
        tap(a, "青岛");
        a.findViewById(R.id.right_text).performClick();
        Intent out = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result carries the port code TAO and the branch QD alongside the name.
        assertEquals("TAO", out.getStringExtra("PortCode"));
        assertEquals("QD", out.getStringExtra("branch"));
        assertEquals("青岛", answer(a, R.id.port));
    }

    @Test
    public void englishNamesSortedAndSideBarShowsTheLetter() {
        // The language is set before the activity is built, so the names come in English in
        // alphabetical order.
        MyApplication.language = "en";
        SelectCountryActivity a = Robolectric.buildActivity(SelectCountryActivity.class).setup().get();
        assertEquals("Australia,China,Germany,Greece,Japan,Korea,Netherlands,Norway,Singapore,"
                + "United Arab Emirates,United Kingdom,United States", rows(a, 12));
        a.findViewById(R.id.right_text).performClick();
        assertEquals("Please choose a country", ShadowToast.getTextOfLatestToast());

        View bar = a.findViewById(R.id.side_bar);
        TextView tip = a.findViewById(R.id.tip);
        long t = SystemClock.uptimeMillis();
        // Touches the middle of the twelfth of 28 equal bands of the bar's height (11.5/28). The
        // test expects that band to show K.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 11.5f / 28, 0));
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("K", tip.getText().toString());
        // Lifting the finger hides the tip again.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 0, 0));
        assertEquals(View.GONE, tip.getVisibility());
    }
}
