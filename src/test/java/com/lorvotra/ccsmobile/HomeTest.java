package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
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
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.AppList;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.UrlConstant;
import com.lorvotra.ccsmobile.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J3 home page, J4 home app routing, J5 search, scan and news, and the menu's apps on the home page. */
public class HomeTest extends AppTest {
    private static final String HOME = "HomePageFragment.getOwnerShipsBig";
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private GridView big, grid;

    /** Opens the app's main screen and waits for the home page's apps. */
    private void home() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        big = main.findViewById(R.id.gridviewbig);
        grid = main.findViewById(R.id.gridview);
        await(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getCount());
    }

    private static String names(GridView grid) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.append(((TextView) grid.getChildAt(i).findViewById(R.id.app_name)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    /** Taps the app at position and returns the screen it opened, or null. */
    private Intent tap(GridView on, int position) {
        if (on == grid) {
            grid.performItemClick(grid.getChildAt(position), position, position);
        } else {
            on.getChildAt(position).performClick();
        }
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homePageShowsCarouselBigAppsGridEndingInMoreAndNewsAndNoDataRetries() {
        JsonArray apps = server.state().remove("apps").getAsJsonArray();
        server.state().add("apps", new JsonArray());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        TextView noData = main.findViewById(R.id.no_app_info_data_text);
        await(() -> noData.isShown());
        assertEquals("暂无数据", noData.getText().toString());

        server.state().add("apps", apps);
        noData.performClick();
        grid = main.findViewById(R.id.gridview);
        await(() -> grid.isShown() && grid.getChildCount() == 5);
        assertEquals("船舶检验 船级产品 我的船队", names(main.findViewById(R.id.gridviewbig)));
        assertEquals("电子证书验证 规范查询 在线培训 我的证书 更多", names(grid));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertTrue(texts(main.findViewById(R.id.message_layout)).contains("系统通知:检验申请可在手机上提交\n2024-05-20 09:30"));

        // A pull from the top asks again.
        int asked = asked(HOME);
        pull(main.findViewById(R.id.refreshLayout), 300);
        await(() -> asked(HOME) == asked + 1);
    }

    @Test
    public void homeAppsRouteByPathAndLogin() throws Exception {
        home();
        assertOpens(LoginActivity.class, tap(big, 2));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertOpens(LoginActivity.class, tap(grid, 3));
        assertOpens(LoginActivity.class, tap(grid, 4));
        ShadowToast.reset();
        assertEquals(null, tap(grid, 2));
        assertEquals("该功能正在开发，敬请期待！", ShadowToast.getTextOfLatestToast());
        Intent web = tap(grid, 1);
        assertOpens(WebViewActivity.class, web);
        assertEquals("https://mobile.example/appHtml/#/pages/rules/index?system=app&token=", web.getStringExtra("url"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertOpens(CaptureActivity.class, tap(grid, 0));

        loginAs("zhangsan", "Ccs@2024");
        assertOpens(ActionActivity.class, tap(big, 0));
        Intent products = tap(big, 1);
        assertOpens(ShipProductsActivity.class, products);
        assertEquals("A02", products.getStringExtra("APP_ID"));
        web = tap(big, 2);
        assertEquals("https://mobile.example/ssmisapp/SSMISMobile/html/myShip/list.html?token=" + Constant.getUserToken(),
                web.getStringExtra("url"));
        assertOpens(MenuManageActivity.class, tap(grid, 4));
    }

    @Test
    public void searchScanAndNews() throws Exception {
        home();
        main.findViewById(R.id.search_layout).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertOpens(WebViewActivity.class, search);
        assertEquals(UrlConstant.searchUrl(), search.getStringExtra("url"));

        main.findViewById(R.id.scan_img).performClick();
        assertEquals(11003, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.scan_img).performClick();
        assertOpens(CaptureActivity.class, shadowOf(main).getNextStartedActivity());

        View news = main.findViewById(R.id.message_layout);
        news.performClick();
        assertOpens(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        loginAs("zhangsan", "Ccs@2024");
        news.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertOpens(WebViewActivity.class, open);
        assertEquals("https://mobile.example/appHtml/#/pages/news/detail?id=N1", open.getStringExtra("url"));
    }

    @Test
    public void appsChosenInTheMenuShowOnTheHomePage() throws Exception {
        loginAs("zhangsan", "Ccs@2024");
        home();
        MenuManageActivity menu = Robolectric.buildActivity(MenuManageActivity.class, tap(grid, 4)).setup().get();
        GridView mine = menu.findViewById(R.id.gridview);
        mine.performItemClick(mine.getChildAt(0), 0, 0);
        ExpandableListView all = menu.findViewById(R.id.expandableListView);
        await(() -> all.getChildCount() > 0);
        GridView information = (GridView) all.getChildAt(all.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0)));
        assertEquals("A08", ((AppList) information.getItemAtPosition(3)).APP_ID);
        information.performItemClick(information.getChildAt(3), 3, 3);

        controller.pause().resume();
        await(() -> names(grid).equals("电子证书验证 规范查询 在线培训 我的证书 验船师查询 更多"));
        assertEquals("船舶检验 船级产品 我的船队", names(big));

        // In another language they keep the user's order, named as the server now names them.
        MyApplication.language = "en";
        main.sendBroadcast(new Intent(Constant.Action_UpdateLanguage));
        await(() -> names(grid).equals("E-certificate check Rules Online training My certificates Surveyors More"));
    }
}
