/*
 * Drives the address book against StubServer through its screens. One test opens it from survey
 * step 1, adds, edits and deletes an entry, and picks one. Another shows a guest getting no data
 * and an expired login being refused on save. A third checks English rows and a cancelled delete.
 * The helpers wait for rows or toasts that arrive asynchronously, and entry reads the server's
 * stored addresses to confirm what each save or delete did.
 */
package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvotra.ccsmobile.activity.AddressActivity;
import com.lorvotra.ccsmobile.activity.ApplyForSurveyActivity;
import com.lorvotra.ccsmobile.activity.CreateAndEditAddressActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J24: the address book that step 1 of the survey application opens for applicant, agent and address. */
public class AddressBookTest extends AppTest {

    /**
     * The rows come from the server asynchronously, so this waits until the list holds exactly
     * rows children. It returns the same ListView, so later checks can re-read it after each
     * reload.
     */
    private static ListView open(AddressActivity a, int rows) {
        ListView list = a.findViewById(R.id.listview);
        await(() -> list.getChildCount() == rows);
        return list;
    }

    /**
     * Opens the book with only a type extra, without going through step 1.
     */
    private static AddressActivity book(String type) {
        Intent in = new Intent().putExtra("type", type);
        return Robolectric.buildActivity(AddressActivity.class, in).setup().get();
    }

    /**
     * Fills one field, taps save and waits for the given toast. The calls below rely on the form
     * naming the first required field that is still empty, so each call moves the prompt on by one
     * field.
     */
    private static void save(Activity form, int field, String text, String toast) {
        ((EditText) form.findViewById(field)).setText(text);
        // Without the reset, a matching toast left by an earlier save would end the wait at once.
        ShadowToast.reset();
        form.findViewById(R.id.save_btn).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads the server's state at call time, so the result reflects the latest save or delete. It
     * returns the first address whose contactPerson matches, or null.
     */
    private JsonObject entry(String contact) {
        for (JsonElement e : server.state().getAsJsonArray("addresses")) {
            if (contact.equals(e.getAsJsonObject().get("contactPerson").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void addEditPickAndDeleteAnEntry() throws Exception {
        loginAs("zhangsan", "Ccs@2024");
        ApplyForSurveyActivity step1 = Robolectric.buildActivity(ApplyForSurveyActivity.class).setup().get();
        step1.findViewById(R.id.applicant).performClick();
        // The intent step 1 started is reused, so the book opens exactly as step 1 asks and its
        // result can be routed back below.
        Intent asked = shadowOf(step1).getNextStartedActivity();
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, asked).setup().get();
        ListView list = open(book, 2);
        assertEquals("王明 021-50000001", texts(list.getChildAt(0)).split("\n")[0]);
        // Nothing has been chosen yet, so no row shows the selection mark.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.select_img).getVisibility());

        book.findViewById(R.id.commit_btn).performClick();
        CreateAndEditAddressActivity form = follow(book, CreateAndEditAddressActivity.class);
        assertEquals("新建申请人", ((TextView) form.findViewById(R.id.top_bar_title)).getText().toString());
        // The prompts run phone, contact, office address, then success, one per save.
        save(form, R.id.name_cn_edit, "黄海船务", "请输入电话");
        save(form, R.id.telphone_edit, "0411-88000000", "请输入联系人（中文）");
        save(form, R.id.contact_cn_edit, "李雷", "请输入办公地址（中文）");
        save(form, R.id.office_address_cn_edit, "大连市中山路1号", "保存成功");
        assertTrue(form.isFinishing());
        JsonObject added = entry("李雷");
        // Joins the stored orgType, companyId, name, phone and office address with | so a single
        // assertion checks them all.
        assertEquals("0|C001|黄海船务|0411-88000000|大连市中山路1号", added.get("orgType").getAsString() + "|"
                + added.get("companyId").getAsString() + "|" + added.get("name").getAsString() + "|"
                + added.get("telNumber").getAsString() + "|" + added.get("officeAddress").getAsString());
        // The finished form makes the book reload, now with three rows.
        open(book, 3);

        list.getChildAt(2).findViewById(R.id.edit_btn).performClick();
        form = follow(book, CreateAndEditAddressActivity.class);
        assertEquals("0411-88000000", ((EditText) form.findViewById(R.id.telphone_edit)).getText().toString());
        save(form, R.id.telphone_edit, "0411-88000001", "保存成功");
        assertEquals("0411-88000001", entry("李雷").get("telNumber").getAsString());
        // The same id before and after the edit shows the save updated the entry instead of adding
        // one.
        assertEquals(added.get("id"), entry("李雷").get("id"));
        // The reload is asynchronous, so this waits on the row's text rather than on the row
        // count.
        await(() -> texts(list).contains("李雷 0411-88000001"));

        list.getChildAt(2).findViewById(R.id.delete_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(entry("李雷"));
        open(book, 2);

        // Tapping the row itself, not its buttons, picks the entry and finishes the book with a
        // result. The result is then delivered to step 1 by hand with the intent it started, and
        // step 1 shows the picked contact.
        list.getChildAt(1).performClick();
        assertTrue(book.isFinishing());
        shadowOf(step1).receiveResult(asked, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("陈静", ((TextView) step1.findViewById(R.id.applicant)).getText().toString());

        // Opened again, the book marks the chosen entry.
        step1.findViewById(R.id.applicant).performClick();
        asked = shadowOf(step1).getNextStartedActivity();
        // Step 1 passes the chosen entry's id, which lets the book mark that row.
        assertEquals("AD002", asked.getStringExtra("id"));
        ListView again = open(Robolectric.buildActivity(AddressActivity.class, asked).setup().get(), 2);
        assertEquals(View.VISIBLE, again.getChildAt(1).findViewById(R.id.select_img).getVisibility());
    }

    @Test
    public void guestGetsNoDataAndAnExpiredLoginIsRefused() throws Exception {
        // No login yet, so the book shows its empty text.
        AddressActivity guestBook = book("agent");
        TextView none = guestBook.findViewById(R.id.no_check_info_data_text);
        await(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", none.getText().toString());

        loginAs("zhangsan", "Ccs@2024");
        // The replaced token makes the server refuse the save that follows.
        UserInfo.getInstance().setToken("expired");
        AddressActivity book = book("agent");
        book.findViewById(R.id.commit_btn).performClick();
        CreateAndEditAddressActivity form = follow(book, CreateAndEditAddressActivity.class);
        ((EditText) form.findViewById(R.id.contact_cn_edit)).setText("韩梅梅");
        ((EditText) form.findViewById(R.id.office_address_cn_edit)).setText("上海市");
        // A phone of spaces only counts as empty.
        save(form, R.id.telphone_edit, "   ", "请输入电话");
        // With the expired token the save is refused. The form stays open with its input kept, and
        // the server stores nothing.
        save(form, R.id.telphone_edit, "021-1", "请先登录");
        assertFalse(form.isFinishing());
        assertEquals("韩梅梅", ((EditText) form.findViewById(R.id.contact_cn_edit)).getText().toString());
        assertNull(entry("韩梅梅"));
    }

    @Test
    public void englishRowsFallBackToChineseAndCancelledDeleteKeepsTheEntry() throws Exception {
        // The language is set before the book opens, so its labels and rows come out in English.
        MyApplication.language = "en";
        loginAs("zhangsan", "Ccs@2024");
        AddressActivity book = book("applicant");
        ListView list = open(book, 2);
        // texts lists every visible text one per line, including the Edit and Delete buttons. The
        // second row shows Chinese text, so rows without English fields fall back to the Chinese
        // ones.
        assertEquals("Wang Ming 021-50000001\n100 Century Avenue, Pudong, Shanghai\nEdit\nDelete\n"
                + "陈静 021-50000003\n上海市虹口区东大名路500号\nEdit\nDelete\n", texts(list));
        assertEquals("New Applicant", ((TextView) book.findViewById(R.id.commit_text)).getText().toString());

        // The request count taken here proves that cancelling sends nothing.
        int before = requests();
        list.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete it?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets any request the cancel might post reach the server before the count is
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, requests());
        assertTrue(entry("王明") != null);
    }
}
