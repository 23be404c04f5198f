package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvotra.ccsmobile.activity.AboutActivity;
import com.lorvotra.ccsmobile.activity.FeedbackActivity;
import com.lorvotra.ccsmobile.activity.LoginActivity;
import com.lorvotra.ccsmobile.activity.MainActivity;
import com.lorvotra.ccsmobile.activity.SettingActivity;
import com.lorvotra.ccsmobile.activity.ShareActivity;
import com.lorvotra.ccsmobile.activity.WebViewActivity;
import com.lorvotra.ccsmobile.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J2 main tabs, J7 inspection catalogue, J8 discovery, J9 my page. */
public class TabsTest extends AppTest {
    private MainActivity main;

    private View my() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(R.id.container, new MyFragment()).commitNow();
        return main.findViewById(android.R.id.content);
    }

    /** Taps the view with the id and returns the screen it opened. */
    private Intent tap(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void myPageOfAGuestLinksToLoginAndSendsFeedbackToLogin() {
        String shown = texts(my());
        assertTrue(shown, shown.contains("登录\n"));
        assertFalse(main.findViewById(R.id.company).isShown());
        assertOpens(LoginActivity.class, tap(R.id.login));

        assertOpens(LoginActivity.class, tap(R.id.feedback_layout));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertOpens(ShareActivity.class, tap(R.id.share_layout));
        assertOpens(AboutActivity.class, tap(R.id.about_layout));
        assertOpens(SettingActivity.class, tap(R.id.setting_layout));
    }

    @Test
    public void myPageOfAUserShowsTheCompanyFromTheServerAndOpensPersonalInfo() throws Exception {
        loginAs("zhangsan", "Ccs@2024");
        View page = my();
        await(() -> texts(page).contains("东海远洋航运有限公司"));
        assertTrue(texts(page).contains("张三"));
        assertFalse(main.findViewById(R.id.login).isShown());

        Intent info = tap(R.id.person_layout);
        assertOpens(WebViewActivity.class, info);
        assertEquals("https://mobile.example/appHtml/#/pages/user/info", info.getStringExtra("url"));
        assertOpens(FeedbackActivity.class, tap(R.id.feedback_layout));
    }
}
