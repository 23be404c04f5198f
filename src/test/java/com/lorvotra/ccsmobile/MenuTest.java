/*
 * Robolectric tests of the menu management screen, reached from the last item of the home page
 * grid. They cover reordering by long-press drag, removing and adding apps, and the saved list
 * showing up on the home page. Each test starts logged in with MenuManageActivity open and its own
 * grid held in mine. saved() reads the list stored in MyApplication under Users as space-separated
 * APP_IDs. The touch helpers send events at a view's centre through the decor view and idle the
 * looper after each one.
 */
package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.lorvotra.ccsmobile.activity.MainActivity;
import com.lorvotra.ccsmobile.activity.MenuManageActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.AppList;
import com.lorvotra.ccsmobile.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** J6 menu management: opened from the home page's "more", saved for the home page. */
public class MenuTest extends AppTest {
    /**
     * The home page controller is kept so a test can later pause and resume it.
     */
    private ActivityController<MainActivity> home;
    private MenuManageActivity activity;
    private GridView mine;

    /** A user opens the menu from the home page's last app, "more". */
    @Before
    public void openFromHome() throws Exception {
        loginAs("zhangsan", "Ccs@2024");
        home = home();
        GridView grid = home.get().findViewById(R.id.gridview);
        // The last item of the home grid opens the menu.
        tap(grid, grid.getCount() - 1);
        activity = follow(home.get(), MenuManageActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        mine = activity.findViewById(R.id.gridview);
    }

    @SuppressWarnings("unchecked")
    private String saved() {
        StringBuilder ids = new StringBuilder();
        // readObject returns an Object, so the list cast is unchecked.
        for (AppList a : (List<AppList>) ((MyApplication) RuntimeEnvironment.getApplication()).readObject("Users")) {
            ids.append(a.APP_ID).append(' ');
        }
        // Trimming drops the trailing space, and an empty list gives an empty string.
        return ids.toString().trim();
    }

    private void touch(int action, View at) {
        int[] xy = new int[2];
        at.getLocationInWindow(xy);
        // getLocationInWindow gives the view's top-left corner; adding half the width and height
        // moves the point to its centre in window coordinates.
        MotionEvent e = MotionEvent.obtain(0, 0, action, xy[0] + at.getWidth() / 2f, xy[1] + at.getHeight() / 2f, 0);
        // Dispatching through the decor view rather than the grid lets parent views such as the
        // scroll view take part in the gesture.
        activity.getWindow().getDecorView().dispatchTouchEvent(e);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses my app at from, moves it over the one at to and lets go there. */
    private void drag(int from, View to) {
        touch(MotionEvent.ACTION_DOWN, mine.getChildAt(from));
        // Waits 50 ms past the long-press timeout so the press counts as a long press before the
        // move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        touch(MotionEvent.ACTION_MOVE, to);
        touch(MotionEvent.ACTION_UP, to);
    }

    /** The grid of all apps of the category at group. */
    private GridView category(int group) {
        ExpandableListView list = activity.findViewById(R.id.expandableListView);
        // Packs group and child 0 into a flat list position. getChildAt then finds the row only
        // while it is laid out, and the row is expected to be the category's grid.
        return (GridView) list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)));
    }

    private static void tap(GridView grid, int position) {
        // Passes the position as the item id too.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuReordersRemovesAndAddsMyApps() {
        String shown = texts(activity.getWindow().getDecorView());
        for (String text : new String[]{"船舶检验", "我的证书", "检验服务", "船级产品", "信息查询", "培训服务", "验船师查询"}) {
            assertTrue(text, shown.contains(text));
        }
        assertEquals(7, mine.getCount());

        // Back up the grid: without the scroll view holding back, this would scroll instead.
        drag(5, mine.getChildAt(3));
        // Dragging the sixth app, A06, onto the fourth moves it to fourth place and shifts A04 and
        // A05 one place right.
        assertEquals("A01 A02 A03 A06 A04 A05 A07", saved());

        // Tapping my second app, A02, removes it.
        tap(mine, 1);
        assertEquals("A01 A03 A06 A04 A05 A07", saved());

        GridView information = category(2);
        assertEquals("验船师查询", ((AppList) information.getItemAtPosition(3)).APP_NAME);
        // Adding A08 from the third category brings the count back to seven.
        tap(information, 3);
        assertEquals("A01 A03 A06 A04 A05 A07 A08", saved());
        assertEquals(7, mine.getCount());
    }

    @Test
    public void myAppIsNotAddedTwiceADropOffTheAppsKeepsTheOrderARemovedOneComesBackLast() {
        GridView information = category(2);
        // A04 is already one of mine, so its tile is drawn at 0.4 alpha and tapping it adds
        // nothing.
        assertEquals("A04", ((AppList) information.getItemAtPosition(0)).APP_ID);
        assertEquals(0.4f, information.getChildAt(0).getAlpha(), 0f);
        tap(information, 0);
        assertEquals(7, mine.getCount());

        // Dropping on a category title instead of an app leaves the order unchanged.
        drag(0, activity.findViewById(R.id.tv_item_cate_name));
        assertEquals("A01 A02 A03 A04 A05 A06 A07", saved());

        // Removing A01 and adding it back from the first category puts it last.
        tap(mine, 0);
        tap(category(0), 0);
        assertEquals("A02 A03 A04 A05 A06 A07 A01", saved());
    }

    @Test
    public void appsChosenInTheMenuShowOnTheHomePage() {
        tap(mine, 0);
        tap(category(2), 3);
        // The home page is paused and resumed before its grid is expected to show the change.
        home.pause().resume();
        GridView grid = home.get().findViewById(R.id.gridview);
        // The user's apps come first, in saved order, followed by the more item.
        await(() -> texts(grid).equals("电子证书验证\n规范查询\n在线培训\n我的证书\n验船师查询\n更多\n"));
        assertEquals("船舶检验\n船级产品\n我的船队\n", texts(home.get().findViewById(R.id.gridviewbig)));

        // In another language they keep the user's order, named as the server now names them.
        MyApplication.language = "en";
        // Sent after MyApplication.language is set to en, so the home page reloads its names in
        // English.
        home.get().sendBroadcast(new Intent(Constant.Action_UpdateLanguage));
        await(() -> texts(grid).equals("E-certificate check\nRules\nOnline training\nMy certificates\nSurveyors\nMore\n"));
    }
}
