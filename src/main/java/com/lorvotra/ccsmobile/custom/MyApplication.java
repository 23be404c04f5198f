package com.lorvotra.ccsmobile.custom;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.liulishuo.filedownloader.FileDownloader;
import com.lorvotra.ccsmobile.Jpushs.TagAliasOperatorHelper;
import com.lorvotra.ccsmobile.model.UserInfo;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.PrefUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MyApplication extends Application {
    /**
     * "zh" or "en"; every screen reads it.
     */
    public static String language;

    @Override
    public void onCreate() {
        super.onCreate();
        language = PrefUtil.getCurrentLanguage(this);
        // The user saved by the last login stays logged in.
        UserInfo.setInstance(PrefUtil.getUserInfo(this));
        // Attachments (OpenAffixHelper, WebViewActivity) are downloaded with FileDownloader.
        FileDownloader.setup(this);
        registerReceiver(aliasReceiver, new IntentFilter(Constant.SET_ALIAS));
    }

    /**
     * A login broadcasts SET_ALIAS: the logged-in user's ID becomes this device's push alias.
     */
    private final BroadcastReceiver aliasReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UserInfo.getInstance() != null) {
                TagAliasOperatorHelper.getInstance().setAlias(MyApplication.this, UserInfo.getInstance().getID());
            }
        }
    };

    /**
     * Keeps the object in a file of the app's storage under key.
     */
    public void saveObject(Serializable object, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(getFilesDir(), key)))) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object saved under key, or null when there is none.
     */
    public Object readObject(String key) {
        File file = new File(getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
