/*
 * Covers the feedback screen, the full-image view its thumbnails open, and the news page, all
 * against StubServer. pickTwo writes two PNG files to storage, opens the image picker from the add
 * tile, selects both and hands the picker's result back to the feedback screen. The tests then
 * check validation toasts, the 500-character limit, what the server recorded for a submission, and
 * how the detail screen animates from the thumbnail's position. frames and await drive the main
 * looper so that posted work, animations and network replies complete before each check.
 */
package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaiky.imagespickers.ImageSelectorActivity;
import com.lorvotra.ccsmobile.activity.CCSNewsActivity;
import com.lorvotra.ccsmobile.activity.FeedbackActivity;
import com.lorvotra.ccsmobile.util.ImageSelector;
import com.lorvotra.ccsmobile.view.SpaceImageDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

public class FeedbackTest extends AppTest {

    /**
     * Resolves the app's string resources, so the assertions compare against the text the screen
     * itself would use.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Does not wait afterwards; the validation toasts are checked straight after the tap.
     */
    private static void fill(Activity a, String contact, String text) {
        ((EditText) a.findViewById(R.id.phone_email_edit)).setText(contact);
        ((EditText) a.findViewById(R.id.opinion)).setText(text);
        a.findViewById(R.id.commit_btn).performClick();
    }

    /**
     * Advances one second of main-looper time so that animations and posted layout work finish.
     */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Two pictures on storage, picked in the picker stand-in that the add tile opens; their paths. */
    private static List<String> pickTwo(FeedbackActivity a) throws Exception {
        // The picker lists the pictures directory, so two small 6×4 PNGs are written there first.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File[] files = {new File(dir, "leak.png"), new File(dir, "rust.png")};
        for (File f : files) {
            ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", f);
        }
        ViewGroup grid = a.findViewById(R.id.gridview);
        // While no pictures are chosen, the grid's only cell is the add tile.
        grid.getChildAt(0).findViewById(R.id.img).performClick();
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageSelector.IMAGE_REQUEST_CODE, open.requestCode);
        Activity picker = Robolectric.buildActivity(ImageSelectorActivity.class, open.intent).setup().get();
        // The views are reached by position under the picker's root: child 2 is the list, and
        // child 1 of child 0 returns the selection.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(2);
        // Selects the first two rows, at positions 0 and 1.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        Intent picked = shadowOf(picker).getResultIntent();
        // The picker's result is passed to the feedback screen by hand, under the intent that
        // opened the picker.
        shadowOf(a).receiveResult(open.intent, shadowOf(picker).getResultCode(), picked);
        frames();
        // Returns the paths in the order the picker reported them, which the later checks index
        // into.
        return picked.getStringArrayListExtra("select_result");
    }

    @Test
    public void feedbackWithTwoPicturesReachesTheServer() throws Exception {
        loginAs("zhangsan", "Ccs@2024");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        a.findViewById(R.id.select_type_text).performClick();
        // The type chooser is a PopupWindow. Item 1 selects the second type, feedback_type2.
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) types.getContentView().findViewById(R.id.listview)).performItemClick(null, 1, 1);
        assertEquals(str(R.string.feedback_type2), ((TextView) a.findViewById(R.id.select_type_text)).getText().toString());
        List<String> files = pickTwo(a);
        // Two thumbnails plus the add tile make three cells.
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.gridview)).getChildCount());

        fill(a, "zhang.san@ccs.org.cn", "The survey list does not refresh");
        // The screen finishes only after the server accepts the submission.
        await(() -> a.isFinishing());
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The first recorded feedback holds the form fields and the uploaded files.
        JsonObject sent = server.state().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("The survey list does not refresh", sent.get("content").getAsString());
        assertEquals(str(R.string.feedback_type2), sent.get("type").getAsString());
        assertEquals("zhang.san@ccs.org.cn", sent.get("contactWay").getAsString());
        JsonArray got = sent.getAsJsonArray("files");
        assertEquals(2, got.size());
        for (int i = 0; i < 2; i++) {
            // Each picture is uploaded under the field fileList, with its original file name and
            // size.
            assertEquals("fileList", got.get(i).getAsJsonObject().get("field").getAsString());
            assertEquals(new File(files.get(i)).getName(), got.get(i).getAsJsonObject().get("name").getAsString());
            assertEquals(new File(files.get(i)).length(), got.get(i).getAsJsonObject().get("size").getAsLong());
        }
    }

    @Test
    public void feedbackRefusesEmptyOrWrongContactAndEmptyText() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // A blank contact, a number containing dashes and whitespace-only text are each refused
        // with their own toast.
        fill(a, " ", "Crash on start");
        assertEquals(str(R.string.please_iuput_phone_email), ShadowToast.getTextOfLatestToast());
        fill(a, "138-0000-0001", "Crash on start");
        assertEquals(str(R.string.please_input_correct_contact_information), ShadowToast.getTextOfLatestToast());
        fill(a, "13800000001", "   ");
        assertEquals(str(R.string.supplement), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // None of the refused attempts sent a request.
        assertEquals(0, requests());
        assertFalse(a.isFinishing());
    }

    @Test
    public void feedbackTextIsCutAt500WithCounter() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText opinion = a.findViewById(R.id.opinion);
        TextView counter = a.findViewById(R.id.word_size);
        opinion.setText("abc");
        assertEquals("3/500", counter.getText().toString());
        opinion.setText("x".repeat(480));
        opinion.setSelection(480);
        // Inserting 40 characters at 480 keeps only the first 20, so the text is cut to 500. The
        // cursor ends at 500 and the counter shows the length over 500.
        opinion.getText().insert(480, "y".repeat(40));
        assertEquals("x".repeat(480) + "y".repeat(20), opinion.getText().toString());
        assertEquals(500, opinion.getSelectionEnd());
        assertEquals("500/500", counter.getText().toString());
    }

    @Test
    public void thumbnailOpensTheFullImageFromItsPlace() throws Exception {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        List<String> files = pickTwo(a);
        // Cell 1 of the grid holds the second picked file, files.get(1).
        View thumb = ((ViewGroup) a.findViewById(R.id.gridview)).getChildAt(1).findViewById(R.id.img);
        thumb.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertOpens(SpaceImageDetailActivity.class, intent);
        assertEquals(files.get(1), intent.getStringExtra("images"));
        int[] place = new int[2];
        thumb.getLocationOnScreen(place);
        // The intent carries the thumbnail's screen Y and width, so the detail screen can start
        // the image where the thumbnail is.
        assertEquals(place[1], intent.getIntExtra("locationY", -1));
        assertEquals(thumb.getWidth(), intent.getIntExtra("width", -1));

        // With the choreographer paused, the animation stays at its start. One 17 ms step, about a
        // single 60 Hz frame, lays out the image so its starting place and scale can be measured.
        ShadowChoreographer.setPaused(true);
        SpaceImageDetailActivity detail = Robolectric.buildActivity(SpaceImageDetailActivity.class, intent).setup().get();
        ImageView full = detail.findViewById(R.id.image);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        int[] at = new int[2];
        full.getLocationOnScreen(at);
        assertEquals(place[0], at[0]);
        assertEquals(place[1], at[1]);
        // The starting scale is the thumbnail width over the full width; a 100-pixel thumbnail and
        // a 1000-pixel image give 0.1.
        assertEquals(thumb.getWidth() / (float) full.getWidth(), full.getScaleX(), 0.001);
        ShadowChoreographer.setPaused(false);
        frames();
        // Once unpaused and run for a second, the image has grown to full scale.
        assertEquals(1f, full.getScaleX(), 0.001);
        await(() -> full.getDrawable() != null);
        // Tapping the full image closes the detail screen.
        full.performClick();
        frames();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void newsShowsTheArticleAndPostsItsRequest() {
        CCSNewsActivity news = Robolectric.buildActivity(CCSNewsActivity.class).setup().get();
        await(() -> requests() > 0);
        // The news screen's first request goes to the CCSNewsActivity.getData handler.
        assertEquals("CCSNewsActivity.getData", server.state().getAsJsonArray("requests").get(0).getAsString());
        WebView web = news.findViewById(R.id.web_view);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("国际交通技术与设备展览会"));
        // The article body is loaded as HTML data. The checks confirm it keeps its markup and
        // image tags and no escaping backslashes remain.
        assertTrue(page.startsWith("</div><div style=\"margin-top:20px;"));
        assertTrue(page.contains("<img border=\"0\" src=\"http://media.example/upload/cn/article/pic/20180530/20180530110135_882.jpg\">"));
        assertFalse(page.contains("\\"));
    }

    @Test
    public void contactIsAMobileNumberOrAnEmail() {
        // Each accepted value must pass as a mobile number or as an email.
        for (String ok : new String[]{"13800000001", "14700000000", "17800000000", "16600000000", "19900000000", "ab@cd.cn", "zhang.san-1@mail.ccs.org.cn"}) {
            assertTrue(ok, FeedbackActivity.isMobile(ok) || FeedbackActivity.isEmail(ok));
        }
        // The refused values cover a 154 prefix, 10 and 12 digits, a comma, a letter, an email
        // without a dot, a doubled @, a dot before @ and an empty local part.
        for (String bad : new String[]{"15400000000", "1380000000", "138000000012", "14,00000000", "15a00000000", "a@b", "a@@b.cn", "a.@b.cn", "@b.cn"}) {
            assertFalse(bad, FeedbackActivity.isMobile(bad) || FeedbackActivity.isEmail(bad));
        }
    }
}
