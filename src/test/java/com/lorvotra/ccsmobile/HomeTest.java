/*
 * Checks the home page of MainActivity against StubServer. One test covers the empty state and its
 * retry, then the carousel, big apps, app grid, news and pull-to-refresh. Another covers the
 * fallback when carousel pictures are missing. The others check where each app, the search box,
 * the scan button and the news item lead, both logged out and after loginAs. open keeps the
 * activity and both app grids in fields, and tap clicks an app and returns the intent it started.
 */
package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.lorvotra.ccsmobile.activity.ActionActivity;
import com.lorvotra.ccsmobile.activity.LoginActivity;
import com.lorvotra.ccsmobile.activity.MainActivity;
import com.lorvotra.ccsmobile.activity.MenuManageActivity;
import com.lorvotra.ccsmobile.activity.ShipProductsActivity;
import com.lorvotra.ccsmobile.activity.WebViewActivity;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.UrlConstant;
import com.lorvotra.ccsmobile.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J3 home page, J4 home app routing, J5 search, scan and news. */
public class HomeTest extends AppTest {
    /**
     * StubServer's request name for the home page's app list. Counting it shows whether a pull
     * asked again.
     */
    private static final String HOME = "HomePageFragment.getOwnerShipsBig";
    private MainActivity main;
    /**
     * Set by open: big holds the large app tiles and grid the small ones.
     */
    private GridView big, grid;

    /** Opens the app's main screen and waits for the home page's apps. */
    private void open() {
        main = home().get();
        big = main.findViewById(R.id.gridviewbig);
        grid = main.findViewById(R.id.gridview);
    }

    /** Taps the app at position and returns the screen it opened, or null. */
    private Intent tap(GridView on, int position) {
        // Small grid apps are tapped as an item click. Big tiles are tapped by clicking the child
        // view itself.
        if (on == grid) {
            grid.performItemClick(grid.getChildAt(position), position, position);
        } else {
            on.getChildAt(position).performClick();
        }
        // Null when the tap started no screen.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homePageShowsCarouselBigAppsGridEndingInMoreAndNewsAndNoDataRetries() {
        // The seeded apps are swapped for an empty array so the page shows no data. The removed
        // array is kept to put back later.
        JsonArray apps = server.state().remove("apps").getAsJsonArray();
        server.state().add("apps", new JsonArray());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView noData = main.findViewById(R.id.no_app_info_data_text);
        await(() -> noData.isShown());
        assertEquals("暂无数据", noData.getText().toString());

        server.state().add("apps", apps);
        // Tapping the empty text retries the load, which now finds the restored apps.
        noData.performClick();
        grid = main.findViewById(R.id.gridview);
        // Five cells: four apps and 更多.
        await(() -> grid.isShown() && grid.getChildCount() == 5);
        assertEquals("船舶检验\n船级产品\n我的船队\n", texts(main.findViewById(R.id.gridviewbig)));
        assertEquals("电子证书验证\n规范查询\n在线培训\n我的证书\n更多\n", texts(grid));
        // The seeded carousel has three pages.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertTrue(texts(main.findViewById(R.id.message_layout)).contains("系统通知:检验申请可在手机上提交\n2024-05-20 09:30"));

        // A pull from the top asks again.
        int asked = asked(HOME);
        // A 300 dp pull down from the top refreshes, which should add exactly one request.
        pull(main.findViewById(R.id.refreshLayout), 300);
        await(() -> asked(HOME) == asked + 1);
    }

    @Test
    public void homePageWithoutCarouselPicturesShowsOneEmptyPictureAndTheNews() {
        // Without loopPic the carousel still shows one page.
        server.state().remove("loopPic");
        open();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertTrue(texts(main.findViewById(R.id.message_layout)).contains("系统通知:检验申请可在手机上提交"));
    }

    @Test
    public void homeAppsRouteByPathAndLogin() throws Exception {
        open();
        // Logged out, big tile 2 and grid apps 3 and 4 all lead to login, with a toast.
        assertOpens(LoginActivity.class, tap(big, 2));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertOpens(LoginActivity.class, tap(grid, 3));
        assertOpens(LoginActivity.class, tap(grid, 4));
        ShadowToast.reset();
        // Grid app 2 opens nothing and shows a not-yet-available toast.
        assertEquals(null, tap(grid, 2));
        assertEquals("该功能正在开发，敬请期待！", ShadowToast.getTextOfLatestToast());
        Intent web = tap(grid, 1);
        assertOpens(WebViewActivity.class, web);
        // Logged out, the rules page URL ends with an empty token.
        assertEquals("https://mobile.example/appHtml/#/pages/rules/index?system=app&token=", web.getStringExtra("url"));

        // With the camera already granted, the scan app opens the capture screen directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertOpens(CaptureActivity.class, tap(grid, 0));

        loginAs("zhangsan", "Ccs@2024");
        assertOpens(ActionActivity.class, tap(big, 0));
        Intent products = tap(big, 1);
        assertOpens(ShipProductsActivity.class, products);
        // The products screen receives the app's id as APP_ID.
        assertEquals("A02", products.getStringExtra("APP_ID"));
        web = tap(big, 2);
        // After login, the fleet page URL carries the user's token.
        assertEquals("https://mobile.example/ssmisapp/SSMISMobile/html/myShip/list.html?token=" + Constant.getUserToken(),
                web.getStringExtra("url"));
        assertOpens(MenuManageActivity.class, tap(grid, 4));
    }

    @Test
    public void searchScanAndNews() throws Exception {
        open();
        main.findViewById(R.id.search_layout).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertOpens(WebViewActivity.class, search);
        // The search box opens the search URL in the web screen.
        assertEquals(UrlConstant.searchUrl(), search.getStringExtra("url"));

        // Android hands the camera answer to the activity that asked: MainActivity.
        String[] camera = {Manifest.permission.CAMERA};
        main.findViewById(R.id.scan_img).performClick();
        assertEquals(Constant.REQ_PERM_CAMERA, shadowOf(main).getLastRequestedPermission().requestCode);
        // The permission answer is delivered by calling the handler directly. A denial only shows
        // a toast, and a grant opens the capture screen.
        main.onRequestPermissionsResult(Constant.REQ_PERM_CAMERA, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请至权限中心打开本应用的相机访问权限", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(Constant.REQ_PERM_CAMERA, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertOpens(CaptureActivity.class, shadowOf(main).getNextStartedActivity());

        View news = main.findViewById(R.id.message_layout);
        news.performClick();
        // The news item needs login; logged out, it opens the login screen.
        assertOpens(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        loginAs("zhangsan", "Ccs@2024");
        news.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertOpens(WebViewActivity.class, open);
        assertEquals("https://mobile.example/appHtml/#/pages/news/detail?id=N1", open.getStringExtra("url"));
        WebView page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get().findViewById(R.id.web_view);
        // The web screen appends the token and userCode to the URL it was given before loading it.
        assertEquals("https://mobile.example/appHtml/#/pages/news/detail?id=N1&token=" + Constant.getUserToken() + "&userCode=900101",
                shadowOf(page).getLastLoadedUrl());
    }
}
