/*
 * Drives the main screen's four bottom tabs: home, inspection catalogue, discovery and my page.
 * Each tab() call builds a fresh MainActivity, and the two tap() methods then press a view by id
 * or a shown app by name and return the intent that started. The catalogue and discovery tests
 * first empty or fail the server's app list to reach the no-data text, then restore it and retry
 * by tapping that text. The routing checks cover login for guests, the in-development toast,
 * product app ids, the QR check and web URLs carrying the token. The my-page tests compare what a
 * guest and a logged-in user see and open.
 */
package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lorvotra.ccsmobile.activity.AboutActivity;
import com.lorvotra.ccsmobile.activity.FeedbackActivity;
import com.lorvotra.ccsmobile.activity.LoginActivity;
import com.lorvotra.ccsmobile.activity.MainActivity;
import com.lorvotra.ccsmobile.activity.SettingActivity;
import com.lorvotra.ccsmobile.activity.ShareActivity;
import com.lorvotra.ccsmobile.activity.ShipProductsActivity;
import com.lorvotra.ccsmobile.activity.StartQrCodeActivity;
import com.lorvotra.ccsmobile.activity.WebViewActivity;
import com.lorvotra.ccsmobile.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J2 main tabs, J7 inspection catalogue, J8 discovery, J9 my page; a screen tall enough for every category. */
@Config(qualifiers = "h1200dp")
public class TabsTest extends AppTest {
    /**
     * tab() indexes getFragments() by position, so it relies on the fragment manager listing the
     * tab fragments in this same order.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_inspect, R.id.tab_discovery, R.id.tab_my};
    /**
     * Set by tab() and used by both tap() methods, so every test calls tab() first.
     */
    private MainActivity main;

    /** Opens the main screen on the tab at position and returns that tab's page. */
    private View tab(int position) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(TABS[position]).performClick();
        shadowOf(getMainLooper()).idle();
        // The fragment's view is read after idling, so the tab switch has been applied.
        return main.getSupportFragmentManager().getFragments().get(position).getView();
    }

    /** Taps the view with the id and returns the screen it opened. */
    private Intent tap(int id) {
        main.findViewById(id).performClick();
        // Returns null when the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the shown app with that name and returns the screen it opened, or null. */
    private Intent tap(String app) {
        View view = find(main.findViewById(android.R.id.content), app);
        // Climbs from the name label to the nearest ancestor with a click listener, which is the
        // app cell. An app name that is not shown makes find return null and this loop fail.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static View find(View view, String text) {
        // Only shown views with the app_name id match, so copies of the same app in hidden tabs
        // are skipped.
        if (view.isShown() && view.getId() == R.id.app_name && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tabBarSwitchesTabsAndEachKeepsItsState() {
        View home = tab(0).findViewById(R.id.gridview);
        // The home page asks for the owner's ships exactly once on first show.
        await(() -> home.isShown() && asked("HomePageFragment.getOwnerShipsBig") == 1);
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
        String tabs = texts(main.findViewById(R.id.bottom));
        assertEquals("首页\n检验\n发现\n我的\n", tabs);

        main.findViewById(R.id.tab_my).performClick();
        await(() -> main.findViewById(R.id.personInfo).isShown());
        assertFalse(home.isShown());
        assertTrue(main.findViewById(R.id.tab_my).isSelected());
        assertFalse(main.findViewById(R.id.tab_home).isSelected());

        main.findViewById(R.id.tab_home).performClick();
        await(home::isShown);
        // The same grid instance and an unchanged request count show that the home tab kept its
        // view and did not reload.
        assertSame(home, main.findViewById(R.id.gridview));
        assertEquals(1, asked("HomePageFragment.getOwnerShipsBig"));
    }

    @Test
    public void inspectionCatalogueRoutesItsAppsAndRetries() {
        // The server's app list is swapped for an empty one and kept, so it can be put back later.
        JsonArray apps = server.state().remove("apps").getAsJsonArray();
        server.state().add("apps", new JsonArray());
        View page = tab(1);
        TextView noData = page.findViewById(R.id.no_data_text);
        await(noData::isShown);
        assertEquals("暂无数据", noData.getText().toString());

        server.state().add("apps", apps);
        noData.performClick();
        // Tapping the no-data text asks again and shows the categories with their apps.
        await(() -> texts(page).contains("培训服务\n在线培训"));
        assertTrue(texts(page).contains("船级产品\n船级产品\n信息查询\n电子证书验证\n规范查询\n我的证书\n"));

        assertOpens(LoginActivity.class, tap("我的证书"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(tap("在线培训"));
        assertEquals("该功能正在开发，敬请期待！", ShadowToast.getTextOfLatestToast());
        assertEquals("A02", tap("船级产品").getStringExtra("APP_ID"));
        assertOpens(StartQrCodeActivity.class, tap("电子证书验证"));
        Intent web = tap("规范查询");
        assertOpens(WebViewActivity.class, web);
        // A guest has no token, so the rules URL ends with an empty "token=".
        assertEquals("https://mobile.example/appHtml/#/pages/rules/index?system=app&token=", web.getStringExtra("url"));

        int asked = asked("inspectFragment.getAppInfo");
        pull(page.findViewById(R.id.refreshLayout), 300);
        // Pulling down on the refresh layout sends exactly one more app-info request.
        await(() -> asked("inspectFragment.getAppInfo") == asked + 1);
    }

    /** An error reply shows no data (a tap asks again); a reply after the user left changes nothing. */
    @Test
    public void inspectionCatalogueAfterAnErrorReplyAndAfterTheUserLeft() {
        // The catalogue request made during tab(1) gets an error reply.
        View page = refused(() -> tab(1));
        TextView noData = page.findViewById(R.id.no_data_text);
        await(noData::isShown);
        noData.performClick();
        await(() -> texts(page).contains("培训服务\n在线培训"));

        synchronized (server) { // the server answers once the screen is gone
            // The synchronized block holds the server's monitor while the activity is destroyed,
            // so the reply lands after the screen is gone.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // Three results: the error reply, the retry and the reply to the destroyed screen.
        await(() -> logged("queryTestFragment result") == 3);
    }

    @Test
    public void discoveryListsAppsByCategoryRoutesThemAndRetriesAfterAnError() throws Exception {
        serverDown(true);
        View page = tab(2);
        TextView noData = page.findViewById(R.id.no_data_text);
        await(noData::isShown);
        // A failed request shows the no-data text with the tap-to-refresh hint.
        assertEquals("暂无数据，点击刷新", noData.getText().toString());

        serverDown(false);
        noData.performClick();
        await(() -> texts(page).contains("培训服务\n在线培训\n敬请期待\n"));
        // Discovery marks apps without a page as coming soon and product apps with no products as
        // having none.
        assertTrue(texts(page).contains("船级产品\n船级产品\n产品检验与认可\n设备认可\n暂无产品\n信息查询\n"));

        assertOpens(LoginActivity.class, tap("我的证书"));
        assertNull(tap("在线培训"));
        assertEquals("该功能正在开发，敬请期待！", ShadowToast.getTextOfLatestToast());
        Intent products = tap("设备认可");
        assertOpens(ShipProductsActivity.class, products);
        assertEquals("A09", products.getStringExtra("APP_ID"));
        assertOpens(StartQrCodeActivity.class, tap("电子证书验证"));
        // Logging in partway through changes the same app's route from login to a web page
        // carrying the user's token.
        loginAs("zhangsan", "Ccs@2024");
        assertEquals("https://mobile.example/appHtml/#/pages/cert/mine?token=" + Constant.getUserToken(),
                tap("我的证书").getStringExtra("url"));
    }

    @Test
    public void myPageOfAGuestLinksToLoginAndSendsFeedbackToLogin() {
        String shown = texts(tab(3));
        assertTrue(shown, shown.contains("登录\n"));
        // A guest sees the login entry and no company line.
        assertFalse(main.findViewById(R.id.company).isShown());
        assertOpens(LoginActivity.class, tap(R.id.login));

        assertOpens(LoginActivity.class, tap(R.id.feedback_layout));
        // Feedback needs a user, so a guest is sent to login with a toast. Share, about and
        // settings open for anyone.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertOpens(ShareActivity.class, tap(R.id.share_layout));
        assertOpens(AboutActivity.class, tap(R.id.about_layout));
        assertOpens(SettingActivity.class, tap(R.id.setting_layout));
    }

    @Test
    public void myPageOfAUserShowsTheCompanyFromTheServerAndOpensPersonalInfoAndMessages() throws Exception {
        loginAs("zhangsan", "Ccs@2024");
        View page = tab(3);
        // Waits both for the company line from the server and for Constant.newsUrl, which the
        // messages tap below uses as its URL.
        await(() -> texts(page).contains("张三\n东海远洋航运有限公司\n") && !Constant.newsUrl.isEmpty());
        // A user no longer sees the login entry.
        assertFalse(main.findViewById(R.id.login).isShown());

        Intent info = tap(R.id.person_layout);
        assertOpens(WebViewActivity.class, info);
        assertEquals("https://mobile.example/appHtml/#/pages/user/info", info.getStringExtra("url"));
        assertEquals("https://mobile.example/appHtml/#/pages/news/list", tap(R.id.my_message_layout).getStringExtra("url"));
        assertOpens(FeedbackActivity.class, tap(R.id.feedback_layout));
    }
}
