package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorvotra.ccsmobile.activity.LaunchPageActivity;
import com.lorvotra.ccsmobile.activity.MainActivity;
import com.lorvotra.ccsmobile.activity.SplashActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static void rooted() {
        ShadowBuild.setTags("test-keys");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void launchOpensMainActivityAndFinishes() {
        LaunchPageActivity launch = Robolectric.setupActivity(LaunchPageActivity.class);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void rootedDeviceAsksFirstAndContinues() {
        rooted();
        LaunchPageActivity launch = Robolectric.setupActivity(LaunchPageActivity.class);
        assertNull(shadowOf(launch).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    @SuppressWarnings("removal")
    public void rootedDeviceExitButtonEndsTheApp() {
        rooted();
        LaunchPageActivity launch = Robolectric.setupActivity(LaunchPageActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SecurityManager before = System.getSecurityManager();
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, status[0]);
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void splashShowsTheLaunchLayout() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(splash.getString(R.string.app_name) + "\n",
                AppTest.texts(splash.findViewById(android.R.id.content)));
    }

    @Test
    public void languageBroadcastRelabelsAnOpenScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TextView home = main.findViewById(R.id.tab_home);
        assertEquals("首页", home.getText().toString());

        PrefUtil.setCurrentLanguage(main, "en");
        MyApplication.language = "en";
        main.sendBroadcast(new Intent(Constant.Action_UpdateLanguage));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", home.getText().toString());
    }
}
