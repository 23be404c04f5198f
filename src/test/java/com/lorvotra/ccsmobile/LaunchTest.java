/*
 * Robolectric tests for the launch and splash screens. A plain launch starts MainActivity and
 * finishes. When the build carries test-keys tags, a dialog appears first: its positive button
 * continues the same way, and its negative button ends the app with status 0. The rooted setup
 * must run before the activity is created, because the dialog is already showing right after
 * setup. The exit test installs a SecurityManager that records System.exit and refuses it, so the
 * JVM running the tests keeps going.
 */
package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.lorvotra.ccsmobile.activity.LaunchPageActivity;
import com.lorvotra.ccsmobile.activity.MainActivity;
import com.lorvotra.ccsmobile.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** J1 launch, J34 splash. */
public class LaunchTest extends AppTest {

    private static void rooted() {
        // Sets the build tags to test-keys and grants both storage permissions. Both tests that
        // call this expect the confirmation dialog rather than a direct start.
        ShadowBuild.setTags("test-keys");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void launchOpensMainActivityAndFinishes() {
        LaunchPageActivity launch = Robolectric.setupActivity(LaunchPageActivity.class);
        assertOpens(MainActivity.class, shadowOf(launch).getNextStartedActivity());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void rootedDeviceAsksFirstAndContinues() {
        rooted();
        LaunchPageActivity launch = Robolectric.setupActivity(LaunchPageActivity.class);
        // Nothing has been started yet, because the dialog must be answered first.
        assertNull(shadowOf(launch).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the start of MainActivity can
        // be read afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(MainActivity.class, shadowOf(launch).getNextStartedActivity());
        assertTrue(launch.isFinishing());
    }

    @Test
    @SuppressWarnings("removal")
    public void rootedDeviceExitButtonEndsTheApp() {
        rooted();
        LaunchPageActivity launch = Robolectric.setupActivity(LaunchPageActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SecurityManager before = System.getSecurityManager();
        // A one-element array lets the anonymous manager write the exit code for the test to read
        // back. The value -1 means exit was never requested.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing keeps System.exit from ending the JVM. The exception comes out of the
                // click or the idle and is caught below.
                throw new SecurityException("exit");
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally so that later tests run without the recording manager.
            System.setSecurityManager(before);
        }
        // Exit was requested with status 0, the activity is finishing, and no next screen was
        // started.
        assertEquals(0, status[0]);
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void splashShowsTheLaunchLayout() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Expects the content's texts to be only the app name followed by a newline.
        assertEquals(splash.getString(R.string.app_name) + "\n",
                texts(splash.findViewById(android.R.id.content)));
    }
}
