package com.artifex.mupdf.viewer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for MuPDF's DocumentActivity (a document renderer; not served by any registry here): it
 * renders nothing and shows which file it was handed, the path of its intent's data Uri.
 */
public class DocumentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(data != null ? data.getPath() : "");
        setContentView(text);
    }
}
