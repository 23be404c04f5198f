package com.lorvotra.ccsmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.lorvotra.ccsmobile.activity.LaunchPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: starts the stand-in server and the launcher activity under
 * Robolectric, follows it to the screen it opens, waits for the home page's apps and prints the
 * texts that screen shows. Not part of the test suite.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        LaunchPageActivity launch = Robolectric.setupActivity(LaunchPageActivity.class);
        Intent next = shadowOf(launch).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        GridView apps = screen.findViewById(R.id.gridview);
        await(() -> apps.getCount() > 0 && apps.getChildCount() == apps.getCount());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.print(texts(screen.findViewById(android.R.id.content)));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
