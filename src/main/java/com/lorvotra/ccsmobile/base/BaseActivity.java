/*
 * Gives each screen a fixed setup sequence and a shared language. onCreate sets the saved locale
 * on the resources, caches them in mResources, registers for the language broadcast and then runs
 * the five hooks in order. Subclasses build their view in init and set their texts in
 * OnUpdateLanguageView, which runs again on each language broadcast after the locale is reapplied.
 * The class also offers top bar buttons, toasts, a storage permission request and a loading dialog
 * that can be used from any thread.
 */
package com.lorvotra.ccsmobile.base;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.util.Constant;

import java.util.Locale;

/**
 * Every screen's base: onCreate calls init, findView, setDefault, setListener, then
 * OnUpdateLanguageView, in the saved language. The language broadcast re-applies it and calls
 * OnUpdateLanguageView again.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * mContext and context both hold the activity itself.
     */
    protected Context mContext;
    protected Context context;
    protected Resources mResources;
    private ProgressDialog loadingDialog;

    private final BroadcastReceiver languageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // The locale is reapplied before mResources is refreshed, so OnUpdateLanguageView
            // reads the new language's strings.
            applyLanguage(BaseActivity.this);
            mResources = getResources();
            OnUpdateLanguageView();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        // Applied before init, so layouts inflated there already use the chosen language.
        applyLanguage(this);
        mResources = getResources();
        // Paired with unregisterReceiver in onDestroy, so the receiver stays active for the
        // activity's whole life, also while it is in the background.
        registerReceiver(languageReceiver, new IntentFilter(Constant.Action_UpdateLanguage));
        // The order matters: findView may read what init created, setDefault and setListener may
        // use the views found, and OnUpdateLanguageView runs last over the finished screen.
        init();
        findView();
        setDefault();
        setListener();
        OnUpdateLanguageView();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(languageReceiver);
        super.onDestroy();
    }

    /**
     * Sets MyApplication.language ("zh" or "en") on the resources of the given context and of the
     * application.
     */
    @SuppressWarnings("deprecation")
    public static void applyLanguage(Context c) {
        // Any value other than "en", including null, gives simplified Chinese.
        Locale locale = "en".equals(MyApplication.language) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        // The application's resources are updated too, so strings read through the application
        // context follow the same language.
        for (Resources resources : new Resources[]{c.getResources(), c.getApplicationContext().getResources()}) {
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    protected abstract void init();

    protected abstract void findView();

    protected abstract void setListener();

    protected abstract void setDefault();

    protected abstract void OnUpdateLanguageView();

    public void setTopBarTitle(String title) {
        TextView titleView = findViewById(R.id.top_bar_title);
        // A screen without a top bar title view is skipped without error.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The top bar's back button closes the screen.
     */
    public void setTopBarBackBtn() {
        showFinishButton(R.id.top_bar_back);
    }

    /**
     * Shows the top bar's close button, which closes the screen at once.
     */
    public void setTopBarClose() {
        showFinishButton(R.id.top_bar_close);
    }

    private void showFinishButton(int id) {
        View button = findViewById(id);
        // A screen without this button just skips it.
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void showToast(int resId) {
        // mResources is used so that the text follows the current language.
        Toast.makeText(mContext, mResources.getString(resId), Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks for storage access when it isn't granted yet.
     */
    public static void verifyStoragePermissions(Activity activity) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Only the write permission is checked, but both are requested together under request code
        // 1; the answer arrives in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(activity, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
    }

    /**
     * May be called from any thread (the web page's JavaScript bridge).
     */
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is created once and reused by later calls, and the back key cannot
                // cancel it.
                if (loadingDialog == null) {
                    loadingDialog = new ProgressDialog(mContext);
                    loadingDialog.setCancelable(false);
                }
                // A finishing activity does not show the dialog, as its window may already be
                // going away.
                if (!isFinishing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing if showLoading never ran or the dialog is already closed.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
