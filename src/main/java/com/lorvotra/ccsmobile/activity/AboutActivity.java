/*
 * Shows the installed version, opens the privacy policy and user agreement pages, and asks a
 * server whether a newer release exists. BaseActivity's overridable hooks split the setup: init
 * sets the layout, findView binds views and wires the two agreement rows, setDefault fills in the
 * version label, and setListener wires the update check. checkUpdate posts device, language and
 * token parameters. Its callback parses the reply, stores the update link in Constant.shareUrl,
 * and compares the server version with the installed one. The result opens either the update
 * dialog or the up-to-date notice.
 */
package com.lorvotra.ccsmobile.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.CheckUpdateResult;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.UrlConstant;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.bellezo.toolkit.network.callback.StringDialogCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 关于
 */

public class AboutActivity extends BaseActivity {

    /**
     * setDefault fills this label with "V" followed by the installed versionName.
     */
    private TextView version;
    /**
     * check_update starts the server query, and each of the two agreement rows opens a
     * WebViewActivity page with its own title.
     */
    private LinearLayout check_update,tv_agreement,tv_agreement3;

    @Override
    protected void init() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void findView() {
        version = findViewById(R.id.version);
        tv_agreement = findViewById(R.id.tv_agreement);
        tv_agreement3 = findViewById(R.id.tv_agreement3);
        // The agreement rows get their listeners here in findView, while check_update gets its
        // listener in setListener.
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address goes under "url" and a localized heading under "title". The
                // heading is read from resources when the row is tapped, so it follows the
                // language current at that moment.
                startActivity(new Intent(AboutActivity.this, WebViewActivity.class)
                        .putExtra("url","https://app.example/web/#/pages/utils/document/privacyPolicy?system=app")
                        .putExtra("title",getResources().getString(R.string.login_agreement1)));
            }
        });
        tv_agreement3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, WebViewActivity.class)
                        .putExtra("url","https://app.example/web/#/pages/utils/document/agreement?system=app")
                        .putExtra("title",getResources().getString(R.string.login_agreement3)));
            }
        });
        check_update = findViewById(R.id.check_update);
    }

    @Override
    protected void setDefault() {
        setTopBarBackBtn();
        // If the package lookup fails, versionName stays empty and the label shows just "V".
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version.setText("V" + versionName);
    }

    @Override
    protected void setListener() {
        check_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
    }

    private void checkUpdate() {
        LogUtil.showLog("checkUpdate=https://app.example/app/con/app");
        // Language is sent as "cn" when MyApplication.language is "zh" and as "en" for any other
        // value. The other parameters come from Constant, and platType is fixed to android.
        OkGo.<String>post("https://app.example/app/con/app")
                .params("m","c2VsZWN0Q2hlY2tVcGRhdGU=")
                .params("h", Constant.getEncryption(context))
                .params("l", MyApplication.language.equals("zh") ? "cn" : "en")
                .params("s", Constant.getAndroid_id(context))
                .params("t",Constant.t)
                .params("y",Constant.y)
                .params("n",Constant.n)
                .params("o",Constant.mobileType)
                .params("token", Constant.getUserToken())
                .params("platType","android")
                .execute(new StringDialogCallback(AboutActivity.this) {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        LogUtil.showLog("checkUpdate" + result);
                        // An empty body, a body that is not JSON or one without data shows no dialog
                        // and no toast. A missing server version below does the same, so the user
                        // gets no feedback in any of these cases.
                        if (!TextUtils.isEmpty(result)) {
                            CheckUpdateResult checkUpdateResult;
                            try {
                                checkUpdateResult = new Gson().fromJson(result, CheckUpdateResult.class);
                            } catch (JsonSyntaxException e) {
                                return;
                            }
                            if (checkUpdateResult.data == null) return;
                            String server_version = checkUpdateResult.data.APPLICATION_VERSION;
                            // The update link is stored before any version check, so it is kept
                            // whether or not an update is offered, and even when server_version is
                            // empty.
                            Constant.shareUrl = checkUpdateResult.data.updateUrl;
                            if (!TextUtils.isEmpty(server_version)) {
                                String localVersion = "";
                                try {
                                    // The installed version is looked up again rather than read
                                    // from the label. If the lookup fails, it is compared as an
                                    // empty string.
                                    localVersion = getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // Only a return value of exactly 1 leads to the update dialog.
                                // Every other value shows the up-to-date notice.
                                if (LaunchPageActivity.compareVersion(server_version, localVersion) == 1) {//有更新
                                    toUpdate(checkUpdateResult.data);
                                } else {
                                    noUpdate();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The toast language follows UrlConstant.isChinese rather than the
                        // resource strings the rest of the screen uses.
                        Toast.makeText(mContext,UrlConstant.isChinese()?"获取版本信息失败":"Failed to obtain version information",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The positive button hands data.updateUrl to whatever app handles ACTION_VIEW for it. The
     * dismiss button is added, and Back or an outside tap closes the dialog, only when UPDATE_TYPE
     * is 0.
     */
    private void toUpdate(final CheckUpdateResult.Data data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("发现新版本:V" + data.APPLICATION_VERSION);
        builder.setMessage("更新内容：\n" + data.UPDATE_CONTENT);
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(data.updateUrl);
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        int UPDATE_TYPE = data.UPDATE_TYPE;//非0时不可跳过更新
        if (UPDATE_TYPE == 0) {
            builder.setNegativeButton("暂不更新", null);
        }
        builder.setCancelable(UPDATE_TYPE == 0);
        // The dialog returned by create() is discarded; show() builds and shows a fresh one from
        // the same builder.
        builder.create();
        builder.show();
    }

    /**
     * A plain notice whose only button closes it. Its title, message and button are fixed Chinese
     * strings rather than resources.
     */
    private void noUpdate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("当前已是最新版本");
        builder.setPositiveButton("确定", null);
        builder.create();
        builder.show();
    }


    @Override
    protected void OnUpdateLanguageView() {
        // Refreshes only the top bar title from mResources. The dialog texts stay fixed, and the
        // version label is set once in setDefault.
        setTopBarTitle(mResources.getString(R.string.about));
    }
}
