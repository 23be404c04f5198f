/*
 * Displays the launch page layout when the activity is created, then calls showPop.
 */
package com.lorvotra.ccsmobile.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvotra.ccsmobile.R;

public class SplashActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launchpage);

        showPop();



    }
    public void showPop() {
    }


}
