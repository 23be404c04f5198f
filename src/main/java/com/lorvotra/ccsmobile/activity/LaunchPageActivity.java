/*
 * Launch screen that sends the user on to MainActivity, first asking for confirmation when
 * RootUtil reports a rooted device, and that also holds an update check. checkUpdate posts device
 * and language parameters and parses the reply into CheckUpdateResult. It then uses compareVersion
 * to test the server version against the installed versionName. When the server version is higher,
 * toUpdate shows a dialog that opens the update URL or, for UPDATE_TYPE 0, lets the user continue
 * through gotoMainActivity. Both routes into MainActivity in gotoMainActivity finish this
 * activity, so it leaves the back stack.
 */
package com.lorvotra.ccsmobile.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.CheckUpdateResult;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.RootUtil;
import com.lorvotra.ccsmobile.util.UrlConstant;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class LaunchPageActivity extends BaseActivity {


    @Override
    protected void init() {
        setContentView(R.layout.activity_launchpage);
        verifyStoragePermissions(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setDefault() {

    }

    @Override
    protected void findView() {
        // Navigation starts from the findView hook; this page looks up no views, so the hook is
        // used to hand off to gotoMainActivity.
        gotoMainActivity();
    }

    @Override
    protected void OnUpdateLanguageView() {

    }

    /**
     * The language code sent is "cn" when MyApplication.language is "zh" and "en" for anything
     * else. If the reply is empty or the server version is not newer, the callback ends without
     * showing anything or navigating.
     */
    private void checkUpdate() {
        LogUtil.showLog("checkUpdate" + "https://portal.example/mobile/con/app");
        OkGo.<String>post("https://portal.example/mobile/con/app")
                .params("m", "c2VsZWN0Q2hlY2tVcGRhdGU=")
                .params("h", Constant.getEncryption(context))
                .params("l", MyApplication.language.equals("zh") ? "cn" : "en")
                .params("s", Constant.getAndroid_id(context))
                .params("t", Constant.t)
                .params("y", Constant.y)
                .params("n", Constant.n)
                .params("o", Constant.mobileType)
                .params("token", Constant.getUserToken())
                .params("platType", "android")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        LogUtil.showLog("checkUpdate" + result);
                        if (!TextUtils.isEmpty(result)) {
                            CheckUpdateResult checkUpdateResult = new Gson().fromJson(result, CheckUpdateResult.class);
                            String app_version = checkUpdateResult.data.APPLICATION_VERSION;
                            String outversion = "";
                            // shareUrl is overwritten from every parsed reply, before and
                            // regardless of the version comparison.
                            Constant.shareUrl = checkUpdateResult.data.updateUrl;
                            if (!TextUtils.isEmpty(app_version)) {
                                try {
                                    // If the package lookup throws, outversion keeps its
                                    // empty-string value.
                                    PackageManager pm = getPackageManager();
                                    PackageInfo packageInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
                                    outversion = packageInfo.versionName;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // Only a result of 1, meaning the server version is strictly
                                // higher, opens the update dialog; 0 and -1 fall through.
                                if (compareVersion(app_version, outversion) == 1) {
                                    toUpdate(checkUpdateResult.data);
                                    return;
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The failure toast is in Chinese or English depending on
                        // UrlConstant.isChinese().
                        Toast.makeText(mContext, UrlConstant.isChinese() ? "获取版本信息失败" : "Failed to obtain version information", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Compares dotted numeric versions segment by segment and returns 1, 0 or -1. Identical
     * strings return 0 before any parsing; otherwise each segment goes through Integer.parseInt,
     * so a non-numeric or empty segment throws NumberFormatException.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        // Stops at the first differing segment and leaves diff holding that difference: for "1.2"
        // vs "1.10" it stops at index 1 with diff 2 - 10 = -8, so the method returns -1.
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        // All shared segments matched, so the longer version is greater only if one of its extra
        // segments is non-zero: "1.0.1" vs "1.0" returns 1, while "1.0.0" vs "1.0" returns 0.
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * The positive button opens data.updateUrl through ACTION_VIEW and does not itself move on
     * from this screen.
     */
    private void toUpdate(final CheckUpdateResult.Data data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("发现新版本:V" + data.APPLICATION_VERSION);
        builder.setMessage("更新内容：" + "\n" + data.UPDATE_CONTENT);
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(data.updateUrl));
                startActivity(intent);
            }
        });
        // UPDATE_TYPE 0 adds a button that continues to gotoMainActivity. 1 and any other value
        // add nothing, so no button leads on to MainActivity.
        switch (data.UPDATE_TYPE) {
            case 0:
                builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gotoMainActivity();
                    }
                });
                break;
            case 1:

                break;
        }
        // With cancel disabled, back presses and outside taps cannot close the dialog, so the user
        // has to press a button.
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    /**
     * When RootUtil.isRoot() returns true, the user must confirm before MainActivity starts;
     * otherwise it starts at once.
     */
    private void gotoMainActivity() {
        if (RootUtil.isRoot()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("当前设备已root，存在使用风险。");
            // Exit finishes the activity and then calls System.exit(0), which ends the whole
            // process rather than only this screen.
            builder.setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                    System.exit(0);
                }
            });

            // Continuing takes the same path as a non-rooted device: start MainActivity, then
            // finish.
            builder.setPositiveButton("仍然使用", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
    }


}
