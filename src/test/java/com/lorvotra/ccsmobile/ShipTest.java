/*
 * Drives the ship inspection screen, the ship list, the ship products screen and the application
 * lists under Robolectric, against a server whose JSON state the tests read and edit through
 * server.state(). The static helpers pull a list to refresh or load more, wait for a row count,
 * tap an application tab and take the next started intent. Each test then checks what a screen
 * shows and which activity or URL a tap opens. Several tests change the server state partway
 * through, for example marking an application cancelled or moving an app under another app id, and
 * then trigger a reload so the screen picks up the change. Tests that need a user call loginAs
 * first; the rest run as a guest.
 */
package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvotra.ccsmobile.activity.ActionActivity;
import com.lorvotra.ccsmobile.activity.ApplyForSurveyActivity;
import com.lorvotra.ccsmobile.activity.LoginActivity;
import com.lorvotra.ccsmobile.activity.ShipListActivity;
import com.lorvotra.ccsmobile.activity.ShipProductsActivity;
import com.lorvotra.ccsmobile.activity.WebViewActivity;
import com.lorvotra.ccsmobile.fragment.ActionFragment;
import com.lorvotra.ccsmobile.model.UserInfo;
import com.lorvotra.ccsmobile.util.Constant;

import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


/** J18 ship inspection, J20 ship list, J26 ship products, J19 application lists, and the rules they rest on. */
public class ShipTest extends AppTest {
    /**
     * The tab text views in the order the tab layout shows them. tab() uses one index both to tap
     * a tab and to take that pager page, so this order must match the adapter's pages.
     */
    private static final int[] TABS = {R.id.tab_text1, R.id.tab_text2, R.id.tab_text3, R.id.tab_text4, R.id.tab_text5};

    /** Pulls the refresh layout holding list: down (dy > 0) at the top refreshes, up at the end loads more. */
    private static void pull(ListView list, float dy) {
        // A load-more pull only works at the end of the list, so the last row is selected and the
        // main looper is idled to lay it out before the gesture. A refresh pull needs no such step
        // because the list is already at the top.
        if (dy < 0) {
            list.setSelection(list.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The gesture goes to the list's parent, which is the refresh layout.
        pull((View) list.getParent(), dy);
    }

    private static int rows(ListView list) {
        // Counts adapter rows rather than laid-out children, so rows that are scrolled off screen
        // still count. A list that is hidden, for example behind the no-data text, or that has no
        // adapter counts as 0.
        return list.getVisibility() != View.VISIBLE || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Waits for list to show n rows and lays them out. */
    private static void awaitRows(ListView list, int n) {
        await(() -> rows(list) == n);
        // Once the count matches, selecting row 0 and idling lays out the top rows, so that
        // getChildAt(0) is the first row in later assertions.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String count(String texts, String label) {
        // The split uses limit -1, which keeps trailing empty pieces, so a label at the very end
        // still counts. For example, "a申请中b申请中" split on "申请中" gives "a", "b" and "", which is
        // three pieces, so the result is "2".
        return String.valueOf(texts.split(label, -1).length - 1);
    }

    /** Taps the application tab at position on the ship inspection screen and returns that tab's list. */
    private static ListView tab(Activity action, int position) {
        // The click switches the pager. The fragment's getView() is only non-null once its view
        // has been created, so the list is read after the switch.
        action.findViewById(TABS[position]).performClick();
        ViewPager pager = action.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.listview);
    }

    private static Intent started(View view) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees a new
        // start. It returns null when nothing was started, which the products test relies on.
        return shadowOf((Activity) view.getContext()).getNextStartedActivity();
    }

    private JsonObject application(String id) {
        // Searches the live server state, so the test can edit the returned object in place. An
        // unknown id fails the test with the id as the message.
        for (JsonElement e : server.state().getAsJsonArray("applications")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /** The ship inspection screen with its app grid loaded. */
    private static ActionActivity action() {
        ActionActivity action = Robolectric.buildActivity(ActionActivity.class).setup().get();
        GridView grid = action.findViewById(R.id.gridview);
        // Four children is the full guest or user grid of this screen. Waiting for them means the
        // app list reply has arrived and has been laid out.
        await(() -> grid.getChildCount() == 4);
        return action;
    }

    @Test
    public void shipInspectionGridRoutesGuestsToLoginAndShowsNoTabs() {
        ActionActivity action = action();
        GridView grid = action.findViewById(R.id.gridview);
        assertEquals("业务办理", ((TextView) action.findViewById(R.id.top_bar_title)).getText().toString());
        assertEquals("检验申请\n检验进度\n证书下载\n检验须知\n", texts(grid));
        // A guest gets no application tabs: the tab layout and the pager both stay gone.
        assertEquals(View.GONE, action.findViewById(R.id.tab_layout).getVisibility());
        assertEquals(View.GONE, action.findViewById(R.id.viewpager).getVisibility());

        // The "-1" app is greyed: disabled, with the icon of the same name and "_disable".
        assertFalse(grid.getChildAt(2).isEnabled());
        assertTrue(grid.getChildAt(3).isEnabled());
        // The icon is loaded from a URL, so it is checked through the app's log line instead. That
        // line is built from the server's port and the app id with "_disable".
        String disabledIcon = "iconUrl = http://127.0.0.1:" + server.port() + "/img/B03_disable.png";
        assertTrue(ShadowLog.getLogsForTag("=====CCS=====").stream().anyMatch(l -> l.msg.equals(disabledIcon)));

        // For a guest, the first app leads to login with a toast instead of opening the ship list.
        grid.getChildAt(0).performClick();
        assertOpens(LoginActivity.class, started(grid));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        grid.getChildAt(3).performClick();
        Intent web = started(grid);
        assertOpens(WebViewActivity.class, web);
        // The URL, title, app id and states are joined with "|" so that one assertion checks all
        // four. A missing states extra would show up as the default -1.
        assertEquals("https://mobile.example/ssmisapp/SSMISMobile/html/guide.html|检验须知|B04|1", web.getStringExtra("url")
                + "|" + web.getStringExtra("title") + "|" + web.getStringExtra("appId") + "|" + web.getIntExtra("states", -1));
    }

    @Test
    public void loggedInUserOpensTheShipListAndSwitchesApplicationTabs() throws Exception {
        loginAs("zhangsan", "Ccs@2024");
        ActionActivity action = action();
        GridView grid = action.findViewById(R.id.gridview);
        // When logged in, the tab layout shows five tabs and the pager has one page for each.
        assertEquals("全部\n申请中\n进行中\n已完成\n已取消\n", texts(action.findViewById(R.id.tab_layout)));
        ViewPager pager = action.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(5, pager.getAdapter().getCount());
        awaitRows(tab(action, 0), 10);

        // The same first app that sends a guest to login opens the ship list for a user.
        grid.getChildAt(0).performClick();
        assertOpens(ShipListActivity.class, started(grid));

        tab(action, 3);
        assertEquals(3, pager.getCurrentItem());
        // Tapping tab 3 both moves the pager to page 3 and turns that tab's text red.
        assertEquals(action.getResources().getColor(R.color.redText), ((TextView) action.findViewById(TABS[3])).getCurrentTextColor());
    }

    @Test
    public void shipInspectionGridThatFailedRetriesFromTheNoDataText() {
        // With the server down, the grid request fails and the no-data text offers a retry. The
        // tabs stay hidden.
        serverDown(true);
        ActionActivity action = Robolectric.buildActivity(ActionActivity.class).setup().get();
        TextView noData = action.findViewById(R.id.no_data_text);
        await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据，点击刷新", noData.getText().toString());
        assertEquals(View.GONE, action.findViewById(R.id.tab_layout).getVisibility());
        assertEquals(View.GONE, action.findViewById(R.id.viewpager).getVisibility());
        serverDown(false);
        // After the server is back, tapping the no-data text asks again, and the grid appears with
        // all four apps.
        noData.performClick();
        GridView grid = action.findViewById(R.id.gridview);
        await(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() == 4);
    }

    /** Recreated (turned), the screen keeps the one fragment that the fragment manager restored, shown. */
    @Test
    public void recreatedShipInspectionScreenKeepsOneFragment() {
        // recreate() destroys the activity and rebuilds it from saved state, so the fragment
        // manager restores the ActionFragment before the activity's own setup runs again.
        ActionActivity action = Robolectric.buildActivity(ActionActivity.class).setup().recreate().get();
        List<Fragment> fragments = action.getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.stream().filter(f -> f instanceof ActionFragment).count());
        assertFalse(fragments.get(0).isHidden());
        GridView grid = action.findViewById(R.id.gridview);
        // The restored fragment still loads its grid.
        await(() -> grid.getChildCount() == 4);
    }

    @Test
    public void shipListPagesSearchesClearsAndOpensStepOne() throws Exception {
        loginAs("zhangsan", "Ccs@2024");
        ShipListActivity ships = Robolectric.buildActivity(ShipListActivity.class).setup().get();
        ListView list = ships.findViewById(R.id.listview);
        // The first page of the ship list has 10 rows.
        awaitRows(list, 10);
        assertEquals("申请船舶列表", ((TextView) ships.findViewById(R.id.top_bar_title)).getText().toString());
        // The row text is passed as the message, so a failure shows what the row actually held.
        assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).startsWith("东海1\nAS\n120days\nCCS NO : 15A0001\nIMO NO : 9310001"));
        assertTrue(texts(list.getChildAt(2)).contains("已过期"));

        pull(list, -300);
        // Loading more appends page 2, which gives 20 rows.
        awaitRows(list, 20);

        EditText search = ships.findViewById(R.id.search_edit);
        search.setText("hua xia");
        // The IME search action sends the keyword, and the five matches replace the list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(list, 5);
        assertTrue(texts(list).startsWith("华夏1\n"));
        search.setText("");
        // Checked without waiting: clearing the text brings back the 20 rows already loaded,
        // without a new request.
        assertEquals(20, rows(list));
        // Load more goes on from the full list's own page: page 3 is empty, so the 20 rows stay.
        pull(list, -300);
        // Four replies in total: the first page, page 2, the search and this load-more.
        await(() -> logged("船舶列表 result") == 4);
        // Moving the looper 500 ms ahead runs posts that are delayed after the reply before the
        // rows are checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        awaitRows(list, 20);
        // The cleared keyword is gone: a refresh brings the whole first page back.
        pull(list, 300);
        awaitRows(list, 10);
        assertTrue(texts(list).startsWith("东海1\n"));
        search.setText("9420003");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching by IMO number narrows the list to one ship.
        awaitRows(list, 1);

        list.getChildAt(0).performClick();
        Intent open = started(list);
        assertOpens(ApplyForSurveyActivity.class, open);
        // Step 1 receives the ship's name and CCS number as extras.
        assertEquals("华夏3|16B0003", open.getStringExtra("SPName") + "|" + open.getStringExtra("ccsno"));
    }

    @Test
    public void productsOpenTheirPageWithTheToken() throws Exception {
        loginAs("zhangsan", "Ccs@2024");
        ShipProductsActivity products = Robolectric.buildActivity(ShipProductsActivity.class,
                new Intent().putExtra("APP_ID", "A02").putExtra("APP_NAME", "船级产品")).setup().get();
        ListView list = products.findViewById(R.id.listview_test);
        awaitRows(list, 3);
        assertEquals("船级产品", ((TextView) products.findViewById(R.id.top_bar_title)).getText().toString());
        assertTrue(texts(list).startsWith("船用产品证书\n产品证书查询\n工厂认可\n"));

        // Each product URL carries the logged-in user's token, so the test reads the token after
        // login.
        String token = UserInfo.getInstance().getToken();
        list.getChildAt(0).performClick();
        Intent open = started(list);
        assertOpens(WebViewActivity.class, open);
        assertEquals("https://mobile.example/appHtml/#/pages/product/cert?token=" + token + "|船用产品证书|P01|1",
                open.getStringExtra("url") + "|" + open.getStringExtra("title") + "|" + open.getStringExtra("appId")
                        + "|" + open.getIntExtra("states", -1));
        list.getChildAt(1).performClick();
        assertTrue(started(list).getStringExtra("url").endsWith("works?type=1&token=" + token));
        list.getChildAt(2).performClick();
        // The third product has no page: no activity starts, only the in-development toast.
        assertNull(started(list));
        assertEquals("该功能正在开发，敬请期待！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productsErrorReplyLeavesTheScreenAsItIs() {
        // The products request made during setup gets an error reply.
        ShipProductsActivity products = refused(() -> Robolectric.buildActivity(ShipProductsActivity.class,
                new Intent().putExtra("APP_ID", "A02").putExtra("APP_NAME", "船级产品")).setup().get());
        await(() -> products.findViewById(R.id.progress).getVisibility() == View.GONE);
        // Once the progress view is gone, the list still has no rows.
        assertEquals(0, rows(products.findViewById(R.id.listview_test)));
    }

    @Test
    public void productAppWithoutProductsShowsNoDataThatRetries() {
        ShipProductsActivity products = Robolectric.buildActivity(ShipProductsActivity.class,
                new Intent().putExtra("APP_ID", "A09").putExtra("APP_NAME", "设备认可")).setup().get();
        TextView noData = products.findViewById(R.id.no_data_text);
        await(() -> noData.getVisibility() == View.VISIBLE);
        // An app with no products shows the plain no-data text, without the retry hint, and hides
        // the image.
        assertEquals("暂无数据", noData.getText().toString());
        assertEquals(View.GONE, products.findViewById(R.id.test_img).getVisibility());

        for (JsonElement app : server.state().getAsJsonArray("apps")) {
            if (app.getAsJsonObject().get("APP_ID").getAsString().equals("P02")) {
                // Setting P02's "on" to A09 moves that product under this app in the server state,
                // so the next request returns it.
                app.getAsJsonObject().addProperty("on", "A09");
            }
        }
        // Tapping the no-data text asks again and gets one row.
        noData.performClick();
        ListView list = products.findViewById(R.id.listview_test);
        awaitRows(list, 1);
        assertEquals(View.GONE, noData.getVisibility());
        assertTrue(texts(list).startsWith("工厂认可\n"));
    }

    @Test
    public void applicationsPageRefreshAndOpenDetailAndNotice() throws Exception {
        loginAs("zhangsan", "Ccs@2024");
        ListView list = tab(action(), 0);
        awaitRows(list, 10);
        String first = texts(list.getChildAt(0));
        // The date is matched loosely, allowing either of two days and any hh:mm. The message
        // argument shows the row text if the match fails.
        assertTrue(first, first.matches("东海1\nIMO NO：9310001\n2024-05-2[78] \\d\\d:\\d\\d\n申请中\n通知书\n"));
        // apply_type 2 rows have no notice button.
        assertTrue(texts(list.getChildAt(1)).startsWith("华夏1\n"));
        assertFalse(texts(list.getChildAt(1)).contains("通知书"));

        pull(list, -300);
        // Load more adds page 2, which holds 2 applications, for 12 in total.
        awaitRows(list, 12);

        // Step 4 is the cancelled state, the one the fourth tab lists. A refresh reloads only the
        // first page, so the list returns to 10 rows with AP012 at the top.
        application("AP012").addProperty("step", "4");
        pull(list, 300);
        await(() -> rows(list) == 10 && texts(list.getChildAt(0)).contains("已取消"));

        list.getChildAt(0).performClick();
        Intent detail = started(list);
        assertOpens(WebViewActivity.class, detail);
        // A row tap opens the application's detail page, keyed by its applyId, with the ship name
        // as the title.
        assertTrue(detail.getStringExtra("url").endsWith("view.html?applyId=AP012"));
        assertEquals("东海1", detail.getStringExtra("title"));

        list.getChildAt(0).findViewById(R.id.download).performClick();
        // The notice opens only after a request, so the test waits with peek, which leaves the
        // intent in the queue for started() to take.
        await(() -> shadowOf((Activity) list.getContext()).peekNextStartedActivity() != null);
        Intent notice = started(list);
        assertEquals(Intent.ACTION_VIEW, notice.getAction());
        // The notice is handed to a viewer as an ACTION_VIEW intent on the PDF URL.
        assertEquals("https://mobile.example/ssmisapp/notice/view.pdf?applyId=AP012", notice.getDataString());

        // An application gone from the server gets the server's message instead of a notice.
        server.state().getAsJsonArray("applications").remove(application("AP012"));
        list.getChildAt(0).findViewById(R.id.download).performClick();
        await(() -> "申请不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(qualifiers = "h1200dp") // every row of a tab on screen
    public void eachTabAsksForItsStep() throws Exception {
        loginAs("zhangsan", "Ccs@2024");
        ActionActivity action = action();
        String[] labels = {"申请中", "进行中", "已完成", "已取消"};
        int[] counts = {2, 4, 3, 2};
        // Tab index equals step type, from 1 to 4. Each tab shows only its own step, so its label
        // appears once per row. The label is the failure message, so it names the failing tab.
        for (int type = 1; type <= 4; type++) {
            ListView list = tab(action, type);
            awaitRows(list, counts[type - 1]);
            assertEquals(labels[type - 1], String.valueOf(counts[type - 1]), count(texts(list), labels[type - 1]));
        }
        // The "all" tab shows a draft as such.
        ListView all = tab(action, 0);
        awaitRows(all, 10);
        pull(all, -300);
        awaitRows(all, 12);
        // Selecting the last of the 12 rows, that is 2+4+3+2 rows with a step plus the one draft,
        // and idling brings it into the laid-out rows before the text is read.
        all.setSelection(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", count(texts(all), "暂存"));

        // A submitted application reloads the paged list from its first page.
        action.sendBroadcast(new Intent("com.lorvotra.SubmitApplysuccess"));
        // Waits for any change from 12, then checks the list went back to exactly the first page
        // of 10 rows.
        await(() -> rows(all) != 12);
        assertEquals(10, rows(all));
    }

    /** A grid of one app that a later answer (after a language change) gives four shows the four. */
    @Test
    public void gridOfOneAppLaterGetsFour() {
        JsonArray apps = server.state().getAsJsonArray("apps");
        for (int i = 10; i < 13; i++) apps.get(i).getAsJsonObject().addProperty("on", ""); // B01 alone
        ActionActivity action = Robolectric.buildActivity(ActionActivity.class).setup().get();
        // A single app is shown in gridview1, a grid separate from the four-app gridview.
        GridView one = action.findViewById(R.id.gridview1), grid = action.findViewById(R.id.gridview);
        await(one::isShown);
        assertEquals(1, one.getCount());
        // Putting the three apps back under "action" and broadcasting a language change makes the
        // screen ask again and switch to the four-app grid.
        for (int i = 10; i < 13; i++) apps.get(i).getAsJsonObject().addProperty("on", "action");
        action.sendBroadcast(new Intent(Constant.Action_UpdateLanguage));
        await(grid::isShown);
        assertEquals(4, grid.getCount());
    }

    /** A load more that fails asks for the same page again the next time. */
    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        loginAs("zhangsan", "Ccs@2024");
        // The application list and the ship list both start on their first page of 10 rows.
        ListView applications = tab(action(), 0);
        awaitRows(applications, 10);
        ShipListActivity ships = Robolectric.buildActivity(ShipListActivity.class).setup().get();
        ListView shipList = ships.findViewById(R.id.listview);
        awaitRows(shipList, 10);

        serverDown(true);
        pull(applications, -300);
        pull(shipList, -300);
        // One OkGo log line for each failed load-more: two in total.
        await(() -> ShadowLog.getLogsForTag("OkGo").size() == 2);
        serverDown(false);
        pull(applications, -300);
        pull(shipList, -300);
        // Page 3 is empty for both lists. So 12 and 20 rows show that page 2 was asked again; if
        // the failed page had been skipped, the rows would have stayed at 10.
        awaitRows(applications, 12);
        awaitRows(shipList, 20);
    }
}
